/*
 * Binds Article items into the fragment_lecture_articles_item_new layout: optional rounded
 * picture, title, summary, lecturer nickname, formatted add time and reading count. convert runs
 * for each bound item and sets every view, so a recycled holder shows only the current article.
 */
package tech.garrador.fafa.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import tech.garrador.fafa.util.TimeFormart;

public class HomeArticleAdapter extends BaseQuickAdapter<Article, HomeArticleAdapter.ArticleViewHolder> {

    /**
     * Hides BaseQuickAdapter's own mContext; the constructor stores the caller's context here for
     * the image loader.
     */
    private Context mContext;

    public HomeArticleAdapter(Context context, List<Article> list) {
        super(R.layout.fragment_lecture_articles_item_new, list);
        mContext = context;
    }

    @Override
    protected void convert(ArticleViewHolder vh, Article item) {
        // With an empty or null URL no load is started, so the image view is cleared to keep a
        // recycled holder from showing the previous article's picture.
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            GlideUtils.loadImageViewWithRoundedCorner(mContext, item.getImageUrl(), vh.articlesTitlePhoto, 10);
        } else {
            vh.articlesTitlePhoto.setImageDrawable(null);
        }
        vh.articlesTitleO.setText(item.getTitle());
        // The count is joined with 次 into a string, so setText receives text rather than a
        // resource ID.
        vh.articlesCommentLooktimes.setText(item.getReadingCount() + "次");
        vh.articlesContentO1.setText(item.getSummary());
        vh.articlesLectureNameO.setText(item.getLectureNickname());
        vh.articlesTimeO.setText(TimeFormart.formatTimeStyleTwo(item.getAddTime()));
    }

    /**
     * Created per inflated item; ButterKnife.bind fills the six fields through the generated
     * binding class before convert runs.
     */
    public class ArticleViewHolder extends BaseViewHolder {

        @BindView(R.id.articlesTitleO)
        AppCompatTextView articlesTitleO;
        @BindView(R.id.articlesTitlePhoto)
        AppCompatImageView articlesTitlePhoto;
        @BindView(R.id.articlesContentO1)
        AppCompatTextView articlesContentO1;
        @BindView(R.id.articlesLectureNameO)
        AppCompatTextView articlesLectureNameO;
        @BindView(R.id.articlesTimeO)
        AppCompatTextView articlesTimeO;
        @BindView(R.id.articlesCommentLooktimes)
        AppCompatTextView articlesCommentLooktimes;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
