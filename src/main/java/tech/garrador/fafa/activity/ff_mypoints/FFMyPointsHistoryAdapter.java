/*
 * Turns each point history record into a list row. The base adapter inflates the row layout and
 * creates a ViewHolder for each inflated row, and that holder's constructor binds its four views.
 * convert then fills the time, icon, label and amount according to the record's change type.
 */
package tech.garrador.fafa.activity.ff_mypoints;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tech.garrador.fafa.R;

public class FFMyPointsHistoryAdapter extends BaseQuickAdapter<FFMyPointsHistoryModel, FFMyPointsHistoryAdapter.ViewHolder> {
    /**
     * data becomes the adapter's backing list; the activity passes an empty list and later
     * replaces or extends it through setNewData and addData.
     */
    public FFMyPointsHistoryAdapter(List<FFMyPointsHistoryModel> data) {
        super(R.layout.item_myhome_points_history, data);
    }

    /**
     * Called for each bound row. Types 1 to 9 each get an icon and a label, and show the count
     * after a plus sign. Type 10 shows the count with no added sign, and any other type gets a
     * generic label. Some icons are shared: types 2, 4 and 9 and the fallback use one image, and
     * types 7 and 8 use another. For example, type 6 with count 5 shows its own icon and "+5".
     */
    @Override
    protected void convert(ViewHolder helper, FFMyPointsHistoryModel item) {
        // getChangeTime returns an empty string for a missing time, so this never sets null text.
        helper.timeTextView.setText(item.getChangeTime());
        if (item.getChangeType() == 1) {
            helper.typeImgView.setImageResource(R.mipmap.ff_mypoints_3);
            helper.typeTextView.setText("直播录播学习");
            helper.numberTextView.setText("获得积分：+" + item.getCount());

        }else if (item.getChangeType() == 2) {
            helper.typeImgView.setImageResource(R.mipmap.ff_mypoints_1);
            helper.typeTextView.setText("App签到");
            helper.numberTextView.setText("获得积分：+" + item.getCount());
        }else if (item.getChangeType() == 3) {
            helper.typeImgView.setImageResource(R.mipmap.ff_mypoints_5);
            helper.typeTextView.setText("直播上课签到");
            helper.numberTextView.setText("获得积分：+" + item.getCount());
        }else if (item.getChangeType() == 4) {
            helper.typeImgView.setImageResource(R.mipmap.ff_mypoints_1);
            helper.typeTextView.setText("参与话题");
            helper.numberTextView.setText("获得积分：+" + item.getCount());
        }else if (item.getChangeType() == 5) {
            helper.typeImgView.setImageResource(R.mipmap.ff_mypoints_4);
            helper.typeTextView.setText("提交作业");
            helper.numberTextView.setText("获得积分：+" + item.getCount());
        }else if (item.getChangeType() == 6) {
            helper.typeImgView.setImageResource(R.mipmap.ff_mypoints_2);
            helper.typeTextView.setText("App分享");
            helper.numberTextView.setText("获得积分：+" + item.getCount());
        }else if (item.getChangeType() == 7) {
            helper.typeImgView.setImageResource(R.mipmap.ff_mypoints_6);
            helper.typeTextView.setText("发言置顶");
            helper.numberTextView.setText("获得积分：+" + item.getCount());
        }else if (item.getChangeType() == 8) {
            helper.typeImgView.setImageResource(R.mipmap.ff_mypoints_6);
            helper.typeTextView.setText("取消置顶");
            helper.numberTextView.setText("获得积分：+" + item.getCount());
        }else if (item.getChangeType() == 9) {
            helper.typeImgView.setImageResource(R.mipmap.ff_mypoints_1);
            helper.typeTextView.setText("用户注册");
            helper.numberTextView.setText("获得积分：+" + item.getCount());
        }else if (item.getChangeType() == 10) {
            // The count is printed as it is, so any sign comes from the value itself; for example,
            // -20 shows as -20.
            helper.typeImgView.setImageResource(R.mipmap.ff_mypoints_7);
            helper.typeTextView.setText("积分兑换");
            helper.numberTextView.setText("使用积分：" + item.getCount());
        }else {
            // Unknown types, including 0, still render, with a generic label and the plain count.
            helper.typeImgView.setImageResource(R.mipmap.ff_mypoints_1);
            helper.typeTextView.setText("其他");
            helper.numberTextView.setText("积分：" + item.getCount());
        }
    }

    /**
     * Row holder for this adapter. Its constructor binds the four fields to the row view, so they
     * are set before convert runs.
     */
    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.timeTextView)
        AppCompatTextView timeTextView;
        @BindView(R.id.typeImgView)
        AppCompatImageView typeImgView;
        @BindView(R.id.typeTextView)
        AppCompatTextView typeTextView;
        @BindView(R.id.numberTextView)
        AppCompatTextView numberTextView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
