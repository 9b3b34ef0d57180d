/*
 * Banner page holder for Bitmap pages: initView finds the lecture banner ImageView in the item
 * layout, and updateUI sets each page's bitmap into it, stretched with FIT_XY to fill the view.
 */
package tech.garrador.fafa.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import tech.garrador.fafa.R;

public class LectureImageHolderView extends Holder<Bitmap> {
    private ImageView imageView;
    View v;

    public LectureImageHolderView(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        imageView = (ImageView) itemView.findViewById(R.id.lecture_banner_imageholder);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }
    @Override
    public void updateUI(Bitmap data) {
        imageView.setImageBitmap(data);
    }
}
