/*
 * Links an FFShareHolder to the views in its item layout. The constructor looks up imgView and
 * titleTextView by id in the source view and assigns them to the holder. findRequiredViewAsType
 * throws if a view is missing or of the wrong type. unbind clears both fields and the target, so a
 * second call throws IllegalStateException.
 */
package tech.garrador.fafa.ffcommonview;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tarena.utils.ImageCircleView;

import tech.garrador.fafa.R;

public class FFShareAdapter$FFShareHolder_ViewBinding implements Unbinder {
    private FFShareAdapter.FFShareHolder target;

    @UiThread
    public FFShareAdapter$FFShareHolder_ViewBinding(FFShareAdapter.FFShareHolder target, View source) {
        this.target = target;

        target.imgView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imgView'", ImageCircleView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        FFShareAdapter.FFShareHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgView = null;
        target.titleTextView = null;
    }
}
