/*
 * Q&A screen shell that inflates activity_qa and binds it with ButterKnife, with no data loading
 * or handlers of its own.
 */
package tech.garrador.fafa.activity.old_activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import tech.garrador.fafa.R;

/**
 * 问答板块
 */

public class QaActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa);
        ButterKnife.bind(this);

    }
}
