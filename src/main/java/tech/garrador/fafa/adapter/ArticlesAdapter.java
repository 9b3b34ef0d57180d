/*
 * Feeds a list of Article rows, each showing title, summary, author nickname, formatted add time,
 * read count and a cover image. Tapping the nickname opens LectureFamousActivity for that
 * article's lecturer. The article list is held by reference: setArticles swaps it silently, while
 * updateItemData replaces one matched entry and then redraws. Rows are recycled through a view
 * holder stored as each view's tag, so view lookups run once per inflated row.
 */
package tech.garrador.fafa.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.old_activity.LectureFamousActivity;
import tech.garrador.fafa.entity.Article;
import tech.garrador.fafa.util.TimeFormart;
import tech.garrador.fafa.util.Utility;

public class ArticlesAdapter extends BaseAdapter {

    /**
     * The Activity both inflates rows and starts the lecturer screen when a nickname in a row is
     * tapped.
     */
    private Activity context;
    private ArrayList<Article> articles;
    private LayoutInflater inflater;

    public ArticlesAdapter(Activity context, ArrayList<Article> articles) {
        this.context = context;
        this.articles = articles;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Only the reference changes here and notifyDataSetChanged is not called, so the caller must
     * notify before the new data shows.
     */
    public void setArticles(ArrayList<Article> articles) {
        this.articles = articles;
    }

    /**
     * Scans every entry and keeps the last index whose article id equals the given one, so ids [4,
     * 7, 7] with id 7 give index 2. With no match nothing is replaced and no redraw happens.
     */
    public void updateItemData(Article article) {

        int location = -1;
        for (int i = 0; i < articles.size(); i++) {
            if (articles.get(i).getArticleId() == article.getArticleId()) {
                location = i;
            }
        }
        if (location == -1) {
            return;
        }

        articles.set(location, article);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public Object getItem(int position) {
        return articles.get(position);
    }

    /**
     * Row ids are plain positions, so they shift whenever entries are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Type 1 marks articles whose image URL is non-null and non-empty, and type 0 marks the rest,
     * matching the two types reported by getViewTypeCount.
     */
    @Override
    public int getItemViewType(int position) {
        if (articles.get(position).getImageUrl() != null && !articles.get(position).getImageUrl().isEmpty()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolderWithoutPhoto vh;
        // Only a freshly inflated row looks up its views; a recycled row reuses the holder already
        // stored as its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_articles, null);
            vh = new ViewHolderWithoutPhoto();
            vh.title = (AppCompatTextView) convertView.findViewById(R.id.articleTitle);
            vh.summary = (AppCompatTextView) convertView.findViewById(R.id.article_summary);
            vh.name = (AppCompatTextView) convertView.findViewById(R.id.articleName);
            vh.comment = (AppCompatTextView) convertView.findViewById(R.id.item_article_comment);
            vh.time = (AppCompatTextView) convertView.findViewById(R.id.articleTime);
            vh.lookTimes = (AppCompatTextView) convertView.findViewById(R.id.article_look_times);
            vh.photo = (AppCompatImageView) convertView.findViewById(R.id.article_imageUrl);
            convertView.setTag(vh);
        }
        vh = (ViewHolderWithoutPhoto) convertView.getTag();
        vh.title.setText(articles.get(position).getTitle());
        vh.summary.setText(articles.get(position).getSummary());
        vh.name.setText(articles.get(position).getLectureNickname());
        String time = TimeFormart.formatTimeStyleTwo(articles.get(position).getAddTime());
        vh.time.setText(time);
        // The read count is widened to double for Utility.getAmountFormat, and the 次 suffix is
        // appended to the formatted amount.
        String lookTimes = Utility.getAmountFormat((double) articles.get(position).getReadNumber()) + "次";
        vh.lookTimes.setText(lookTimes);
        String url = articles.get(position).getImageUrl();
        // When Utility.isEmpty reports the URL empty, the bundled niu image is shown. Otherwise
        // the remote image loads with corners rounded by 3 pixels.
        if (Utility.isEmpty(url)) {
            Glide.with(context).load(Integer.valueOf(R.mipmap.niu)).into(vh.photo);
        } else {
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(3));
            Glide.with(context).load(url).apply(options).into(vh.photo);
        }
        // The listener is set on every bind and replaces the one from the row's previous position.
        // A tap therefore uses the position captured here and passes that article's lecturer id,
        // with tab index 1.
        vh.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, LectureFamousActivity.class);
                intent.putExtra("extra_id", Integer.valueOf(articles.get(position).getLectureId()));
                intent.putExtra("extra_tab", 1);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolderWithoutPhoto {
        AppCompatTextView title, summary, name, comment, time, lookTimes;
        AppCompatImageView photo;
    }
}
