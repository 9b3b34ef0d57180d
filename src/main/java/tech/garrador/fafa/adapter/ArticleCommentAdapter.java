/*
 * Shows article comments in one of two layouts, chosen by the type passed to the constructor. Type
 * 0 lists comments on an article, with commenter name, time, text and avatar. Any other value
 * lists the user's own comments, with lecturer name, article title and text. Only rows in the
 * second layout respond to taps, which open ArticleActivity for the commented article. Both
 * branches fill every field on each bind, so recycled rows show only the current comment.
 */
package tech.garrador.fafa.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tarena.utils.ImageCircleView;

import java.util.ArrayList;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.old_activity.ArticleActivity;
import tech.garrador.fafa.entity.Article;
import tech.garrador.fafa.entity.ArticleComment;
import tech.garrador.fafa.util.AvatarUtility;

public class ArticleCommentAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ArticleComment> articleComments;
    /**
     * Set only in the constructor, so every recycled view carries the holder class created by the
     * same branch, and the getTag casts match.
     */
    private int type;

    public ArticleCommentAdapter(Context context, ArrayList<ArticleComment> articleComments, int type) {
        this.context = context;
        this.articleComments = articleComments;
        this.type = type;

    }

    /**
     * Replaces the list without notifying, so the caller must call notifyDataSetChanged. The list
     * must not be null, because getCount reads its size.
     */
    public void setArticleComment(ArrayList<ArticleComment> articleComments) {
        this.articleComments = articleComments;
    }

    @Override
    public int getCount() {
        return articleComments.size();
    }


    @Override
    public Object getItem(int position) {
        return articleComments.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (this.type == 0) {

            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_artice_comment, null);
                holder = new ViewHolder();
                holder.userName = (TextView) convertView.findViewById(R.id.tv_userName);
                holder.commentTime = (TextView) convertView.findViewById(R.id.tv_commentTime);
                holder.commentContent = (TextView) convertView.findViewById(R.id.tv_comment);

                holder.qasUserImg = (ImageCircleView) convertView.findViewById(R.id.qas_user_img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.userName.setText(articleComments.get(position).getCommentatorNickName());
            holder.commentTime.setText(articleComments.get(position).getAddTime());
            holder.commentContent.setText(articleComments.get(position).getContent());

            // A new AvatarUtility is created on every bind to load the commenter's avatar into the
            // circle view.
            AvatarUtility avatarUtility = new AvatarUtility(context);
            avatarUtility.showImage(articleComments.get(position).getAvatar(), holder.qasUserImg);
        } else {

            MyCommentsHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_my_news_comment, null);
                holder = new MyCommentsHolder();
                holder.lectureName = (TextView) convertView.findViewById(R.id.tv_lecture_name);
                holder.articleTitle = (TextView) convertView.findViewById(R.id.tv_article_title);
                holder.commentContent = (TextView) convertView.findViewById(R.id.tv_comment_content);
                holder.qasUserImg = (ImageCircleView) convertView.findViewById(R.id.iv_mycomments);
                convertView.setTag(holder);
            } else {
                holder = (MyCommentsHolder) convertView.getTag();
            }
            // The trailing colon sets the lecturer name apart from the article title, so a name X
            // is shown as "X:".
            holder.lectureName.setText(articleComments.get(position).getLectureNickName() + ":");
            holder.articleTitle.setText(articleComments.get(position).getTitle());
            holder.commentContent.setText(articleComments.get(position).getContent());
            AvatarUtility avatarUtility = new AvatarUtility(context);
            avatarUtility.showImage(articleComments.get(position).getAvatar(), holder.qasUserImg);
            // The listener reads the comment through the captured position when tapped, so it uses
            // the list as it stands at click time.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, ArticleActivity.class);
                    Bundle bundle = new Bundle();
                    // ArticleActivity receives a new Article, under the "Articles" key, that
                    // carries only the article id; no other article fields are set here.
                    Article article = new Article();
                    article.setArticleId(articleComments.get(position).getArticleID());
                    bundle.putSerializable("Articles", article);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

        }

        return convertView;
    }

    /**
     * Views for the type 0 comment layout, cached in the row's tag.
     */
    class ViewHolder {
        TextView userName;
        TextView commentTime;
        TextView commentContent;
        ImageCircleView qasUserImg;
    }


    /**
     * Views for the layout used by any non-zero type; its avatar view comes from iv_mycomments.
     */
    class MyCommentsHolder {
        TextView lectureName;
        TextView articleTitle;
        TextView commentContent;
        ImageCircleView qasUserImg;
    }

}
