/*
 * Renders TextLive records as rows of item_lecture_text_live_history. For each position
 * BaseQuickAdapter calls convert with the row holder, which shows the title, the summary and a
 * formatted publish time. The holder's three text views are bound by ButterKnife when the holder
 * is constructed.
 */
package tech.garrador.fafa.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.TextLive;
import tech.garrador.fafa.util.TimeFormart;

/**
 * 直播记录 适配器
 */
public class LectureTextLiveHistoryAdapter extends BaseQuickAdapter<TextLive,LectureTextLiveHistoryAdapter.ListViewHolder> {
    private Context mContext;
    public LectureTextLiveHistoryAdapter(Context context,List<TextLive> list){
        super(R.layout.item_lecture_text_live_history,list);
        mContext = context;
    }

    @Override
    protected void convert(ListViewHolder helper, TextLive item) {
        //直播名称
        helper.tvLiveName.setText(item.getTitle());
        //直播描述
        helper.tvLiveContent.setText(item.getSummary());
        //直播发布时间
        helper.tvLiveDate.setText(TimeFormart.formatTimeStyleFour(item.getPublishTime()));
    }

    public class ListViewHolder extends BaseViewHolder{
        @BindView(R.id.tv_live_name)
        AppCompatTextView tvLiveName;
        @BindView(R.id.tv_live_content)
        AppCompatTextView tvLiveContent;
        @BindView(R.id.tv_live_date)
        AppCompatTextView tvLiveDate;

        public ListViewHolder(View view) {
            super(view);
            // Binding here fills the three fields before convert reads them.
            ButterKnife.bind(this, view);
        }
    }
}
