/*
 * Fills the three view fields of an FFIMUserSearchHolder from its row view and clears them again
 * on unbind. Each lookup fails fast if the layout lacks the id or holds a different view type.
 */
package tech.garrador.fafa.activity.ff_assistant;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;
import com.tarena.utils.ImageCircleView;

public class FFIMUserSearchAdaper$FFIMUserSearchHolder_ViewBinding implements Unbinder {
  private FFIMUserSearchAdaper.FFIMUserSearchHolder target;

  @UiThread
  public FFIMUserSearchAdaper$FFIMUserSearchHolder_ViewBinding(
      FFIMUserSearchAdaper.FFIMUserSearchHolder target, View source) {
    this.target = target;

    // The quoted field names only appear in the error raised when a lookup fails.
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatarView, "field 'avatarView'", ImageCircleView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTextView'", AppCompatTextView.class);
    target.subTitleTextView = Utils.findRequiredViewAsType(source, R.id.sub_title_tv, "field 'subTitleTextView'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FFIMUserSearchAdaper.FFIMUserSearchHolder target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.titleTextView = null;
    target.subTitleTextView = null;
  }
}
