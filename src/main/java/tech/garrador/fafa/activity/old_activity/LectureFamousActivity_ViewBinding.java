/*
 * Binds LectureFamousActivity's view fields to views found under a source view, and forwards
 * clicks on the avatar, follow button and live banner to its onClick. The constructor fills each
 * field; unbind clears them, detaches the three click listeners and may run only once.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tarena.utils.ImageCircleView;

import tech.garrador.fafa.R;

public class LectureFamousActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and a null target is what makes a second unbind throw.
     */
    private LectureFamousActivity target;

    /**
     * These three fields keep the clickable views (avatar, follow button and live banner, in that
     * order) so that unbind can remove their listeners.
     */
    private View view7f09049e;

    private View view7f0901a9;

    private View view7f09077d;

    @UiThread
    public LectureFamousActivity_ViewBinding(final LectureFamousActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the source view, so the layout must
        // contain every bound view; the message string names the field and method for that error.
        view = Utils.findRequiredView(source, R.id.icv_lec_avatar, "field 'icvLecAvatar' and method 'onClick'");
        target.icvLecAvatar = Utils.castView(view, R.id.icv_lec_avatar, "field 'icvLecAvatar'", ImageCircleView.class);
        view7f09049e = view;
        // Clicks pass through a DebouncingOnClickListener to target.onClick, which switches on the
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handlers are found and cast in one step.
        target.tvLecName = Utils.findRequiredViewAsType(source, R.id.tv_lec_name, "field 'tvLecName'", AppCompatTextView.class);
        target.tvLecInfo = Utils.findRequiredViewAsType(source, R.id.tv_lec_info, "field 'tvLecInfo'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onClick'");
        target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", AppCompatButton.class);
        view7f0901a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvLectureInfo = Utils.findRequiredViewAsType(source, R.id.tv_lecture_info, "field 'tvLectureInfo'", AppCompatTextView.class);
        target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fansCount, "field 'tvFansCount'", AppCompatTextView.class);
        target.tvContentCount = Utils.findRequiredViewAsType(source, R.id.tv_contentCount, "field 'tvContentCount'", AppCompatTextView.class);
        target.tvLiveness = Utils.findRequiredViewAsType(source, R.id.tv_liveness, "field 'tvLiveness'", AppCompatTextView.class);
        target.tbAboutLecture = Utils.findRequiredViewAsType(source, R.id.tb_about_lecture, "field 'tbAboutLecture'", TabLayout.class);
        target.vbAboutLecture = Utils.findRequiredViewAsType(source, R.id.vb_about_lecture, "field 'vbAboutLecture'", ViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ctl = Utils.findRequiredViewAsType(source, R.id.ctl, "field 'ctl'", CollapsingToolbarLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_living, "field 'llLiving' and method 'onClick'");
        target.llLiving = Utils.castView(view, R.id.ll_living, "field 'llLiving'", LinearLayout.class);
        view7f09077d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvVodTextLive = Utils.findRequiredViewAsType(source, R.id.tv_vod_text_live, "field 'tvVodTextLive'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LectureFamousActivity target = this.target;
        // Guards against a double unbind: the target is read, checked and then nulled before any
        // fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icvLecAvatar = null;
        target.tvLecName = null;
        target.tvLecInfo = null;
        target.btnFollow = null;
        target.tvLectureInfo = null;
        target.tvFansCount = null;
        target.tvContentCount = null;
        target.tvLiveness = null;
        target.tbAboutLecture = null;
        target.vbAboutLecture = null;
        target.toolbar = null;
        target.ctl = null;
        target.llLiving = null;
        target.tvVodTextLive = null;

        // Listeners are removed through the stored views rather than the target fields, because
        // those fields were just set to null.
        view7f09049e.setOnClickListener(null);
        view7f09049e = null;
        view7f0901a9.setOnClickListener(null);
        view7f0901a9 = null;
        view7f09077d.setOnClickListener(null);
        view7f09077d = null;
    }
}
