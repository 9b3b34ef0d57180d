/*
 * Drives an expandable achievement list that mixes two item kinds in one
 * BaseMultiItemQuickAdapter. Type 0 rows are AchievementList categories and type 1 rows are single
 * Achievement entries. convert picks the branch from the holder's view type and casts the item to
 * match, so each entity's item type must agree with its class. Category rows show a title with
 * earned/total counts and an arrow. Achievement rows show a formatted date and a background image.
 * Row taps go to two optional callbacks set through the setters, which receive the tapped view and
 * the adapter position.
 */
package tech.garrador.fafa.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.Achievement;
import tech.garrador.fafa.entity.AchievementList;
import tech.garrador.fafa.sevice.IOnAchievementClick;
import tech.garrador.fafa.sevice.IOnAchievementListClick;
import tech.garrador.fafa.util.DateTimeUtils;
import tech.garrador.fafa.util.GlideUtils;

public class PersonalAchievementExpandItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    /**
     * Callback for taps on category rows. It may stay null, and then such taps do nothing.
     */
    private IOnAchievementListClick onAchievementListClick;
    /**
     * Callback for taps on single achievement rows. Null likewise leaves those taps ignored.
     */
    private IOnAchievementClick onAchievementClick;

    public PersonalAchievementExpandItemAdapter(List<MultiItemEntity> data) {
        super(data);

        // type 0: achievement category, type 1: single achievement
        addItemType(0, R.layout.item_achievement_classification);

        addItemType(1, R.layout.item_achievement);

    }

    @Override
    protected void convert(final @NonNull BaseViewHolder holder, MultiItemEntity item) {

        // The branch follows the holder's view type, not the item's class, so an item whose type
        // disagrees with its class fails at the cast.
        switch (holder.getItemViewType()) {
            case 0:
                AchievementList lv0 = (AchievementList) item;
                // The title reads like Name(3/10): the earned count over the total count, in
                // parentheses.
                holder.setText(R.id.tv_achievement_list_title, lv0.getTitle() + "(" + lv0.getGetAchievementCount() + "/" + lv0.getTotalAchievementCount() + ")");
                // Categories with sub-items show a down arrow when expanded and an up arrow when
                // collapsed. Categories without sub-items show a right arrow.
                if (lv0.getSubItems() != null && lv0.getSubItems().size() > 0) {
                    holder.setImageResource(R.id.iv, lv0.isExpanded() ? R.mipmap.icon_camp_down_arrow : R.mipmap.icon_camp_up_arrow);
                } else {
                    holder.setImageResource(R.id.iv_achievement_list_arrow, R.mipmap.icon_camp_right_arrow);
                }
                // view_camp_expand_item is also registered as a child click target, for the
                // adapter's child-click listener.
                holder.addOnClickListener(R.id.view_camp_expand_item);
                // A fresh listener replaces the old one on every bind. The position is read when
                // the tap happens, so it reflects inserts and removals since binding, and it can
                // be -1 if the row is being removed.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onAchievementListClick != null) {
                            final int pos = holder.getAdapterPosition();
                            onAchievementListClick.onClick(v, pos);
                        }

                    }
                });
                break;
            case 1:
                Achievement lv1 = (Achievement) item;

                String buff = "达成";

                // A non-empty add time is reformatted from yyyy-MM-dd HH:mm:ss to yyyy-MM-dd,
                // which drops the time of day. A null time is kept, and concatenation then prints
                // null before the "achieved" label.
                String time = lv1.getAddTime();
                if (!TextUtils.isEmpty(time)) {
                    time = DateTimeUtils.DateFormat(time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                }
                buff = time + buff;

                holder.setText(R.id.tv_achievement_time, buff);
                // The cover view is found with findViewById on each bind and loaded without
                // rounded corners.
                AppCompatImageView ivCover = holder.itemView.findViewById(R.id.iv_cover);
                GlideUtils.loadImageView(FafaApplication.getInstance(), lv1.getAchievementBackgroupImg(), ivCover);

                holder.addOnClickListener(R.id.view_camp_expand_item);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onAchievementClick != null) {
                            final int pos = holder.getAdapterPosition();
                            onAchievementClick.onClick(v, pos);
                        }
                    }
                });
                break;
        }
    }

    /**
     * The click listeners read these fields at tap time, so calling a setter later also affects
     * rows that are already bound.
     */
    public void setOnAchievementListClick(IOnAchievementListClick onAchievementListClick) {
        this.onAchievementListClick = onAchievementListClick;
    }

    public void setOnAchievementClick(IOnAchievementClick onAchievementClick) {
        this.onAchievementClick = onAchievementClick;
    }
}
