/*
 * Binds a sectioned list of internal reference items: header rows show only their header text, and
 * content rows are laid out by object type. Type 1 fills the article block with title, author,
 * time and a rounded cover. Type 2 fills the tweet block with author, duration, styled content,
 * like count and up to three pictures. Any other type leaves both blocks untouched. Taps on the
 * like label, the three pictures and the time block are registered for the adapter's child-click
 * listener.
 */
package tech.garrador.fafa.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.InternalsReference;
import tech.garrador.fafa.entity.InternalsReferenceSection;
import tech.garrador.fafa.util.DateTimeUtils;
import tech.garrador.fafa.util.GlideUtils;

public class InternalReferenceSectionListAdapter extends BaseSectionQuickAdapter<InternalsReferenceSection, BaseViewHolder> {

    /**
     * Object type ids matched in convert's switch; because they are final and initialised with
     * constants, they can serve as case labels.
     */
    private final int Article = 1; //文章
    private final int Tweet = 2; //新闻


    public InternalReferenceSectionListAdapter(int layoutResId, int sectionHeadResId, List<InternalsReferenceSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }


    @Override
    protected void convertHead(BaseViewHolder helper, final InternalsReferenceSection item) {
        helper.setText(R.id.tv_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, final InternalsReferenceSection item) {
        // Taps on these ids are reported to the adapter's child-click listener rather than handled
        // here.
        helper.addOnClickListener(R.id.tvLike);
        helper.addOnClickListener(R.id.iv_task_pic);
        helper.addOnClickListener(R.id.iv_task_pic2);
        helper.addOnClickListener(R.id.iv_task_pic3);
        helper.addOnClickListener(R.id.llTime);
        InternalsReference tweets = item.t;
        String postTime = tweets.getPostTime();
        // Only the time of day (HH:mm) is kept from the full date-time. An empty or null value
        // becomes empty.
        if (!TextUtils.isEmpty(postTime)) {
            postTime = DateTimeUtils.DateFormat(postTime,"yyyy-MM-dd HH:mm:ss","HH:mm");
        } else {
            postTime = "";
        }
        switch (tweets.getObjectTypeId()) {
            case Article:
                // Shows the article block and switches off the tweet block, since a recycled row
                // may have shown the other type.
                helper.setVisible(R.id.ll_article, true);
                helper.setGone(R.id.ll_tweet, false);

                helper.setText(R.id.tv_news_title, tweets.getArticleTitle());
                helper.setText(R.id.tv_publish_author, tweets.getLectureNickName());
                helper.setText(R.id.tv_news_time, postTime);
                helper.setGone(R.id.llTime, true);

                AppCompatImageView ivNewsCover = helper.getView(R.id.iv_task_info_pic);
                if (!TextUtils.isEmpty(tweets.getImageUrl())) {
                    // Only the first comma-separated URL is used as the cover; a value made only
                    // of commas splits to an empty array and loads nothing.
                    String[] url = tweets.getImageUrl().split(",");
                    if (url.length > 0) {
                        GlideUtils.loadImageViewWithRoundedCorner(FafaApplication.getInstance(), url[0], ivNewsCover, 10);
                    }
                } else {
                    // No URL clears the cover, so a recycled row does not keep an earlier image.
                    ivNewsCover.setImageDrawable(null);
                }
                break;
            case Tweet:
                helper.setVisible(R.id.ll_tweet, true);
                helper.setGone(R.id.ll_article, false);
                helper.setText(R.id.tv_lecture_name, tweets.getLectureNickName());
                // The duration is split as a count of seconds: 3725 gives h=1, m=2, s=5, which
                // shows as "  01:02:05".
                if (tweets.getDuration() > 0) {
                    helper.setGone(R.id.llTime, true);
                    int seconds = tweets.getDuration();
                    int s = seconds % 60;
                    int m = seconds / 60 % 60;
                    int h = seconds / 3600;
                    String rc = "  " + String.format("%02d:%02d:%02d", h, m, s);
                    helper.setText(R.id.tvTime, rc);
                } else {
                    // A duration that is not positive hides the time block and resets its text to
                    // zeros.
                    helper.setGone(R.id.llTime, false);
                    helper.setText(R.id.tvTime, "  00:00:00");
                }

                String content = tweets.getContent();
                if (!TextUtils.isEmpty(content)) {
                    // The time and content are joined by four spaces, and start marks where the
                    // time ends so that only the time gets the lecturer colour and bold: with time
                    // 09:30, start is 5 and the first 5 characters are styled.
                    String info = postTime + "    " + content;
                    int start = postTime.length();
                    SpannableString spannableString = new SpannableString(info);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(FafaApplication.getInstance(), R.color.lecname_font_color));
                    StyleSpan bold = new StyleSpan(Typeface.BOLD);
                    spannableString.setSpan(foregroundColorSpan, 0, start, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(bold, 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // When both brackets are present, only the span from the first 【 through the
                    // first 】 after it gets the admin colour. Otherwise everything after the time
                    // does, and the whole text is bold.
                    int bracketStart = info.indexOf("【");
                    int bracketEnd = bracketStart >= 0 ? info.indexOf("】", bracketStart) : -1;
                    if (bracketStart >= 0 && bracketEnd > bracketStart) {
                        // bracketEnd + 1 puts the closing 】 itself inside the span: for info
                        // "09:30    【A】b" the brackets sit at 9 and 11, giving a span from 9 to
                        // 12.
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(FafaApplication.getInstance(), R.color.admin_color)), bracketStart, bracketEnd + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), bracketStart, bracketEnd + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    } else {
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(FafaApplication.getInstance(), R.color.admin_color)), start, info.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, info.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    helper.setText(R.id.tv_content, spannableString);

                } else {
                    helper.setText(R.id.tv_content, "");
                }
                helper.setText(R.id.tvLike, tweets.getLikeCount() + "");
                AppCompatTextView mTvlike = helper.getView(R.id.tvLike);
                mTvlike.setText(tweets.getLikeCount() + "");
                if (tweets.isLiked()) {
                    Drawable drawable= FafaApplication.getInstance().getResources().getDrawable(R.mipmap.like_heart_check);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first; unset bounds would leave nothing visible.
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    mTvlike.setCompoundDrawables(drawable,null,null,null);
                } else {
                    Drawable drawable= FafaApplication.getInstance().getResources().getDrawable(R.mipmap.like_heart_uncheck);
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    mTvlike.setCompoundDrawables(drawable,null,null,null);
                }
                ImageView ivTweetPic = helper.getView(R.id.iv_task_pic);
                ImageView ivTweetPic2 = helper.getView(R.id.iv_task_pic2);
                ImageView ivTweetPic3 = helper.getView(R.id.iv_task_pic3);
                List<ImageView> pics = new ArrayList<>();
                pics.add(ivTweetPic);
                pics.add(ivTweetPic2);
                pics.add(ivTweetPic3);
                if (!TextUtils.isEmpty(tweets.getImageUrl())) {
                    String[] url = tweets.getImageUrl().split(",");
                    // All three pictures are hidden before the loop shows only those with a URL,
                    // so a recycled row does not keep pictures from an earlier item.
                    ivTweetPic.setVisibility(View.GONE);
                    ivTweetPic2.setVisibility(View.GONE);
                    ivTweetPic3.setVisibility(View.GONE);
                    // A value made only of commas splits to an empty array and leaves all three
                    // hidden; with four URLs only the first three load.
                    if (url.length > 0) {
                        // only as many images as there are picture views
                        for (int i = 0; i < url.length && i < pics.size(); i++) {
                            String l = url[i];

                            pics.get(i).setVisibility(View.VISIBLE);
                            GlideUtils.loadImageViewWithRoundedCorner(FafaApplication.getInstance(), l, pics.get(i), 5);
                        }
                    }
                } else {
                    ivTweetPic.setVisibility(View.GONE);
                    ivTweetPic2.setVisibility(View.GONE);
                    ivTweetPic3.setVisibility(View.GONE);
                }
                break;
            default:
                break;

        }

    }
}
