/*
 * Feeds question rows to a ListView through a cached ViewHolder, showing the lecturer avatar,
 * question text, lecturer name, post time and field. Tapping the avatar or the name opens the
 * lecturer page for that row. Tapping the row opens the detail page with the question, the whole
 * list and its position. A single item can be refreshed in place: updateItemData replaces the
 * matching entry and posts its index to a Handler, whose handleMessage calls updateItem to rebind
 * the visible child of the ListView given to the constructor.
 */
package tech.garrador.fafa.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.old_activity.LectureFamousActivity;
import tech.garrador.fafa.activity.old_activity.QasDetailActivity;
import tech.garrador.fafa.entity.QuestionAnswer;
import tech.garrador.fafa.util.AvatarUtility;
import tech.garrador.fafa.util.TimeFormart;

/**
 * 问答列表适配器
 *
 */

public class QasFragmentQasListAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<QuestionAnswer> lisBean;

    // 通过引用传递数据集
    public void setQuestionAnswer(ArrayList<QuestionAnswer> lisBean) {
        // The list is kept by reference, not copied, and the ListView is not notified, so the
        // caller must refresh the adapter.
        this.lisBean = lisBean;
    }

    public QasFragmentQasListAdapter(ArrayList<QuestionAnswer> lisBean, Activity activity, ListView listView) {
        this.lisBean = lisBean;
        this.activity = activity;
        this.mListView = listView;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row then.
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

    /**
     * 更新子項中的數據,但是不是在這個函數中,而是在`updateItem(int index)`方法中。
     * @param item
     */
    public void updateItemData(QuestionAnswer item) {
        Message msg = Message.obtain();
        int index = -1;
        // There is no break, so with duplicate ids the last match wins: ids [4, 9, 4] searched for
        // 4 give index 2.
        for (int i = 0; i < lisBean.size(); i++) {
            if (lisBean.get(i).getId() == item.getId()) {
                index = i;
            }
        }
        msg.arg1 = index;

        // With no match nothing is replaced and no message is sent.
        if (index == -1) {
            return;
        }
        lisBean.set(index, item);  //更新在了原來的集合中，但getView()並沒有在此處調用。
        // The row is rebound later in handleMessage, not inside this call.
        handler.sendMessage(msg);
    }

    /**
     * Built with no Looper argument, so updateItem runs on the looper of the thread that created
     * the adapter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updateItem(msg.arg1);
        }
    };

    private ListView mListView;

    private void updateItem(int itemIndex) {
        // The ListView comes from the constructor; if it was null, only the data is updated.
        if (mListView == null) {
            return;
        }

        int first = mListView.getFirstVisiblePosition();

        // Worked example: item 7 with first visible position 5 gives child 2. For an item off
        // screen getChildAt returns null, and getView then inflates a detached row.
        final View view = mListView.getChildAt(itemIndex - first);

        getView(itemIndex, view, mListView);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // position is below getCount, so lisBean is non-null here.
        final QuestionAnswer questionAnswer = lisBean.get(position);
        if (convertView == null) {
            // With a null root, the layout parameters of the row's root element are not applied.
            convertView = inflater.inflate(R.layout.item_qual_qas_list, null);
            holder = new ViewHolder();
            holder.qasLectureImg = convertView.findViewById(R.id.qas_lecture_img);
            holder.qasContent = convertView.findViewById(R.id.qas_content);
            holder.qasLectureName = convertView.findViewById(R.id.qas_lecture_name);
            holder.qasTime = convertView.findViewById(R.id.qas_time);
            holder.qsaProfessional = convertView.findViewById(R.id.qas_lecture_professional);
            // The tag carries the holder, so recycled rows skip the lookups; any convertView
            // passed in must have come from this method.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A new AvatarUtility is built on every bind.
        new AvatarUtility(activity).showImage(questionAnswer.getLectureAvatar(), holder.qasLectureImg);
        holder.qasContent.setText(questionAnswer.getContent());
        holder.qasLectureName.setText(questionAnswer.getLectureNickName());
        holder.qasTime.setText(TimeFormart.formatTimeStyleTwo(questionAnswer.getPostTime()));
        holder.qsaProfessional.setText(questionAnswer.getQuestionProfessional());

        // Listeners are set again on every bind, so a recycled row acts on its current position.
        holder.qasLectureImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads the list at click time, so after setQuestionAnswer it uses whatever item
                // now sits at this position.
                QuestionAnswer questionAnswer = lisBean.get(position);
                Intent intent = new Intent();
                intent.setClass(activity, LectureFamousActivity.class);
                intent.putExtra("extra_id", Integer.valueOf(questionAnswer.getLectureID()));
                // The lecturer page gets the lecturer id through Integer.valueOf and the fixed tab
                // value 5.
                intent.putExtra("extra_tab", 5);
                activity.startActivity(intent);
            }
        });
        // Same target and extras as the avatar tap.
        holder.qasLectureName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                QuestionAnswer questionAnswer = lisBean.get(position);
                Intent intent = new Intent();
                intent.setClass(activity, LectureFamousActivity.class);
                intent.putExtra("extra_id", Integer.valueOf(questionAnswer.getLectureID()));
                intent.putExtra("extra_tab", 5);
                activity.startActivity(intent);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, QasDetailActivity.class);
                Bundle bundle = new Bundle();
                // Uses the item captured at bind time, unlike the lecturer taps. putSerializable
                // compiles only because QuestionAnswer and ArrayList are Serializable.
                bundle.putSerializable("questionAnswer", questionAnswer);
                bundle.putSerializable("lisBean", lisBean);
                bundle.putInt("position", position);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Inner holder caching the five views of one row.
     */
    class ViewHolder {
        ImageView qasLectureImg;
        TextView qasContent;
        TextView qasLectureName;
        TextView qsaProfessional;
        TextView qasTime;

    }
}
