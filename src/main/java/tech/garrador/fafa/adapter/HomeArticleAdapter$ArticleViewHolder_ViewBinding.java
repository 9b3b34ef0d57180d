/*
 * Assigns the six annotated views of HomeArticleAdapter.ArticleViewHolder from an inflated article
 * item, one text or image view per field, and clears them on unbind.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class HomeArticleAdapter$ArticleViewHolder_ViewBinding implements Unbinder {
    private HomeArticleAdapter.ArticleViewHolder target;

    @UiThread
    public HomeArticleAdapter$ArticleViewHolder_ViewBinding(HomeArticleAdapter.ArticleViewHolder target, View source) {
        this.target = target;

        target.articlesTitleO = Utils.findRequiredViewAsType(source, R.id.articlesTitleO, "field 'articlesTitleO'", AppCompatTextView.class);
        target.articlesTitlePhoto = Utils.findRequiredViewAsType(source, R.id.articlesTitlePhoto, "field 'articlesTitlePhoto'", AppCompatImageView.class);
        target.articlesContentO1 = Utils.findRequiredViewAsType(source, R.id.articlesContentO1, "field 'articlesContentO1'", AppCompatTextView.class);
        target.articlesLectureNameO = Utils.findRequiredViewAsType(source, R.id.articlesLectureNameO, "field 'articlesLectureNameO'", AppCompatTextView.class);
        target.articlesTimeO = Utils.findRequiredViewAsType(source, R.id.articlesTimeO, "field 'articlesTimeO'", AppCompatTextView.class);
        target.articlesCommentLooktimes = Utils.findRequiredViewAsType(source, R.id.articlesCommentLooktimes, "field 'articlesCommentLooktimes'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        HomeArticleAdapter.ArticleViewHolder target = this.target;
        // Because target is nulled before the fields, a second unbind throws rather than repeating
        // the clean-up.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.articlesTitleO = null;
        target.articlesTitlePhoto = null;
        target.articlesContentO1 = null;
        target.articlesLectureNameO = null;
        target.articlesTimeO = null;
        target.articlesCommentLooktimes = null;
    }
}
