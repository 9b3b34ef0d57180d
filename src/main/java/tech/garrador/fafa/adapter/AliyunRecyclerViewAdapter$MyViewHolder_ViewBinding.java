/*
 * Fills the view fields of an AliyunRecyclerViewAdapter.MyViewHolder from its row view, and clears
 * them again on unbind. ButterKnife.bind in that holder's constructor finds this class by its name
 * and calls the constructor. Each lookup goes through Utils.findRequiredViewAsType, which throws
 * if a view id is missing from the layout or has another type. The layout must therefore contain
 * all ten ids with matching view classes.
 */
package tech.garrador.fafa.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tarena.utils.ImageCircleView;

import tech.garrador.fafa.R;

public class AliyunRecyclerViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AliyunRecyclerViewAdapter.MyViewHolder target;

  @UiThread
  public AliyunRecyclerViewAdapter$MyViewHolder_ViewBinding(AliyunRecyclerViewAdapter.MyViewHolder target,
      View source) {
    // The target is kept so that unbind can later null the same holder's fields.
    this.target = target;

    target.imgThumb = Utils.findRequiredViewAsType(source, R.id.imgThumb, "field 'imgThumb'", ImageView.class);
    target.listPlayerRoot = Utils.findRequiredViewAsType(source, R.id.listPlayerRoot, "field 'listPlayerRoot'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", AppCompatTextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", AppCompatTextView.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", AppCompatTextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_likeCount, "field 'tvLikeCount'", AppCompatTextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageCircleView.class);
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btnFollow, "field 'btnFollow'", AppCompatTextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AliyunRecyclerViewAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.imgThumb = null;
    target.listPlayerRoot = null;
    target.tvTitle = null;
    target.tvSummary = null;
    target.tvShare = null;
    target.tvComments = null;
    target.tvLikeCount = null;
    target.ivAvatar = null;
    target.btnFollow = null;
    target.rootView = null;
  }
}
