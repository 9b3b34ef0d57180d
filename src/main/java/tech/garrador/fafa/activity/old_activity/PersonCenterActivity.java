/*
 * Shows the personal centre layout and binds its views with ButterKnife; it holds no data or
 * listeners of its own.
 */
package tech.garrador.fafa.activity.old_activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import tech.garrador.fafa.R;

public class PersonCenterActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_center);
        ButterKnife.bind(this);
    }
}
