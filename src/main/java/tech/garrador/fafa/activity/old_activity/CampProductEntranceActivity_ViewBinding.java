/*
 * Binds CampProductEntranceActivity's annotated view fields to views found under the given source
 * view, and wires the buy and share buttons to the activity's onClick. The constructor fills every
 * field, and unbind reverses this by nulling the fields and removing both click listeners; unbind
 * can run only once.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class CampProductEntranceActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already gone.
     */
    private CampProductEntranceActivity target;

    /**
     * The button views are kept so unbind can remove the listeners set here.
     */
    private View btnBuyView;
    private View btnShareView;

    @UiThread
    public CampProductEntranceActivity_ViewBinding(CampProductEntranceActivity target, View source) {
        this.target = target;
        target.flWebviewCon = Utils.findRequiredViewAsType(source, R.id.fl_webview_con, "field 'flWebviewCon'", FrameLayout.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        View view;
        // Looked up once as a plain View so the same instance both fills btnBuy and receives the
        // listener. A missing id fails here, and the quoted text names the field and method in the
        // error.
        view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
        target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", AppCompatButton.class);
        btnBuyView = view;
        // DebouncingOnClickListener ignores clicks arriving too quickly after one another, then
        // forwards to the shared onClick, which tells the buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
        target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", AppCompatImageButton.class);
        btnShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
        target.llBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'llBuy'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CampProductEntranceActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flWebviewCon = null;
        target.pbLoading = null;
        target.tvTitle = null;
        target.btnBuy = null;
        target.btnShare = null;
        target.line1 = null;
        target.title = null;
        target.tvPrice = null;
        target.llBuy = null;

        btnBuyView.setOnClickListener(null);
        btnBuyView = null;
        btnShareView.setOnClickListener(null);
        btnShareView = null;
    }
}
