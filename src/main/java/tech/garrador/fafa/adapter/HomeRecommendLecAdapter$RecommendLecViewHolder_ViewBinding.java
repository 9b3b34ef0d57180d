/*
 * Binds the avatar, name and wave views of a recommended-lecturer row into
 * HomeRecommendLecAdapter.RecommendLecViewHolder, and clears them again in unbind.
 * ButterKnife.bind in the holder's constructor locates this class by name and runs the
 * constructor.
 */
package tech.garrador.fafa.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tarena.utils.ImageCircleView;

import tech.garrador.fafa.R;
import tech.garrador.fafa.view.WaveView;

public class HomeRecommendLecAdapter$RecommendLecViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private HomeRecommendLecAdapter.RecommendLecViewHolder target;

  @UiThread
  public HomeRecommendLecAdapter$RecommendLecViewHolder_ViewBinding(
      HomeRecommendLecAdapter.RecommendLecViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view type differs; the quoted field name appears in that
    // error.
    target.homeLectureAvatar = Utils.findRequiredViewAsType(source, R.id.home_lecture_avatar, "field 'homeLectureAvatar'", ImageCircleView.class);
    target.homeLectureName = Utils.findRequiredViewAsType(source, R.id.home_lecture_name, "field 'homeLectureName'", AppCompatTextView.class);
    target.waveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'waveView'", WaveView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecommendLecAdapter.RecommendLecViewHolder target = this.target;
    // Calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeLectureAvatar = null;
    target.homeLectureName = null;
    target.waveView = null;
  }
}
