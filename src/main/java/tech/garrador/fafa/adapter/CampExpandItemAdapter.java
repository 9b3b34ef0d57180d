/*
 * Shows a two-level course outline in one list. Type 0 rows are Chapters and type 1 rows are
 * Sections, each with its own layout. Each row shows its title and an icon chosen from its state.
 * A tap on the row passes its adapter position to the chapter or section callback, if one is set.
 * Both row types also register view_camp_expand_item for the base adapter's child-click listener.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.Chapters;
import tech.garrador.fafa.entity.Sections;
import tech.garrador.fafa.sevice.IOnChapterClick;
import tech.garrador.fafa.sevice.IOnSectionClick;

public class CampExpandItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private IOnChapterClick onChapterClick;

    public void setOnChapterClick(IOnChapterClick onChapterClick) {
        this.onChapterClick = onChapterClick;
    }

    private IOnSectionClick onSectionClick;

    public void setOnSectionClick(IOnSectionClick onSectionClick) {
        this.onSectionClick = onSectionClick;
    }

    /**
     * View type 0 must go with Chapters and 1 with Sections, because convert casts the entity
     * according to the holder's view type.
     */
    public CampExpandItemAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.primary_layout);
        addItemType(1, R.layout.second_layout);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder holder, MultiItemEntity entity) {
        switch (holder.getItemViewType()) {
            case 0:
                Chapters lv0 = (Chapters) entity;
                holder.setText(R.id.tv_name, lv0.getTitle());
                // A chapter with sub items shows its expand state: the up arrow when expanded, the
                // truck drawable when collapsed. A chapter without sub items gets the same
                // page-type icon as a section.
                if (lv0.getSubItems() != null && lv0.getSubItems().size() > 0) {
                    holder.setImageResource(R.id.iv, lv0.isExpanded() ? R.drawable.ic_keyboard_arrow_up_black_24dp : R.drawable.truck);
                } else {
                    // Page types 0 and 2 show the do-not-disturb icon. Type 1 shows a closed lock
                    // when locked, an open lock when unlocked but not learnt, and a tick when
                    // learnt. Any other page type sets no image.
                    switch (lv0.getPageType()) {
                        case 0:
                            holder.setImageResource(R.id.iv, R.drawable.ic_do_not_disturb_alt_black_24dp);
                            break;
                        case 1:
                            if (lv0.isLocked()) {
                                holder.setImageResource(R.id.iv, R.drawable.ic_lock_black_24dp);
                            } else {
                                holder.setImageResource(R.id.iv, !lv0.isLearnt() ? R.drawable.ic_lock_open_black_24dp : R.drawable.ic_done_black_24dp);
                            }
                            break;
                        case 2:
                            holder.setImageResource(R.id.iv, R.drawable.ic_do_not_disturb_alt_black_24dp);
                            break;
                    }
                }
                holder.addOnClickListener(R.id.view_camp_expand_item);
                // Both the position and the callback field are read at click time, not bind time.
                // So the position stays right after rows above are expanded or collapsed, and a
                // callback set after binding still takes effect.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onChapterClick != null) {
                            onChapterClick.onChapterClick(v, holder.getAdapterPosition());
                        }
                    }
                });
                break;
            case 1:
                // Sections skip the expand arrow and always use the page-type icon.
                Sections lv = (Sections) entity;
                holder.setText(R.id.tv_name, lv.getTitle());
                holder.addOnClickListener(R.id.view_camp_expand_item);
                switch (lv.getPageType()) {
                    case 0:
                        holder.setImageResource(R.id.iv, R.drawable.ic_do_not_disturb_alt_black_24dp);
                        break;
                    case 1:
                        if (lv.isLocked()) {
                            holder.setImageResource(R.id.iv, R.drawable.ic_lock_black_24dp);
                        } else {
                            holder.setImageResource(R.id.iv, !lv.isLearnt() ? R.drawable.ic_lock_open_black_24dp : R.drawable.ic_done_black_24dp);
                        }
                        break;
                    case 2:
                        holder.setImageResource(R.id.iv, R.drawable.ic_do_not_disturb_alt_black_24dp);
                        break;
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onSectionClick != null) {
                            onSectionClick.onSectionClick(v, holder.getAdapterPosition());
                        }
                    }
                });
                break;
        }
    }
}
