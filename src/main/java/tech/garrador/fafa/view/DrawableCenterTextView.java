/*
 * TextView that shifts its drawing so that a left compound drawable and its text are centered
 * together within the view's width.
 */
package tech.garrador.fafa.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DrawableCenterTextView extends AppCompatTextView {
    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables=getCompoundDrawables();//获取drawable数组，left top right bottom

        if(drawables!=null){//如果drawable存在
            Drawable drawableLeft=drawables[0];

            if(drawableLeft!=null){//如果left位置的drawable存在
                float textWidth=getPaint().measureText(getText().toString());//获取文字的宽度
                int drawablePadding=getCompoundDrawablePadding();
                // For example, a width of 300, text of 100, padding of 10 and an icon of 40 give a
                // body of 150 and a shift of 75. The text is measured as a single line, and the
                // shift adds to wherever super draws, so it centers only content that starts at
                // the left edge.
                int drawableWidth=drawableLeft.getIntrinsicWidth();
                //计算文字、间距与图标的总宽度
                float bodyWidth=textWidth+drawablePadding+drawableWidth;
                //平移画布
                canvas.translate((getWidth()-bodyWidth)/2,0);
            }
        }
        // Translating before super.onDraw moves the drawable and the text together, and only a
        // left drawable triggers the shift.
        super.onDraw(canvas);
    }
}
