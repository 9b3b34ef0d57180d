package tech.garrador.fafa;

import android.graphics.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchArt {
    @Test
    public void art() throws Exception {
        for (String spec : System.getProperty("x.art").split(";")) {
            String[] p = spec.split(",");
            int w = Integer.parseInt(p[2]);
            Bitmap b = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor((int) Long.parseLong(p[1], 16));
            c.drawRoundRect(new RectF(0, 0, w, w), w / 6f, w / 6f, paint);
            if (p.length > 3) {
                paint.setColor(0xFFFFFFFF);
                paint.setTextSize(w * 0.36f);
                paint.setTextAlign(Paint.Align.CENTER);
                Paint.FontMetrics fm = paint.getFontMetrics();
                c.drawText(p[3], w / 2f, w / 2f - (fm.ascent + fm.descent) / 2, paint);
            }
            try (FileOutputStream out = new FileOutputStream("src/main/res/mipmap-xxhdpi/" + p[0] + ".png")) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
