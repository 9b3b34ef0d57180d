/*
 * Binds Article items to item_home_note_list rows that show a cover with rounded corners and a
 * title. The base adapter calls convert for each row with a holder that ButterKnife filled in its
 * constructor, and convert uses the context given at construction.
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
import tech.garrador.fafa.entity.Article;
import tech.garrador.fafa.util.GlideUtils;

public class HomeNoteListAdapter extends BaseQuickAdapter<Article, HomeNoteListAdapter.NoteListViewHolder> {
    /**
     * Set only in the constructor and used for every image load.
     */
    private Context mContext;
    public class NoteListViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_cover)
        AppCompatImageView ivCover;
        @BindView(R.id.tv_note_title)
        AppCompatTextView tvNoteTitle;
        public NoteListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The list given here becomes the adapter's data, and the context is kept for image loading.
     */
    public HomeNoteListAdapter(Context context, List<Article> list) {
        super(R.layout.item_home_note_list, list);
        mContext = context;
    }

    @Override
    protected void convert(NoteListViewHolder helper, Article item) {
        // The image URL goes to GlideUtils with a corner radius of 8.
        GlideUtils.loadImageViewWithRoundedCorner(mContext, item.getImageUrl(), helper.ivCover, 8);
        helper.tvNoteTitle.setText(item.getTitle());

    }
}
