/*
 * Shows a list of Article rows in the fragment_note_item layout. Each bind sets the read count,
 * lecturer nickname, formatted add time, title and a rounded-corner cover image. It then fills up
 * to three tag views by the same rules as the news adapter's tags. The row's views are reached
 * through NoteListViewHolder fields, which ButterKnife fills when the holder is constructed, so
 * convert can use them directly.
 */
package tech.garrador.fafa.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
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
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.model.FFTagModel;
import tech.garrador.fafa.util.GlideUtils;
import tech.garrador.fafa.util.TimeFormart;

/**
 * The second type argument tells the base adapter which holder class to create for each row.
 */
public class NoteListAdapter extends BaseQuickAdapter<Article, NoteListAdapter.NoteListViewHolder> {
    /**
     * Context passed to Glide for the cover image loads.
     */
    private Context mContext;
    public NoteListAdapter(Context mCon, List<Article> list) {
        super(R.layout.fragment_note_item, list);
        mContext = mCon;
    }

    @Override
    protected void convert(NoteListViewHolder helper, Article item) {
        // The count gets the suffix 次, e.g. 120 is shown as "120次".
        helper.articlesCommentLooktimes.setText(item.getReadingCount() + "次");
        helper.articlesLectureNameO.setText(item.getLectureNickname());
        helper.articlesTimeO.setText(TimeFormart.formatTimeStyleTwo(item.getAddTime()));
        helper.articlesTitleO.setText(item.getTitle());

        // The corner argument is 10 here, twice the value used for news images.
        GlideUtils.loadImageViewWithRoundedCorner(mContext, item.getImageUrl(), helper.articlesTitlePhoto, 10);


        // Only the lecturer name is registered as a child view, so the child-click listener sees
        // taps on it alone.
        helper.addOnClickListener(R.id.articles_lecture_name_o);

        //个性化标签
        if(item.getTitle().contains("今日行情")&&item.getLectureNickname().equals("示例讲师")){
            Log.e("xxk",item.getTags().toString());
        }
        // Each tag view shows the tag at its index only if the list has that many entries and the
        // text is not empty. Otherwise it is set to GONE, so a recycled row hides it. getTags()
        // must be non-null.
        if (item.getTags().size()>0){
            FFTagModel fftempTag=item.getTags().get(0);
            if (!FFCommonTools.strIsEmpty(fftempTag.getTagText())){
                helper.text_tag_1.setVisibility(View.VISIBLE);
                helper.text_tag_1.setText(fftempTag.getTagText());
                try {
                    GradientDrawable gd = new GradientDrawable(); gd.setShape(GradientDrawable.RECTANGLE);
                    // A color that Color.parseColor cannot read throws, and the empty catch keeps
                    // the view's previous background while the tag text still shows.
                    gd.setCornerRadius(5);gd.setColor(Color.parseColor("#"+fftempTag.getTagTextBackgroundColor()));
                    helper.text_tag_1.setBackground(gd);
                }catch (Exception e){
                }
            }else {
                helper.text_tag_1.setVisibility(View.GONE);
            }
        }else {
            helper.text_tag_1.setVisibility(View.GONE);
        }

        if (item.getTags().size()>1){
            FFTagModel fftempTag=item.getTags().get(1);
            if (!FFCommonTools.strIsEmpty(fftempTag.getTagText())){
                helper.text_tag_2.setVisibility(View.VISIBLE);
                helper.text_tag_2.setText(fftempTag.getTagText());
                try {
                    GradientDrawable gd = new GradientDrawable(); gd.setShape(GradientDrawable.RECTANGLE);
                    gd.setCornerRadius(5);gd.setColor(Color.parseColor("#"+fftempTag.getTagTextBackgroundColor()));
                    helper.text_tag_2.setBackground(gd);
                }catch (Exception e){
                }
            }else {
                helper.text_tag_2.setVisibility(View.GONE);
            }
        }else {
            helper.text_tag_2.setVisibility(View.GONE);
        }

        // Tags beyond the third are ignored.
        if (item.getTags().size()>2){
            FFTagModel fftempTag=item.getTags().get(2);
            if (!FFCommonTools.strIsEmpty(fftempTag.getTagText())){
                helper.text_tag_3.setVisibility(View.VISIBLE);
                helper.text_tag_3.setText(fftempTag.getTagText());
                try {
                    GradientDrawable gd = new GradientDrawable(); gd.setShape(GradientDrawable.RECTANGLE);
                    gd.setCornerRadius(5);gd.setColor(Color.parseColor("#"+fftempTag.getTagTextBackgroundColor()));
                    helper.text_tag_3.setBackground(gd);
                }catch (Exception e){
                }
            }else {
                helper.text_tag_3.setVisibility(View.GONE);
            }
        }else {
            helper.text_tag_3.setVisibility(View.GONE);
        }
    }

    /**
     * Fields are package-private so the binding class in the same package can assign them.
     */
    public  class  NoteListViewHolder extends BaseViewHolder {
        @BindView(R.id.articles_title_o)
        AppCompatTextView articlesTitleO;
        @BindView(R.id.articles_title_photo)
        AppCompatImageView articlesTitlePhoto;
        @BindView(R.id.articles_lecture_name_o)
        AppCompatTextView articlesLectureNameO;
        @BindView(R.id.articles_time_o)
        AppCompatTextView articlesTimeO;
        @BindView(R.id.articles_comment_looktimes)
        AppCompatTextView articlesCommentLooktimes;
        @BindView(R.id.text_tag_1)
        AppCompatTextView text_tag_1;
        @BindView(R.id.text_tag_2)
        AppCompatTextView text_tag_2;
        @BindView(R.id.text_tag_3)
        AppCompatTextView text_tag_3;

        public NoteListViewHolder(View view) {
            super(view);
            // Binding here, before convert runs, means every field below is set for each holder
            // the adapter creates.
            ButterKnife.bind(this,view);
        }
    }
}
