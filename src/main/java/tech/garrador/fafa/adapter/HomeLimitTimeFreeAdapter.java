/*
 * Binds Lesson items to item_home_limit_time_free rows that show a cover, title and lecturer. For
 * each row, convert either starts a Glide load of the cover with a shared rounded-corner
 * transform, or clears the cover. It then writes the lecturer label and the title. The transform
 * is created lazily by getTransform on the first row with an image, and it depends on the context
 * passed to the constructor.
 */
package tech.garrador.fafa.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.util.DensityTool;
import tech.garrador.fafa.view.RoundedCornersTransform;

public class HomeLimitTimeFreeAdapter extends BaseQuickAdapter<Lesson, HomeLimitTimeFreeAdapter.HomeLimitTimeFreeViewHolder> {
    private Context mContext;
    /**
     * Created by getTransform the first time a row has an image, then reused for every later row
     * with an image.
     */
    private RoundedCornersTransform transform;

    public class HomeLimitTimeFreeViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_cover)
        AppCompatImageView ivCover;
        @BindView(R.id.tv_lesson_name)
        AppCompatTextView tvLessonName;
        @BindView(R.id.tv_lesson_author)
        AppCompatTextView tvLessonAuthor;

        public HomeLimitTimeFreeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The context kept here is used for every Glide request and for converting the corner radius
     * from dp to pixels.
     */
    public HomeLimitTimeFreeAdapter(Context context, List<Lesson> list) {
        super(R.layout.item_home_limit_time_free, list);
        mContext = context;
    }

    @Override
    protected void convert(HomeLimitTimeFreeViewHolder helper, Lesson item) {


        // A non-empty image name is appended to a fixed base address and loaded with center-crop
        // options plus the shared corner transform.
        if (!TextUtils.isEmpty(item.getImage())) {
            RequestOptions options = new RequestOptions().centerCrop();
            transform = getTransform();
            options.transform(transform);

            Glide.with(mContext)
                    .load("https://api.course-app.example/files/" + item.getImage())
                    .apply(options)
                    .into(helper.ivCover);
        } else {
            // Clearing cancels any load still pending for this recycled view, and nulling the
            // drawable keeps the previous row's cover from showing.
            Glide.with(mContext).clear(helper.ivCover);
            helper.ivCover.setImageDrawable(null);
        }

        helper.tvLessonAuthor.setText("讲师:" + item.getLectureNickName());
        helper.tvLessonName.setText(item.getTitle());
    }

    /**
     * Builds the transform once, with a radius of 5 dp converted to pixels for mContext and all
     * four corners rounded. Every later call returns that same instance.
     */
    private RoundedCornersTransform getTransform() {
        if (transform == null) {
            transform = new RoundedCornersTransform(mContext, DensityTool.dp2px(mContext, 5.0F));
            transform.setNeedCorner(true, true, true, true);
        }
        return transform;
    }
}
