/*
 * Connects LessonIntroFragment's bound fields and its click handler to an inflated layout. The
 * constructor finds each required view by id, casts it to the field's type and, for the avatar,
 * name, info and follow views, installs a listener that forwards clicks to target.onClick. unbind
 * reverses this by nulling every field and clearing those four listeners, and it may run only
 * once.
 */
package tech.garrador.fafa.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.tarena.utils.ImageCircleView;

import tech.garrador.fafa.R;

/**
 * Holds the target and the four clickable views so that unbind can later detach their listeners.
 */
public class LessonIntroFragment_ViewBinding implements Unbinder {
    private LessonIntroFragment target;
    private View lecAvatarView;
    private View lecNameView;
    private View lecInfoView;
    private View followView;

    @UiThread
    public LessonIntroFragment_ViewBinding(final LessonIntroFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the described field when the id is missing
        // from the layout or the view has the wrong type.
        target.skvLoading = Utils.findRequiredViewAsType(source, R.id.skv_loading, "field 'skvLoading'", SpinKitView.class);
        target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", AppCompatTextView.class);

        View view;
        // Clickable views are found first and cast separately so that the same View can both fill
        // the field and receive the listener.
        view = Utils.findRequiredView(source, R.id.icv_lec_avatar, "field 'icvLecAvatar' and method 'onClick'");
        target.icvLecAvatar = Utils.castView(view, R.id.icv_lec_avatar, "field 'icvLecAvatar'", ImageCircleView.class);
        lecAvatarView = view;
        // ButterKnife's debouncing listener suppresses rapid repeated clicks before forwarding a
        // click to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_lec_name, "field 'tvLecName' and method 'onClick'");
        target.tvLecName = Utils.castView(view, R.id.tv_lec_name, "field 'tvLecName'", AppCompatTextView.class);
        lecNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_lec_info, "field 'tvLecInfo' and method 'onClick'");
        target.tvLecInfo = Utils.castView(view, R.id.tv_lec_info, "field 'tvLecInfo'", AppCompatTextView.class);
        lecInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tvVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_video_count, "field 'tvVideoCount'", AppCompatTextView.class);
        target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", AppCompatTextView.class);

        view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onClick'");
        target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", AppCompatButton.class);
        followView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.rvGuess = Utils.findRequiredViewAsType(source, R.id.rv_guess, "field 'rvGuess'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LessonIntroFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.skvLoading = null;
        target.tvFansNum = null;
        target.icvLecAvatar = null;
        target.tvLecName = null;
        target.tvLecInfo = null;
        target.tvVideoCount = null;
        target.tvPlayCount = null;
        target.btnFollow = null;
        target.rvGuess = null;

        // Clearing the listeners stops the views from holding the fragment through the forwarding
        // lambdas after unbinding.
        lecAvatarView.setOnClickListener(null);
        lecAvatarView = null;
        lecNameView.setOnClickListener(null);
        lecNameView = null;
        lecInfoView.setOnClickListener(null);
        lecInfoView = null;
        followView.setOnClickListener(null);
        followView = null;
    }
}
