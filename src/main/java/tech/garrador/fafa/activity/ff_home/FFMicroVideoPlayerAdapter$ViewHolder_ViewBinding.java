package tech.garrador.fafa.activity.ff_home;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class FFMicroVideoPlayerAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public FFMicroVideoPlayerAdapter$ViewHolder_ViewBinding(FFMicroVideoPlayerAdapter$ViewHolder target,
      View source) {
    AppCompatImageView imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", AppCompatImageView.class);
    throw null;
  }

  @Override
  public void unbind() {
  }
}
