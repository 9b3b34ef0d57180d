/*
 * Lists camp notes in a RecyclerView through BaseQuickAdapter. Each row is inflated from the
 * note-list item layout and wrapped in ViewHolder, whose ButterKnife binding fills its three text
 * fields. convert then copies a note's content, last-modified time and chapter title into them.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.garrador.fafa.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tech.garrador.fafa.entity.CampNote;

public class CampNoteListAdapter extends BaseQuickAdapter<CampNote, CampNoteListAdapter.ViewHolder> {


    public CampNoteListAdapter(List<CampNote> data) {
        super(R.layout.item_camp_note_list, data);
    }

    @Override
    protected void convert(ViewHolder helper, CampNote item) {
        helper.tvContent.setText(item.getContent());
        helper.tvDate.setText(item.getLastModTime());
        helper.tvTitle.setText(item.getChapterTitle());

    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        AppCompatTextView tvTitle;
        @BindView(R.id.tv_content)
        AppCompatTextView tvContent;
        @BindView(R.id.tv_date)
        AppCompatTextView tvDate;

        public ViewHolder(View view) {
            super(view);
            // Must run in the constructor so the fields are set before convert first touches them.
            ButterKnife.bind(this, view);
        }
    }
}
