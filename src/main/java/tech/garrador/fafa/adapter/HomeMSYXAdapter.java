/*
 * Binds Lesson items to rows that show the lecturer name, title, publish date, a rounded cover and
 * a circular avatar. The base adapter calls convert for each row with a holder that ButterKnife
 * filled in its constructor. Both images load through GlideUtils with the application instance
 * from FafaApplication as context rather than the row's context.
 */
package tech.garrador.fafa.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.garrador.fafa.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tarena.utils.ImageCircleView;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.util.DateTimeUtils;
import tech.garrador.fafa.util.GlideUtils;

public class HomeMSYXAdapter extends BaseQuickAdapter<Lesson, HomeMSYXAdapter.ViewHolder> {

    /**
     * Hands 0 to the base adapter as the layout id and gives no data list.
     */
    protected HomeMSYXAdapter() {
        super(0);
    }

    @Override
    protected void convert(ViewHolder helper, Lesson item) {
        helper.tvLecName.setText(item.getLectureNickName());
        helper.tvTitle.setText(item.getTitle());
        String timeDate = item.getPublicDate();
        // An empty or null publish date skips the update, so tvDate keeps the text it held when
        // the row was recycled.
        if (!TextUtils.isEmpty(timeDate)) {
            // The stored date string goes to DateTimeUtils.dateFormat together with the two
            // pattern strings, and the returned string is what the row shows.
            timeDate = DateTimeUtils.dateFormat(timeDate, "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd");
            helper.tvDate.setText(timeDate);
        }

        // The cover uses a corner radius of 10. The avatar goes through the separate avatar helper
        // into the circular view.
        GlideUtils.loadImageViewWithRoundedCorner(FafaApplication.getInstance(), item.getImage(), helper.ivCover, 10);
        GlideUtils.loadImageViewAvatar(FafaApplication.getInstance(), item.getLectureAvatarPic6(), helper.ivAvatar);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(tech.garrador.fafa.R.id.iv_avatar)
        ImageCircleView ivAvatar;
        @BindView(tech.garrador.fafa.R.id.iv_cover)
        AppCompatImageView ivCover;
        @BindView(tech.garrador.fafa.R.id.tv_lec_name)
        AppCompatTextView tvLecName;
        @BindView(R.id.tv_title)
        AppCompatTextView tvTitle;
        @BindView(tech.garrador.fafa.R.id.tv_date)
        AppCompatTextView tvDate;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
