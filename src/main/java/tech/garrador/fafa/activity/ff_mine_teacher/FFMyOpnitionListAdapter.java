/*
 * Binds one Tweet to a list row: avatar, nickname, post time, duration as hh:mm:ss, content with
 * its first 【…】 span highlighted, like count with a liked or unliked icon, and up to three
 * coloured tag labels. Every branch sets or hides its view, so a recycled row keeps nothing from
 * its previous item. The inner holder gets its view fields from ButterKnife, and convert fills
 * them for each row.
 */
package tech.garrador.fafa.activity.ff_mine_teacher;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tarena.utils.ImageCircleView;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.Tweet;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.model.FFTagModel;
import tech.garrador.fafa.util.GlideUtils;
import tech.garrador.fafa.util.TimeFormart;

/**
 * @ Description:我的观点 - 文字快报／或语音快报列表
 */
public class FFMyOpnitionListAdapter extends BaseQuickAdapter<Tweet, FFMyOpnitionListAdapter.FFMyOpnitionListViewHolder> {

    /**
     * Every row is inflated from this one item layout, so it must contain all ids the holder
     * binds.
     */
    public FFMyOpnitionListAdapter(List<Tweet> data) {
        super(R.layout.ffitem_kuaibao_hot_list, data);
    }

    @Override
    protected void convert(FFMyOpnitionListViewHolder holder, Tweet item) {
        // Registers taps on the play and like views so the adapter's child-click listener receives
        // them with the row position.
        holder.addOnClickListener(R.id.text_play);
        holder.addOnClickListener(R.id.text_like);
        // 头像
        GlideUtils.loadImageViewAvatar(mContext, item.getLectureAvatar(), holder.avatarImgView);

        // 昵称
        holder.text_nick.setText(item.getLectureNickName());
        holder.text_time.setText(TimeFormart.formatTimeStyleTwo(item.getPostTime()));
        int duration = item.getDuration(); // 单位是秒
        // Splits seconds into parts, e.g. 3725 gives ss = 5, mm = 62 % 60 = 2, hh = 1, shown as
        // "01:02:05"; durations of 100 hours or more print three hour digits.
        int ss = duration % 60;
        int mm = duration / 60 % 60;
        int hh = duration / 3600;

        String timeStr = String.format("%02d:%02d:%02d", hh, mm, ss); // 格式化时间
        holder.text_play_time.setText("  " + timeStr);

        String content = item.getContent();
        // Empty or null content clears text_content for this row.
        if (!TextUtils.isEmpty(content)) {
            SpannableString spannableString2 = new SpannableString(content);

            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(FafaApplication.getInstance(), R.color.ff_color_main_theme));
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            spannableString2.setSpan(span, 0, 0, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString2.setSpan(styleSpan, 0, 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The span runs from the first 【 through the next 】 after it, inclusive of both. Example:
            // "【A】B" styles "【A】".
            if (content.contains("【") && content.indexOf("】", content.indexOf("【")) >= 0) {
                ForegroundColorSpan span2 = new ForegroundColorSpan(ContextCompat.getColor(FafaApplication.getInstance(), R.color.ff_color_main_theme));
                StyleSpan styleSpan2 = new StyleSpan(Typeface.BOLD);
                int start = content.indexOf("【");
                // Adding 1 moves the exclusive end past the closing bracket so it is styled too;
                // the if guarantees a 】 exists after the first 【.
                int end = content.indexOf("】", start) + 1;
                spannableString2.setSpan(styleSpan2, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString2.setSpan(span2, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            holder.text_content.setText(spannableString2);
        }
        else {
            // Clears text left over from the item this recycled row showed before.
            holder.text_content.setText("");
        }
        AppCompatTextView tv = holder.text_like;
        tv.setText("" + item.getLikeCount());

        // drawableLeft
        Drawable nav_up2;
        if (item.isLiked()) {
            // The liked flag picks the icon shown left of the like count.
            nav_up2 = FafaApplication.getInstance().getResources().getDrawable(R.drawable.ffalllike2);
        }
        else {
            nav_up2 = FafaApplication.getInstance().getResources().getDrawable(R.drawable.ffalllike1);
        }

        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first or the icon would not show.
        nav_up2.setBounds(0, 0, nav_up2.getMinimumWidth(), nav_up2.getMinimumHeight());
        tv.setCompoundDrawables(nav_up2, null, null, null);


        // Tag 1 is shown only when the list has an element at index 0 with non-empty text;
        // otherwise it is hidden so a recycled row does not keep an old tag.
        if (item.getTags().size() > 0) {
            FFTagModel tag1 = item.getTags().get(0);
            if (!FFCommonTools.strIsEmpty(tag1.getTagText())) {
                holder.text_tag_1.setVisibility(View.VISIBLE);
                holder.text_tag_1.setText(tag1.getTagText());
                try {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setCornerRadius(5);
                    // The background colour comes without its leading '#', e.g. "FF5722" becomes
                    // "#FF5722"; if parsing fails the exception is ignored and the label keeps its
                    // text but not a new background.
                    gradientDrawable.setColor(Color.parseColor("#" + tag1.getTagTextBackgroundColor()));
                    holder.text_tag_1.setBackground(gradientDrawable);
                }
                catch (Exception ignored) {
                }
            }
            else {
                holder.text_tag_1.setVisibility(View.GONE);
            }
        }
        else {
            holder.text_tag_1.setVisibility(View.GONE);

        }

        // Same rule for the second tag, at index 1, and the label is hidden when there are fewer
        // than two tags.
        if (item.getTags().size() > 1) {
            FFTagModel tag2 = item.getTags().get(1);
            if (!FFCommonTools.strIsEmpty(tag2.getTagText())) {
                holder.text_tag_2.setVisibility(View.VISIBLE);
                holder.text_tag_2.setText(tag2.getTagText());
                try {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setCornerRadius(5);
                    gradientDrawable.setColor(Color.parseColor("#" + tag2.getTagTextBackgroundColor()));
                    holder.text_tag_2.setBackground(gradientDrawable);
                }
                catch (Exception ignored) {
                }
            }
            else {
                holder.text_tag_2.setVisibility(View.GONE);
            }
        }
        else {
            holder.text_tag_2.setVisibility(View.GONE);

        }


        // Same rule for the third tag, at index 2; tags past the third are not shown.
        if (item.getTags().size() > 2) {
            FFTagModel tag3 = item.getTags().get(2);
            if (!FFCommonTools.strIsEmpty(tag3.getTagText())) {
                holder.text_tag_3.setVisibility(View.VISIBLE);
                holder.text_tag_3.setText(tag3.getTagText());
                try {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setCornerRadius(5);
                    gradientDrawable.setColor(Color.parseColor("#" + tag3.getTagTextBackgroundColor()));
                    holder.text_tag_3.setBackground(gradientDrawable);
                }
                catch (Exception ignored) {
                }
            }
            else {
                holder.text_tag_3.setVisibility(View.GONE);
            }
        }
        else {
            holder.text_tag_3.setVisibility(View.GONE);

        }

    }

    /**
     * 我的观点列表的viewholder
     */
    public class FFMyOpnitionListViewHolder extends BaseViewHolder {
        @BindView(R.id.imgview_avatar)
        ImageCircleView avatarImgView;
        @BindView(R.id.text_nick)
        AppCompatTextView text_nick;
        @BindView(R.id.text_time)
        AppCompatTextView text_time;
        @BindView(R.id.text_content)
        AppCompatTextView text_content;
        @BindView(R.id.text_play_time)
        AppCompatTextView text_play_time;
        @BindView(R.id.text_like)
        AppCompatTextView text_like;
        @BindView(R.id.text_tag_1)
        AppCompatTextView text_tag_1;
        @BindView(R.id.text_tag_2)
        AppCompatTextView text_tag_2;
        @BindView(R.id.text_tag_3)
        AppCompatTextView text_tag_3;

        public FFMyOpnitionListViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from this row's view so convert can use them directly.
            ButterKnife.bind(this, itemView);

        }

    }
}
