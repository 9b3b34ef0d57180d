/*
 * Fills each row of a lecturer list from a Lecture list: avatar, nickname, organization, an online
 * marker and one statistic picked by the index given when the adapter is built. getView reuses
 * recycled row views, keeps their child views in a ViewHolder stored as the row's tag, and rebinds
 * every field for the current position. Tapping a row opens LectureFamousActivity with the
 * lecturer's user ID, while tapping the follow control shows a toast.
 */
package tech.garrador.fafa.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tarena.utils.ImageCircleView;

import java.util.ArrayList;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.old_activity.LectureFamousActivity;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.util.AvatarUtility;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

public class FindLectureListAdapter extends BaseAdapter {

    /**
     * Read on every getCount, getItem and getView call, so it must not be null, and changes to it
     * need notifyDataSetChanged before the list shows them.
     */
    private ArrayList<Lecture> lectures;
    private Activity activity;
    private int index;// 1粉丝2活跃3满意度

    public FindLectureListAdapter(ArrayList<Lecture> lectures, Activity activity, int index) {
        this.lectures = lectures;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public int getCount() {
        return lectures.size();
    }

    @Override
    public Lecture getItem(int position) {
        return lectures.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row IDs are the positions themselves, so an ID does not stay with a lecture if the list
        // is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A layout is inflated and its child views looked up only when no recycled view is
        // offered; later binds read them back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_livellecture, null);
            holder = new ViewHolder();
            holder.avatar = convertView.findViewById(R.id.list_lmage_livellecture);
            holder.name = convertView.findViewById(R.id.list_name_livellecture);
            holder.company = convertView.findViewById(R.id.list_company_livellecture);
            holder.typeNumber = convertView.findViewById(R.id.list_number_list_livellecture);
            holder.type = convertView.findViewById(R.id.list_fans_list_livellecture);
            holder.addFollow = convertView.findViewById(R.id.list_btn_livellecture);
            holder.isOnline = convertView.findViewById(R.id.list_on_line_livellecture);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(lectures.get(position).getNickName());
        // index picks the statistic label and number; for any other value both views keep whatever
        // text the layout or a recycled row already had.
        if (1 == index) {
            holder.type.setText(R.string.fans);
            String liveness = String.valueOf(lectures.get(position).getFansCount());
            holder.typeNumber.setText(liveness);
        } else if (2 == index) {
            holder.type.setText(R.string.activity);
            String liveness = String.valueOf(lectures.get(position).getLiveness());
            holder.typeNumber.setText(liveness);
        } else if (3 == index) {
            holder.type.setText(R.string.lecture_general_satisfaction);
            // Satisfaction is treated as a score out of 5 and the cast truncates rather than
            // rounds: 4.5 gives 0.9 × 100 = 90, shown as 90%.
            String satisfaction_survey = (int) ((lectures.get(position).getSatisfaction() / 5.0) * 100) + "%";
            holder.typeNumber.setText(satisfaction_survey);
        }
        holder.company.setText(lectures.get(position).getOwenOrganization());
        // Both branches set visibility because a recycled row may still carry the previous
        // lecturer's online state.
        if (lectures.get(position).isOnline()) {
            holder.isOnline.setVisibility(View.VISIBLE);
        } else {
            holder.isOnline.setVisibility(View.GONE);
        }
        Drawable drawable_addFollow = activity.getResources().getDrawable(R.drawable.im_add_friends);
        drawable_addFollow.setBounds(0, 0, drawable_addFollow.getMinimumWidth(), drawable_addFollow.getMinimumHeight());
        Drawable drawable_followed = activity.getResources().getDrawable(R.drawable.im_friends);
        drawable_followed.setBounds(0, 0, drawable_followed.getMinimumWidth(), drawable_followed.getMinimumHeight());
        // 加粉事件
        holder.addFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.showToast(FafaApplication.getInstance(),
                        FafaApplication.getInstance().getResources().getString(R.string.please_wait) + FafaApplication.getInstance().getResources().getString(R.string.unopen_function));
                if (Utility.isLogin(activity)) {
                    if (FafaApplication.isOpenIMLoad) {
                        String userID = String.valueOf(lectures.get(position).getUserID());
                    }
                }

            }
        });
        // 设置头像
        String wizjoyId = lectures.get(position).getAvatar();
        new AvatarUtility(activity).showImage(wizjoyId, holder.avatar, R.drawable.deflaut_avatar);

        // 跳转
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(activity, LectureFamousActivity.class);
                intent.putExtra("extra_id", lectures.get(position).getUserID());
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds the row's child views so findViewById runs only once per inflated row.
     */
    class ViewHolder {
        ImageCircleView avatar;
        ImageView isOnline;
        TextView name;
        TextView company;
        TextView typeNumber;
        TextView type;
        TextView addFollow;
    }
}
