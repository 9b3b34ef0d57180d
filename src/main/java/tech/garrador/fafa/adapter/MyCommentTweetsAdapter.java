/*
 * Lists TweetComment entries in a ListView, one my_comment_tweets_list_item row each, showing the
 * lecturer's name, the title, the comment text and an avatar. getView builds a ViewHolder only for
 * a newly inflated row and keeps it in the row's tag; recycled rows take it back from there.
 * Tapping a row opens TweetsDetailActivity for the tweet the comment belongs to.
 */
package tech.garrador.fafa.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tarena.utils.ImageCircleView;

import java.util.ArrayList;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.old_activity.TweetsDetailActivity;
import tech.garrador.fafa.entity.Tweet;
import tech.garrador.fafa.entity.TweetComment;
import tech.garrador.fafa.util.AvatarUtility;

/**
 * 个人中心-我评论的快报适配器，绑定item视图
 */
public class MyCommentTweetsAdapter extends BaseAdapter {

    private ArrayList<TweetComment> lisBean;
    private LayoutInflater inflater;
    private Context context;

    /**
     * 得到一个MyCommentTweetsAdapter对象
     *
     * @param lisBean2 传入进来的一个List数组对象
     * @param context2 传入的当前的Activity上下文
     */
    public MyCommentTweetsAdapter(ArrayList<TweetComment> lisBean2, Context context2) {
        this.lisBean = lisBean2;
        this.context = context2;
        inflater = LayoutInflater.from(context2);
    }

    /**
     * Only replaces the reference; notifyDataSetChanged is still needed for the list to show the
     * new entries.
     */
    public void setTweetComment(ArrayList<TweetComment> lisBean2) {
        lisBean = lisBean2;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows and getView is not
        // reached.
        return lisBean != null ? lisBean.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return lisBean != null ? lisBean.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView lectureName;
        TextView articleTitle;
        TextView commentContent;
        ImageCircleView qasUserImg;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.my_comment_tweets_list_item, null);
            viewHolder = new ViewHolder();

            viewHolder.lectureName = (TextView) convertView
                    .findViewById(R.id.lv_comment_tweets_tv_lecture);
            viewHolder.articleTitle = (TextView) convertView
                    .findViewById(R.id.lv_comment_tweets_tv_title);
            viewHolder.commentContent = (TextView) convertView
                    .findViewById(R.id.lv_comment_tweets_tv_comment);
            viewHolder.qasUserImg = (ImageCircleView) convertView
                    .findViewById(R.id.lv_comment_tweets_person_img);
            // 将Hold对象其放入View视图中
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A colon is appended to the lecturer's name before it is shown.
        viewHolder.lectureName.setText(lisBean.get(position).getLectureNickName() + ":");
        viewHolder.articleTitle.setText(lisBean.get(position).getTitle());
        viewHolder.commentContent.setText(lisBean.get(position).getContent());

        // A new AvatarUtility is made on every bind to load this row's avatar into the round image
        // view.
        new AvatarUtility(context).showImage(lisBean.get(position).getAvatar(),
                viewHolder.qasUserImg);

        // A fresh listener is set on each bind, so a recycled row opens the tweet of its current
        // position and not of the one it first showed.
        convertView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Tweet tweet = new Tweet();
                // Only the tweet id is filled in, converted with Integer.valueOf before it is
                // stored in the Tweet passed under the key tweet.
                tweet.setTweetId(Integer.valueOf(lisBean.get(position).getTweetID()));
                Intent intent = new Intent();
                intent.setClass(context, TweetsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("tweet", tweet);
                intent.putExtras(bundle);

                // 评论的Tweet详情
                context.startActivity(intent);
            }

        });
        return convertView;
    }

}
