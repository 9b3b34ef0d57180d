/*
 * Renders a sectioned news feed: header rows show only their header text, and every other row
 * draws the Tweet held in the item. For a content row, convert sets the author name and builds one
 * styled string from the post time plus the content. It also sets the like count and icon, shows
 * up to three comma-separated images, shows or hides the video view by duration, and shows up to
 * three tags. Each view's text or visibility is set on every bind, so a recycled row does not keep
 * the previous tweet's value. Taps on the like view, the three images and the video view go to the
 * adapter's child-click listener.
 */
package tech.garrador.fafa.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.NewsSection;
import tech.garrador.fafa.entity.Tweet;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.model.FFTagModel;
import tech.garrador.fafa.util.DateTimeUtils;
import tech.garrador.fafa.util.GlideUtils;

/**
 * The base adapter sends header entries to convertHead and content entries to convert, which reads
 * the tweet in item.t.
 */
public class NewsSectionListAdapter  extends BaseSectionQuickAdapter<NewsSection, BaseViewHolder> {

    /**
     * sectionHeadResId is the layout inflated for header rows and layoutResId the layout for
     * content rows. data is the mixed list of header and content entries.
     */
    public NewsSectionListAdapter(int sectionHeadResId, int layoutResId, List<NewsSection> data) {
        super(sectionHeadResId, layoutResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, NewsSection item) {
        // Header rows carry only item.header; no tweet is read for them.
        helper.setText(R.id.tv_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsSection item) {

        // Registering these ids makes a tap on such a view reach the adapter's item child click
        // listener with the row position, and the listener tells the views apart by id.
        helper.addOnClickListener(R.id.tweet_like_m);
        //设置图片的点击事件
        helper.addOnClickListener(R.id.iv_p1);
        helper.addOnClickListener(R.id.iv_p2);
        helper.addOnClickListener(R.id.iv_p3);
        helper.addOnClickListener(R.id.tweet_video_m);

        // Content rows must carry a non-null tweet, since every field below is read from it.
        Tweet tweet=item.t;
        helper.setText(R.id.tweets_name_m,tweet.getLectureNickName());

        //显示时间
        String time = tweet.getPostTime();
        // The stored time keeps only its hour and minute, e.g. a post at 09:30:15 is shown as
        // "09:30".
        if (!TextUtils.isEmpty(time)) {
            time = DateTimeUtils.DateFormat(time, "yyyy-MM-dd HH:mm:ss", "HH:mm");
        } else {
            // An empty time makes the time spans below cover zero characters, so only the content
            // and any bracketed part get styling.
            time = "";
        }
        //显示消息内容
        if (!TextUtils.isEmpty(tweet.getContent())) {
            // Four spaces separate time and content. With time "09:30", the first five characters
            // (indices 0 to 4) get the dark red bold style.
            String source = time + "    " + tweet.getContent();
            //设置colorToDarkRed颜色
            ForegroundColorSpan colorToDarkRed = new ForegroundColorSpan(ContextCompat.getColor(FafaApplication.getInstance(), R.color.colorToDarkRed));
            //设置字体加粗
            StyleSpan bold = new StyleSpan(Typeface.BOLD);
            SpannableString content = new SpannableString(source);
            content.setSpan(colorToDarkRed, 0, time.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            content.setSpan(bold, 0, time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //是否包含【】
            if (source.contains("【")&&source.indexOf("】", source.indexOf("【")) >= 0) {
                // A span object can be attached to a Spannable only once, and setting the same
                // object again would move it. New span objects are made here so the time keeps its
                // styling while the bracketed part is styled too.
                ForegroundColorSpan colorToDarkRed2 = new ForegroundColorSpan(ContextCompat.getColor(FafaApplication.getInstance(), R.color.colorToDarkRed));
                //设置字体加粗
                StyleSpan bold2 = new StyleSpan(Typeface.BOLD);
                // Only the first 【 and the first 】 after it are used. The +1 keeps the closing bracket
                // inside the span, e.g. "09:30    【快讯】..." styles "【快讯】".
                int start = source.indexOf("【");
                int end = source.indexOf("】", start) + 1;
                content.setSpan(bold2, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                content.setSpan(colorToDarkRed2, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            helper.setText(R.id.tv_content, content);
        } else {
            helper.setText(R.id.tv_content, "");
        }

        //like
        helper.setText(R.id.tweet_like_m, tweet.getLikeCount() + "");

        AppCompatTextView like = (AppCompatTextView) helper.getView(R.id.tweet_like_m);

        like.setText(tweet.getLikeCount() + "");
        // setCompoundDrawables draws a drawable only within its bounds, so each icon first gets
        // bounds of its minimum size; with the default empty bounds the icon would not appear.
        if(tweet.isLiked()){
            Drawable leftliked = FafaApplication.getInstance().getResources().getDrawable(R.drawable.liked);
            leftliked.setBounds(0, 0, leftliked.getMinimumWidth(), leftliked.getMinimumHeight());
            like.setCompoundDrawables(leftliked, null, null, null);
        }else {
            Drawable leftnot = FafaApplication.getInstance().getResources().getDrawable(R.drawable.newnolike);
            leftnot.setBounds(0, 0, leftnot.getMinimumWidth(), leftnot.getMinimumHeight());
            like.setCompoundDrawables(leftnot, null, null, null);
        }

        //判断显示照片情况
        AppCompatImageView imageView1 = (AppCompatImageView) helper.getView(R.id.iv_p1);
        AppCompatImageView imageView2 = (AppCompatImageView) helper.getView(R.id.iv_p2);
        AppCompatImageView imageView3 = (AppCompatImageView) helper.getView(R.id.iv_p3);
        String[] imgs = null;
        //对象数组化
        final List<AppCompatImageView> imgViewList = new ArrayList<>();
        imgViewList.add(imageView1);
        imgViewList.add(imageView2);
        imgViewList.add(imageView3);


        //判断显示图片情况
        if (!TextUtils.isEmpty(tweet.getImageUrl())) {
            imgs = tweet.getImageUrl().split(",");
            int imgsLength = imgs.length;
            // All three start hidden so a recycled row that showed more images than this tweet has
            // does not keep them visible; the loop then reveals one view per URL.
            imageView1.setVisibility(View.GONE);
            imageView2.setVisibility(View.GONE);
            imageView3.setVisibility(View.GONE);
            // split drops trailing empty strings, so a value of "," yields zero entries and all
            // views stay hidden. For "a,b" the first two views load a and b and iv_p3 stays
            // hidden; with four URLs the fourth reaches the break.
            if (imgsLength > 0) {
                for (int i = 0; i < imgs.length; i++) {
                    String s = imgs[i];
                    if (i < imgViewList.toArray().length) {
                        //显示图片 i
                        imgViewList.get(i).setVisibility(View.VISIBLE);
                        // Each URL is loaded through Glide with the application context and a
                        // corner argument of 5.
                        GlideUtils.loadImageViewWithRoundedCorner(FafaApplication.getInstance(), s, imgViewList.get(i), 5);
                    } else {
                        //直属最多显示3张图片
                        break;
                    }
                }
            }
        } else {
            imageView1.setVisibility(View.GONE);
            imageView2.setVisibility(View.GONE);
            imageView3.setVisibility(View.GONE);
        }

        //设置时长
        if(tweet.getDuration()>0){
            // The boolean of setGone is visibility: true shows the video view, false sets it to
            // GONE.
            helper.setGone(R.id.tweet_video_m, true);

            int timeSeconds=tweet.getDuration();
            int second = timeSeconds % 60;//秒
            int minute = (timeSeconds / 60) % 60;//分
            int hour = timeSeconds / 3600;//小时

            String timeFormat = String.format("%02d:%02d:%02d", hour, minute, second);
            timeFormat="  "+timeFormat;
            helper.setText(R.id.tv_text,timeFormat);

        }else {
            helper.setGone(R.id.tweet_video_m, false);
            // A zero or negative duration hides the video view and still writes a zero duration,
            // so a recycled row never keeps an old value.
            helper.setText(R.id.tv_text,"  "+"00:00:00");
        }

        //个性化标签
        TextView text_tag_1= (AppCompatTextView) helper.getView(R.id.text_tag_1);
        TextView text_tag_2= (AppCompatTextView) helper.getView(R.id.text_tag_2);
        TextView text_tag_3= (AppCompatTextView) helper.getView(R.id.text_tag_3);

        if (tweet.getTags().size()>0){
            FFTagModel fftempTag=tweet.getTags().get(0);
            if (!FFCommonTools.strIsEmpty(fftempTag.getTagText())){
                text_tag_1.setVisibility(View.VISIBLE);
                text_tag_1.setText(fftempTag.getTagText());
                try {
                    GradientDrawable gd = new GradientDrawable(); gd.setShape(GradientDrawable.RECTANGLE);
                    gd.setCornerRadius(5);gd.setColor(Color.parseColor("#"+fftempTag.getTagTextBackgroundColor()));
                    text_tag_1.setBackground(gd);
                }catch (Exception e){
                }
            }else {
                text_tag_1.setVisibility(View.GONE);
            }
        }else {
            text_tag_1.setVisibility(View.GONE);
        }

        // Same rules as the first slot, using the second tag.
        if (tweet.getTags().size()>1){
            FFTagModel fftempTag=tweet.getTags().get(1);
            if (!FFCommonTools.strIsEmpty(fftempTag.getTagText())){
                text_tag_2.setVisibility(View.VISIBLE);
                text_tag_2.setText(fftempTag.getTagText());
                try {
                    GradientDrawable gd = new GradientDrawable(); gd.setShape(GradientDrawable.RECTANGLE);
                    gd.setCornerRadius(5);gd.setColor(Color.parseColor("#"+fftempTag.getTagTextBackgroundColor()));
                    text_tag_2.setBackground(gd);
                }catch (Exception e){
                }
            }else {
                text_tag_2.setVisibility(View.GONE);
            }
        }else {
            text_tag_2.setVisibility(View.GONE);
        }

        // Same rules again for the third tag; tags past the third are not shown.
        if (tweet.getTags().size()>2){
            FFTagModel fftempTag=tweet.getTags().get(2);
            if (!FFCommonTools.strIsEmpty(fftempTag.getTagText())){
                text_tag_3.setVisibility(View.VISIBLE);
                text_tag_3.setText(fftempTag.getTagText());
                try {
                    GradientDrawable gd = new GradientDrawable(); gd.setShape(GradientDrawable.RECTANGLE);
                    gd.setCornerRadius(5);gd.setColor(Color.parseColor("#"+fftempTag.getTagTextBackgroundColor()));
                    text_tag_3.setBackground(gd);
                }catch (Exception e){
                }
            }else {
                text_tag_3.setVisibility(View.GONE);
            }
        }else {
            text_tag_3.setVisibility(View.GONE);
        }
    }
}
