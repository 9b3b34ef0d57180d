/*
 * Fills a list of lecturers, where each row shows an avatar, name, shortened organisation, prices,
 * satisfaction and answer count. getView reuses a recycled row when one is passed in, keeping its
 * looked-up views in a ViewHolder stored as the row's tag. Tapping the row opens
 * LectureFamousActivity for that lecturer, and tapping the question button calls Utility.isLogin
 * with the activity. setLecture swaps the backing list but does not notify the list's observers.
 */
package tech.garrador.fafa.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.old_activity.LectureFamousActivity;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.util.AvatarUtility;
import tech.garrador.fafa.util.Utility;

public class QasFragmentLecturesListAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<Lecture> lisBean;

    /**
     * Replaces the list without calling notifyDataSetChanged, so the caller must do that for the
     * list to redraw.
     */
    public void setLecture(ArrayList<Lecture> lisBean) {
        this.lisBean = lisBean;
    }

    public QasFragmentLecturesListAdapter(ArrayList<Lecture> lisBean, Activity activity) {
        this.lisBean = lisBean;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return lisBean != null ? lisBean.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return lisBean != null ? lisBean.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so an id follows the slot, not the lecturer, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The lecture is read here and captured by the row click listener below, so each tap uses
        // the lecturer bound in this call.
        Lecture lecture = lisBean.get(position);
        ViewHolder holder;
        // Only a fresh row inflates the layout and looks up its views. A recycled row gets its
        // ViewHolder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_qas_fragment_lectures_list, null);
            holder = new ViewHolder();
            holder.imgLectureAvatar = convertView.findViewById(R.id.img_lecture_avatar);
            holder.tvLectureNickName = convertView.findViewById(R.id.tv_lecture_nickname);
            holder.tvLectureOrganization = convertView.findViewById(R.id.tv_lecture_organization);
            holder.tvLecturepromotionprice = convertView.findViewById(R.id.tv_lecture_promotion_price);
            holder.tvLecturePrice = convertView.findViewById(R.id.tv_lecture_price);
            holder.tvLectureSatisfaction = convertView.findViewById(R.id.tv_lecture_satisfaction);
            holder.tvLectureAnswerCount = convertView.findViewById(R.id.tv_lecture_answer_count);
            holder.btnLectureQuestion = convertView.findViewById(R.id.btn_lecture_question);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        new AvatarUtility(activity).showImage(lecture.getAvatar(), holder.imgLectureAvatar);
        holder.tvLectureNickName.setText(lecture.getNickName());
        String owenOrganization = lecture.getOwenOrganization();
        if (!Utility.isEmpty(owenOrganization)) {
            // An organisation longer than 6 characters is cut to its first 6 with no ellipsis, and
            // an empty one is cleared.
            if (owenOrganization.length() > 6)
                owenOrganization = owenOrganization.substring(0, 6);
            holder.tvLectureOrganization.setText(owenOrganization);
        } else {
            holder.tvLectureOrganization.setText("");
        }
        holder.tvLecturepromotionprice.setText("\u00A5" + lecture.getPromotionPrice());
        holder.tvLecturePrice.setText("\u00A5" + lecture.getQuestionPrice());
        holder.tvLecturePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // When the promotion price equals the normal price, the struck-through price is hidden but
        // keeps its space.
        if (lecture.getPromotionPrice() == lecture.getQuestionPrice()) {
            holder.tvLecturePrice.setVisibility(View.INVISIBLE);
        } else {
            holder.tvLecturePrice.setVisibility(View.VISIBLE);
        }
        // Multiplies by 20 and truncates to a whole number: 4.5 gives 90, which shows as "90%".
        String satisfaction = String.valueOf((int) (lecture.getSatisfaction() * 20.0));
        holder.tvLectureSatisfaction.setText(satisfaction + "%");
        holder.tvLectureAnswerCount.setText(String.valueOf(lecture.getAnswerCount()));
        // Both listeners are set on every call, replacing the ones left from the row's previous
        // item.
        holder.btnLectureQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.isLogin(activity);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, LectureFamousActivity.class);
                // The lecturer's user id goes in as extra_id, and extra_tab is fixed at 5 for
                // every lecturer.
                intent.putExtra("extra_id", Integer.valueOf(lecture.getUserID()));
                intent.putExtra("extra_tab", 5);
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches a row's views so a recycled row skips the findViewById calls.
     */
    class ViewHolder {
        //主讲人头像
        ImageView imgLectureAvatar;
        //主讲人姓名
        TextView tvLectureNickName;
        //主讲人组织
        TextView tvLectureOrganization;
        //提问价格
        TextView tvLecturepromotionprice;
        /**
         * Normal question price, drawn struck through and hidden when it equals the promotion
         * price.
         */
        TextView tvLecturePrice;
        //满意度
        TextView tvLectureSatisfaction;
        //响应数
        TextView tvLectureAnswerCount;
        //提问按钮
        Button btnLectureQuestion;
    }

}
