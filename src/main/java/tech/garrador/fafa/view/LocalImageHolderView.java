/*
 * Banner page holder for Bitmap pages: initView finds the iv_banner_image view in the item layout,
 * and updateUI sets each page's bitmap there, with FIT_XY stretching it to the view's full size
 * regardless of aspect ratio.
 */
package tech.garrador.fafa.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import tech.garrador.fafa.R;

public class LocalImageHolderView extends Holder<Bitmap> {
    private ImageView imageView;
    View v;

    public LocalImageHolderView(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        imageView = (ImageView) itemView.findViewById(R.id.iv_banner_image);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }
    @Override
    public void updateUI(Bitmap data) {
        imageView.setImageBitmap(data);
    }
}
