/*
 * Lists store comments in one of two forms fixed at construction. Type 0 shows each commenter's
 * avatar, name, time and text. Any other type shows the user's own comments with the lecturer
 * name, item title and text. Only the second form makes rows clickable; a tap opens the item's
 * download screen with a store object that carries just the commodity id.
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
import tech.garrador.fafa.activity.old_activity.StoreDownloadActivity;
import tech.garrador.fafa.entity.CommodityAppraisal;
import tech.garrador.fafa.entity.Store;
import tech.garrador.fafa.util.AvatarUtility;
import tech.garrador.fafa.util.Utility;

public class StoreCommentAdapter extends BaseAdapter {

    private ArrayList<CommodityAppraisal> commodityAppraisals;
    private Context context;
    /**
     * Set once in the constructor, so one adapter inflates only one of the two layouts and a
     * recycled row always carries the matching holder type.
     */
    private int type;

    public StoreCommentAdapter(Context context, ArrayList<CommodityAppraisal> commodityAppraisals, int type) {
        this.context = context;
        this.commodityAppraisals = commodityAppraisals;
        this.type = type;
    }

    /**
     * Only swaps the list reference; nothing here notifies the list view.
     */
    public void setArticleComment(ArrayList<CommodityAppraisal> commodityAppraisals) {
        this.commodityAppraisals = commodityAppraisals;
    }

    @Override
    public int getCount() {
        return commodityAppraisals.size();
    }

    @Override
    public Object getItem(int i) {
        return commodityAppraisals.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (type == 0) {
            // A new row gets its holder as the tag and a recycled row reuses it; all four fields
            // are rewritten below, so no value from an earlier position remains.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_store_comment_list, null);
                ViewHolder holder = new ViewHolder();
                holder.storeUserImg = (ImageCircleView) view.findViewById(R.id.store_comment_img);
                holder.userName = (TextView) view.findViewById(R.id.store_comment_name);
                holder.commentTime = (TextView) view.findViewById(R.id.store_comment_time);
                holder.commentContent = (TextView) view.findViewById(R.id.store_comment_content);
                view.setTag(holder);
            }
            ViewHolder tag = (ViewHolder) view.getTag();
            // A colon is appended so the name reads as a prefix to the comment text.
            tag.userName.setText(commodityAppraisals.get(position).getUserNickName() + ":");
            tag.commentTime.setText(commodityAppraisals.get(position).getAddTime());
            tag.commentContent.setText(commodityAppraisals.get(position).getComment());
            String imageUrl = commodityAppraisals.get(position).getUserAvatar();
            // A new AvatarUtility is created on each bind to load the avatar URL into the round
            // image view.
            new AvatarUtility(context).showImage(imageUrl, tag.storeUserImg);
        } else {  //我的评论
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_my_comment_list, null);
                MyCommentsHolder holder = new MyCommentsHolder();
                holder.lectureName = (TextView) view.findViewById(R.id.comment_my_name);
                holder.articleTitle = (TextView) view.findViewById(R.id.comment_my_title);
                holder.commentContent = (TextView) view.findViewById(R.id.comment_my_content);
                holder.qasUserImg = (ImageCircleView) view.findViewById(R.id.my_comment_img);
                view.setTag(holder);
            }
            MyCommentsHolder holder = (MyCommentsHolder) view.getTag();
            // The same colon suffix as in the other form, here on the lecturer's nickname.
            holder.lectureName.setText(commodityAppraisals.get(position).getLectureNickName() + ":");
            holder.articleTitle.setText(commodityAppraisals.get(position).getTitle());
            holder.commentContent.setText(commodityAppraisals.get(position).getComment());
            new AvatarUtility(context).showImage(commodityAppraisals.get(position).getUserAvatar(), holder.qasUserImg);
            // The listener is replaced on each bind and reads the item at tap time, so a recycled
            // row opens the commodity for its current position.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Without a network connection, the tap does nothing.
                    if (Utility.isInternetAvailable(context)) {
                        Intent intent = new Intent();
                        intent.setClass(context, StoreDownloadActivity.class);
                        Bundle bundle = new Bundle();
                        // Only the id is set on a fresh Store, so the download screen receives an
                        // item whose other fields keep their defaults.
                        Store store = new Store();
                        int id = commodityAppraisals.get(position).getCommodityID();
                        store.setId(id);
                        bundle.putSerializable("Commodities", store);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            });
        }
        return view;
    }

    class ViewHolder {
        ImageCircleView storeUserImg;
        TextView userName;
        TextView commentTime;
        TextView commentContent;
    }
    class MyCommentsHolder {
        TextView lectureName;
        TextView articleTitle;
        TextView commentContent;
        ImageCircleView qasUserImg;
    }
}
