/*
 * Connects RiskAssessmentActivity's bound fields and its onClick handler to views under a given
 * root. The constructor looks up each required view by id, casts it to the field's type and
 * assigns it to the target. For five clickable views it also installs a DebouncingOnClickListener
 * that forwards to target.onClick, and it keeps those views in fields so unbind can detach the
 * listeners later. unbind clears every field and listener and can succeed only once.
 */
package tech.garrador.fafa.activity.old_activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.garrador.fafa.R;

public class RiskAssessmentActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private RiskAssessmentActivity target;

    /**
     * These five fields hold the views that have click listeners, so unbind can remove them.
     */
    private View view2131298755;
    private View view2131296698;
    private View view2131296697;
    private View view2131299790;
    private View view2131296717;

    @UiThread
    public RiskAssessmentActivity_ViewBinding(RiskAssessmentActivity target, View source) {
        this.target = target;

        // A view that is missing or of the wrong type makes the lookup fail; the description
        // string names the field in that error.
        target.ivRisk = Utils.findRequiredViewAsType(source, R.id.iv_risk, "field 'ivRisk'", AppCompatImageView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", AppCompatTextView.class);
        // The lookup and the cast are separate steps because the same view also receives the
        // listener; the description names both the field and the method for error messages.
        view2131298755 = Utils.findRequiredView(source, R.id.rb_agree_risk_tips, "field 'rbAgreeRiskTips' and method 'onClick'");
        target.rbAgreeRiskTips = Utils.castView(view2131298755, R.id.rb_agree_risk_tips, "field 'rbAgreeRiskTips'", AppCompatRadioButton.class);
        view2131298755.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131296698 = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
        target.btnOk = Utils.castView(view2131296698, R.id.btn_ok, "field 'btnOk'", AppCompatButton.class);
        view2131296698.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", AppCompatTextView.class);
        target.tvQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'tvQuestionNum'", AppCompatTextView.class);
        target.rvQuestionList = Utils.findRequiredViewAsType(source, R.id.rv_question_list, "field 'rvQuestionList'", RecyclerView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
        target.rlResult = Utils.findRequiredViewAsType(source, R.id.rl_result, "field 'rlResult'", RelativeLayout.class);
        view2131296697 = Utils.findRequiredView(source, R.id.btn_next_or_post, "field 'btnNextOrPost' and method 'onClick'");
        target.btnNextOrPost = Utils.castView(view2131296697, R.id.btn_next_or_post, "field 'btnNextOrPost'", AppCompatButton.class);
        // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so
        // a quick double tap on btn_next_or_post does not skip a page.
        view2131296697.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.tvResultTitle = Utils.findRequiredViewAsType(source, R.id.tv_result_title, "field 'tvResultTitle'", AppCompatTextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", AppCompatTextView.class);
        view2131296717 = Utils.findRequiredView(source, R.id.btn_retest, "field 'btnRetest' and method 'onClick'");
        target.btnRetest = Utils.castView(view2131296717, R.id.btn_retest, "field 'btnRetest'", AppCompatButton.class);
        view2131296717.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llTestReslut = Utils.findRequiredViewAsType(source, R.id.ll_test_reslut, "field 'llTestReslut'", RelativeLayout.class);

        // tv_agreement has no field, only a listener, so its description names just the method.
        view2131299790 = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
        view2131299790.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RiskAssessmentActivity target = this.target;
        // A second unbind call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivRisk = null;
        target.tvResult = null;
        target.rbAgreeRiskTips = null;
        target.btnOk = null;
        target.tvQuestionTitle = null;
        target.tvQuestionNum = null;
        target.rvQuestionList = null;
        target.pbLoading = null;
        target.rlResult = null;
        target.btnNextOrPost = null;
        target.line = null;
        target.tvResultTitle = null;
        target.tvType = null;
        target.btnRetest = null;
        target.llTestReslut = null;

        // Removing the listeners stops these views from keeping a reference to the activity
        // through the forwarding callbacks.
        view2131298755.setOnClickListener(null);
        view2131298755 = null;
        view2131296698.setOnClickListener(null);
        view2131296698 = null;
        view2131296697.setOnClickListener(null);
        view2131296697 = null;
        view2131296717.setOnClickListener(null);
        view2131296717 = null;
        view2131299790.setOnClickListener(null);
        view2131299790 = null;
    }
}
