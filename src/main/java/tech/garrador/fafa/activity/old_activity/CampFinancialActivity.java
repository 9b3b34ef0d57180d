/*
 * Shows a screen titled 小白课程 with two bound lists; onCreate inflates the layout, binds the views
 * and sets the title, but gives neither list an adapter.
 */
package tech.garrador.fafa.activity.old_activity;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.garrador.fafa.R;

public class CampFinancialActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.rv_top)
    RecyclerView rvTop;
    @BindView(R.id.rv_mid)
    RecyclerView rvMid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camp_financial);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        tvTitle.setText("小白课程");

    }
}
