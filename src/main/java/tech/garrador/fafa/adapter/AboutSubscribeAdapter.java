/*
 * Feeds a looping gallery of lecturers. The adapter reports a near-endless item count and maps
 * each position back onto the lecture list with a modulo, so the same lectures repeat as the user
 * scrolls. getView inflates or recycles a row and fills the nickname and avatar from the wrapped
 * lecture. It also wires a tap to open that lecturer's page, passing the user id under extra_id.
 * The list and activity passed to the constructor are kept by reference.
 */
package tech.garrador.fafa.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.old_activity.LectureFamousActivity;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.util.AvatarUtility;

public class AboutSubscribeAdapter extends BaseAdapter {

    private ArrayList<Lecture> lisBean;
    private Activity activity;
    private LayoutInflater inflater;

    public AboutSubscribeAdapter(ArrayList<Lecture> lisBean, Activity activity) {
        super();
        this.lisBean = lisBean;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE lets the gallery scroll very far, and getItem wraps every position
        // back into the real list.
        return Integer.MAX_VALUE;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Lecture getItem(int position) {
        //循环展示数据
        if (lisBean != null) {
            // Example: with 3 lectures, position 7 gives 7 % 3 = 1, which is the second lecture.
            return lisBean.get(position % lisBean.size());
        } else {
            return null;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final Lecture lecture = getItem(position);
        if (convertView == null) {
            // The holder lookups run only when a fresh row is inflated; recycled rows reuse the
            // ViewHolder stored in their tag.
            convertView = inflater.inflate(R.layout.item_gallery, null);
            holder = new ViewHolder();
            holder.tvLectureSatisfaction = (TextView) convertView
                    .findViewById(R.id.tv_lecture_satisfaction);
            holder.tvLectureNickName = (TextView) convertView
                    .findViewById(R.id.tv_lecture_nickname);
            holder.tvSubscribes = (TextView) convertView
                    .findViewById(R.id.tv_subscibes);
            holder.imgAvatar = (ImageView) convertView.findViewById(R.id.iv_lecturehead);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvLectureNickName.setText(lecture.getNickName());
        AvatarUtility avatarUtility = new AvatarUtility(activity);
        avatarUtility.showImage(getItem(position).getAvatar(), holder.imgAvatar);

        // The listener is replaced on every bind, so a recycled row opens the lecture it now
        // shows, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, LectureFamousActivity.class);
                intent.putExtra("extra_id", Integer.valueOf(lecture.getUserID()));
                activity.startActivity(intent);
            }
        });

        return convertView;
    }

    class ViewHolder {
        // 头像
        ImageView imgAvatar;
        // name
        TextView tvLectureNickName;
        // 订阅人数
        TextView tvSubscribes;
        //讲师的满意度
        TextView tvLectureSatisfaction;

    }
}
