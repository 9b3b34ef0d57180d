package tech.garrador.fafa.ffcommonview;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tarena.utils.ImageCircleView;

import java.util.List;

import tech.garrador.fafa.R;

/**
 * Shows share targets given as integer codes. convert sets an icon and label for codes 1 to 4 and
 * the label "未知" for any other code. FFShareHolder fills its view fields through ButterKnife when
 * it is built, so convert can use them directly.
 */
public class FFShareAdapter extends BaseQuickAdapter<Integer, FFShareAdapter.FFShareHolder> {

    public FFShareAdapter(List<Integer> data) {
        super(R.layout.item_ff_share, data);
    }

    @Override
    protected void convert(FFShareHolder helper, Integer item) {
        // The comparisons unbox item, so a null item throws before any branch runs.
        if (item == 1){
            helper.imgView.setImageResource(R.mipmap.sharewechat);
            helper.titleTextView.setText("微信");
        }else if (item == 2){
            helper.imgView.setImageResource(R.mipmap.sharefriend);
            helper.titleTextView.setText("朋友圈");
        }
        else if (item == 3){
            helper.imgView.setImageResource(R.mipmap.sharewwechat);
            helper.titleTextView.setText("企业微信");
        }else if (item == 4){
            helper.imgView.setImageResource(R.mipmap.sharemyfriend);
            helper.titleTextView.setText("聊天");
        }else {
            // Only the label is set for an unknown code, so the image keeps whatever the recycled
            // holder showed last.
            helper.titleTextView.setText("未知");
        }
    }

    public class FFShareHolder extends BaseViewHolder {

        @BindView(R.id.imgView)
        ImageCircleView imgView;

        @BindView(R.id.title)
        AppCompatTextView titleTextView;

        public FFShareHolder(View view) {
            super(view);
            // Fills imgView and titleTextView from this item view; both must exist in
            // item_ff_share or binding throws.
            ButterKnife.bind(this, view);
        }
    }
}
