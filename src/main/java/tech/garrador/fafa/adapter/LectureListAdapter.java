/*
 * Fills rows of a lecturer list from Lecture items. BaseQuickAdapter inflates item_lecture_list
 * for each row and hands convert the row's holder and the lecture at that position. convert loads
 * the avatar through GlideUtils with rounded corners and sets the name, description, skill and
 * tweet-count texts, the last two with fixed prefixes. It also registers the ask button, so taps
 * on it reach the adapter's child-click listener rather than the row click.
 */
package tech.garrador.fafa.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.util.GlideUtils;

public class LectureListAdapter extends BaseQuickAdapter<Lecture,LectureListAdapter.LectureViewHolder> {
    /**
     * Used for the avatar image request in every convert call.
     */
    private Context mContext;
    public LectureListAdapter(Context context,List<Lecture> list){
        super(R.layout.item_lecture_list,list);
        mContext = context;
    }

    @Override
    protected void convert(LectureViewHolder helper, Lecture item) {
        //头像
        GlideUtils.loadImageViewWithRoundedCorner(mContext,item.getAvatarPic6(),helper.ivLectureAvatar,3);
        //名称
        helper.tvLectureName.setText(item.getNickName());
        //个人描述
        helper.tvLectureInfo.setText(item.getSenior());
        //能力圈
        helper.tvSkill.setText("能力圈： " + item.getProfessional());
        //快报数
        helper.tvTweetCount.setText("电讯： " + item.getTweetCount());
        //设置提问按钮监听
        helper.addOnClickListener(R.id.btn_ask);
    }


    public class LectureViewHolder extends BaseViewHolder{
        @BindView(R.id.iv_lecture_avatar)
        AppCompatImageView ivLectureAvatar;
        @BindView(R.id.tv_lecture_name)
        AppCompatTextView tvLectureName;
        @BindView(R.id.btn_ask)
        AppCompatButton btnAsk;
        @BindView(R.id.tv_lecture_info)
        AppCompatTextView tvLectureInfo;
        @BindView(R.id.tv_skill)
        AppCompatTextView tvSkill;
        @BindView(R.id.tv_tweet_count)
        AppCompatTextView tvTweetCount;
        @BindView(R.id.tv_answer_count)
        AppCompatTextView tvAnswerCount;

        public LectureViewHolder(View view) {
            super(view);
            // Binding in the constructor lets convert write to the view fields directly, without
            // looking them up per row.
            ButterKnife.bind(this, view);
        }

    }
}
