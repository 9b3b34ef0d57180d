/*
 * Shows lesson rows from Column entities using the item_person_lesson layout. For each row,
 * convert loads a rounded cover, prints the lecturer label followed by the nickname, and shows the
 * group name. It also registers the study button as a child click target. The ViewHolder gets its
 * views from ButterKnife when it is constructed.
 */
package tech.garrador.fafa.adapter;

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
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.Column;
import tech.garrador.fafa.util.GlideUtils;
import tech.garrador.fafa.ffcommon.FFCommonTools;

public class PersonLessonListAdapter extends BaseQuickAdapter<Column, PersonLessonListAdapter.ViewHolder> {

    public PersonLessonListAdapter(List<Column> data) {
        super(R.layout.item_person_lesson, data);
    }


    @Override
    protected void convert(ViewHolder helper, Column item) {
        // The cover is loaded through GlideUtils with the application instance as context and a
        // corner radius of 10.
        GlideUtils.loadImageViewWithRoundedCorner(FafaApplication.getInstance(), item.getImage(), helper.ivCover, 10);
        String name = "主讲讲师：";
        // A null nickname shows as an empty string after the lecturer label.
        helper.tvAuthor.setText(name + FFCommonTools.safeString(item.getLectureNickName()));
        helper.tvName.setText(item.getProductGroupName());
        // Taps on btn_study reach the adapter's child-click listener together with the row
        // position. This method sets no listener on the rest of the row.
        helper.addOnClickListener(R.id.btn_study);
    }


    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_cover)
        AppCompatImageView ivCover;
        @BindView(R.id.tv_name)
        AppCompatTextView tvName;
        @BindView(R.id.tv_author)
        AppCompatTextView tvAuthor;
        @BindView(R.id.btn_study)
        AppCompatButton btnStudy;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
