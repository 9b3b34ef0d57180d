/*
 * Feeds a list of questions to a ListView, each row showing the question text, lecturer name,
 * formatted post time and field, and also holds static audio playback state. A single item can be
 * refreshed in place: updateItemData replaces the matching entry in the shared list and posts its
 * index to a Handler, whose handleMessage calls updateItem to rebind that row on screen;
 * setListView must have been called first. The player, timer and animation are static, so every
 * instance shares them, and stopPlay stops and clears them.
 */
package tech.garrador.fafa.adapter;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.QuestionAnswer;
import tech.garrador.fafa.util.TimeCount;
import tech.garrador.fafa.util.TimeFormart;

/**
 * 热门音频适配器
 */
public class QasFragmentListAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Static, so one player is shared by all instances; stopPlay releases it and sets it back to
     * null.
     */
    public static MediaPlayer mMediaPlayer;
    public static TimeCount time;
    public static AnimationDrawable animation;
    private static boolean isStartPlay;
    private ArrayList<QuestionAnswer> lisBean;

    // 通过引用传递数据集
    public void setQuestionAnswer(ArrayList<QuestionAnswer> lisBean) {
        // The list is kept by reference, not copied, and nothing here notifies the ListView, so
        // rows change only when the caller refreshes the adapter.
        this.lisBean = lisBean;
    }

    private int viewNumber;

    public QasFragmentListAdapter(ArrayList<QuestionAnswer> lisBean, Activity activity, int viewNumber) {
        this.lisBean = lisBean;
        this.activity = activity;
        this.viewNumber = viewNumber;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView never asks for rows in that case.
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A question's row: its text, lecturer, time and field.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_qual_qas_list, parent, false);
        }
        // position is always below getCount, so lisBean is non-null here.
        QuestionAnswer questionAnswer = lisBean.get(position);
        ((TextView) convertView.findViewById(R.id.qas_content)).setText(questionAnswer.getContent());
        ((TextView) convertView.findViewById(R.id.qas_lecture_name)).setText(questionAnswer.getLectureNickName());
        ((TextView) convertView.findViewById(R.id.qas_time)).setText(TimeFormart.formatTimeStyleTwo(questionAnswer.getPostTime()));
        ((TextView) convertView.findViewById(R.id.qas_lecture_professional)).setText(questionAnswer.getQuestionProfessional());
        return convertView;
    }

    private ListView mListView;

    public void setListView(ListView mListView) {
        this.mListView = mListView;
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

        // With no match the list is left unchanged and nothing is sent.
        if (index == -1) {
            return;
        }
        lisBean.set(index, item);  //更新在了原來的集合中，但getView()並沒有在此處調用。
        // The rebind happens later in handleMessage, on the looper of the thread that created the
        // adapter, not inside this call.
        handler.sendMessage(msg);
    }

    private void updateItem(int itemIndex) {
        // Without a ListView there is no row to rebind, though the data has already been replaced.
        if (mListView == null) {
            return;
        }

        int first = mListView.getFirstVisiblePosition();

        // 子视图位置相对第一个可见项再偏移一位
        final View view = mListView.getChildAt(itemIndex - first + 1);
        // Worked example: item 7 with first visible position 5 gives child 3. Outside the visible
        // children getChildAt returns null, and getView then inflates a new row that is never
        // attached.
        getView(itemIndex, view, mListView);
    }


    /**
     * Built with no Looper argument, so it runs on the looper of the constructing thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updateItem(msg.arg1);
        }
    };

    public static void stopPlay() {
        if (animation != null) {
            animation.stop();
            animation.selectDrawable(0);
        }

        if (time != null) {
            time.cancel();
            // onFinish is called right after cancel so the timer's finish handling also runs on a
            // stop.
            time.onFinish();
        }
        isStartPlay = false;

        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            // Nulling after release lets a later stopPlay skip the player instead of touching a
            // released one.
            mMediaPlayer = null;
        }
    }
}
