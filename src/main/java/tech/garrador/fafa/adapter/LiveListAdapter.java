/*
 * Fills each row of a list of live products with the service title, the lecturer name and cover, a
 * status label and an audience count. The status comes from getClassStatus: 1 shows as not
 * started, 2 and 3 show as live, and anything else shows as a replay. Only the live case reads the
 * current audience from getRoom, and the other cases show getMaxLiveAudienceSize.
 */
package tech.garrador.fafa.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.LiveChatRoomProducts;
import tech.garrador.fafa.util.GlideUtils;

public class LiveListAdapter extends BaseQuickAdapter<LiveChatRoomProducts, LiveListAdapter.LiveRoomViewHolder> {

    private Context mContext;

    public LiveListAdapter(Context context,List<LiveChatRoomProducts> list) {
        super(R.layout.item_live_room_list, list);
        this.mContext = context;
    }

    @Override
    protected void convert(LiveRoomViewHolder helper, LiveChatRoomProducts item) {
        helper.tvLiveSummary.setText(item.getServiceTitle());
        // Without a lecture, the lecturer name and cover are cleared.
        if (item.getLecture()!=null){
            helper.tvLiveLecName.setText(item.getLecture().getLectureName());
            String cover = item.getLecture().getAvatarPic3();
            // The cover is loaded with the application context and a rounded-corner radius of 5.
            GlideUtils.loadImageViewWithRoundedCorner(FafaApplication.getInstance(),cover, helper.ivCover,5);
        } else {
            helper.tvLiveLecName.setText("");
            helper.ivCover.setImageDrawable(null);
        }
        //判断直播
        int classStatus = item.getClassStatus();
        // Example: status 3 falls through to the case 2 branch and shows live with the current
        // audience size. Status 0 or 4 goes to default and shows replay with the maximum size.
        switch (classStatus) {
            case 1:
                //未开始
                helper.tvIsLive.setText("未开始");
                helper.tvCatNum.setText(String.valueOf(item.getMaxLiveAudienceSize()));
                helper.tvIsLive.setBackgroundResource(R.drawable.ic_label_live);
                break;
            case 3:
            case 2:
                //直播
                helper.tvIsLive.setText("直播中");
                helper.tvIsLive.setBackgroundResource(R.drawable.shape_tv_islive);
                // Requires getRoom to be non-null whenever the status is 2 or 3, because it is
                // dereferenced without a check.
                helper.tvCatNum.setText(String.valueOf(item.getRoom().getCurrentLiveAudienceSize()));
                break;
            default:
                //回放
                helper.tvIsLive.setText("回放");
                helper.tvCatNum.setText(String.valueOf(item.getMaxLiveAudienceSize()));
                helper.tvIsLive.setBackgroundResource(R.drawable.ic_label_live);
                break;
        }

    }

    public class LiveRoomViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_cover)
        AppCompatImageView ivCover;
        @BindView(R.id.tv_live_lec_name)
        AppCompatTextView tvLiveLecName;
        @BindView(R.id.tv_live_summary)
        AppCompatTextView tvLiveSummary;
        @BindView(R.id.tv_is_live)
        AppCompatTextView tvIsLive;
        @BindView(R.id.tv_cat_num)
        AppCompatTextView tvCatNum;


        public LiveRoomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
