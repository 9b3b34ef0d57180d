/*
 * Binds live sessions to list rows with a time, title, lecturer avatar and name, a connecting line
 * and an enter button. The button state and the time style depend on whether the item has a room
 * and whether that room is pulling a stream. The row count is cached in size, which is set in the
 * constructor and in setNewLiveData and used to hide the line on the last row.
 */
package tech.garrador.fafa.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tarena.utils.ImageCircleView;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.LiveChatRoomProducts;
import tech.garrador.fafa.util.DateTimeUtils;
import tech.garrador.fafa.util.GlideUtils;

public class LivePlanSectionListAdapter extends BaseQuickAdapter<LiveChatRoomProducts, LivePlanSectionListAdapter.LiveRoomViewHolder> {
    private Context mContext;
    private int size;

    public LivePlanSectionListAdapter(Context context, List<LiveChatRoomProducts> data) {
        super(R.layout.item_live_plan_section_list, data);
        this.mContext = context;
        // data must not be null, since its size is read here to seed the cached row count.
        size = data.size();
    }

    public void setNewLiveData(List<LiveChatRoomProducts> products) {
        setNewData(products);
        // Replacing the data through this method keeps size in step; other ways of changing the
        // list do not update it.
        size = products.size();
    }

    @Override
    protected void convert(LiveRoomViewHolder helper, LiveChatRoomProducts item) {
        if (item.getLecture() != null) {
            GlideUtils.loadImageView(FafaApplication.getInstance(), item.getLecture().getAvatar(), helper.ivAvatar);
            helper.tvAuthor.setText(item.getLecture().getLectureName());
        } else {
            helper.ivAvatar.setImageDrawable(null);
            helper.tvAuthor.setText("");
        }
        // Both strings stay empty when the start time is missing, so the row shows a blank time.
        String time = "";
        String timeWithoutYear = "";
        if (!TextUtils.isEmpty(item.getServerStartTime())) {
            time = DateTimeUtils.dateFormat(item.getServerStartTime(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "HH:mm");
            // Month-day and time end up on two lines because the single space is turned into a
            // newline.
            timeWithoutYear = DateTimeUtils.dateFormat(item.getServerStartTime(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "MM-dd HH:mm").replace(" ", "\n");
        }

        helper.tvName.setText(item.getServiceTitle());

        //正在直播
        if (item.getRoom() != null) {
            // Any item with a room can be entered; the button is disabled only below, when the
            // room is missing, and each branch sets it so recycled rows stay correct.
            helper.btnEnter.setEnabled(true);
            if (item.getRoom().isIsPulling()) {//直播中
                // A pulling room shows the short time in red and a watch button; a room that is
                // not pulling looks the same as a missing room but stays clickable.
                helper.tvTime.setText(time);
                helper.tvTime.setTextColor(Color.parseColor("#ff3333"));
                helper.line.setBackgroundResource(R.color.gray_light);
                helper.btnEnter.setBackgroundResource(R.drawable.bg_btn_enter);
                helper.btnEnter.setText("观看");
            } else {
                helper.tvTime.setText(timeWithoutYear);
                helper.tvTime.setTextColor(Color.parseColor("#E6900E"));
                helper.line.setBackgroundResource(R.color.line_gray);
                helper.btnEnter.setBackgroundResource(R.drawable.bg_btn_enter_waiting);
                helper.btnEnter.setText("待开播");
            }
        } else {
            helper.tvTime.setText(timeWithoutYear);
            helper.tvTime.setTextColor(Color.parseColor("#E6900E"));
            helper.line.setBackgroundResource(R.color.line_gray);
            helper.btnEnter.setBackgroundResource(R.drawable.bg_btn_enter_waiting);
            helper.btnEnter.setText("待开播");
            helper.btnEnter.setEnabled(false);
        }

        //隐藏最后一条竖线
        if (helper.getAdapterPosition() == (size - 1)) {
            // With size 4, only position 3 hides its line.
            helper.line.setVisibility(View.INVISIBLE);
        } else {
            helper.line.setVisibility(View.VISIBLE);
        }
    }

    public class LiveRoomViewHolder extends BaseViewHolder {
        @BindView(R.id.line)
        View line;
        @BindView(R.id.tv_time)
        AppCompatTextView tvTime;
        @BindView(R.id.iv_avatar)
        ImageCircleView ivAvatar;
        @BindView(R.id.tv_author)
        AppCompatTextView tvAuthor;
        @BindView(R.id.btn_enter)
        AppCompatButton btnEnter;
        @BindView(R.id.tv_name)
        AppCompatTextView tvName;

        public LiveRoomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
