/*
 * Renders a chat between the user and a secretary as a list. Each row's layout is chosen from the
 * message's origin value, and the matching avatar is loaded into it. Rows are inflated fresh on
 * each call, and setMessage swaps the list reference without notifying the list view.
 */
package tech.garrador.fafa.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.Message;
import tech.garrador.fafa.util.AvatarUtility;

public class SecretaryMsgChatAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private ArrayList<Message> lisBean;
    private Activity activity;

    public void setMessage(ArrayList<Message> lisBean) {
        this.lisBean = lisBean;
    }

    public SecretaryMsgChatAdapter(ArrayList<Message> lisBean, Activity activity) {
        this.lisBean = lisBean;
        this.activity = activity;
        mLayoutInflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return lisBean != null ? lisBean.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return lisBean != null ? lisBean.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The recycled view argument is ignored and each call inflates a new row, so the holder
        // stored as the tag is never read back here.
        Message msgs = lisBean.get(i);
        int original = msgs.getOriginal();
        View chatView = null;
        // Origin 2 selects the incoming layout with the secretary avatar. Origin 1 selects the
        // outgoing layout with the user avatar.
        if (original == 2) {
            chatView = mLayoutInflater.inflate(R.layout.secretary_list_message_chat_in, null);
        } else if (original == 1) {
            chatView = mLayoutInflater.inflate(R.layout.secretary_list_message_chat_out, null);
        }
        ViewHolder holder = new ViewHolder();
        holder.messageTime = (TextView) chatView.findViewById(R.id.secretary_list_message_chat_time);
        holder.messageContent = (TextView) chatView.findViewById(R.id.secretary_list_message_chat_content);
        holder.imgAvatar = (ImageView) chatView.findViewById(R.id.secretary_img_avatar);
        chatView.setTag(holder);
        holder.messageTime.setText(msgs.getPostTime());
        holder.messageContent.setText(msgs.getContent());
        if (original == 2) {
            new AvatarUtility(activity).showImage(msgs.getSecretaryAvatar(), holder.imgAvatar);
        } else if (original == 1) {
            new AvatarUtility(activity).showImage(msgs.getUserAvatar(), holder.imgAvatar);
        }
        return chatView;
    }

    class ViewHolder {

        TextView messageTime;
        TextView messageContent;
        ImageView imgAvatar;

    }
}
