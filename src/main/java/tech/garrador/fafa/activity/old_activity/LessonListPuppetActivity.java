/*
 * Hosts a LessonListFragment in fragment_frame and chooses its column from the "fromWhere" extra.
 * HomeLesson maps to "3", HomeColumn to "1", and ProductGroupsParent to the parentGroupId extra as
 * text. MineLessons, any other value and a missing extra all leave "". The fragment then receives
 * the raw fromWhere together with that column.
 */
package tech.garrador.fafa.activity.old_activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.garrador.fafa.R;

import tech.garrador.fafa.fragment.LessonListFragment;
import tech.garrador.fafa.util.StatusBarUtils;

public class LessonListPuppetActivity extends BaseActivity {
    @BindView(R.id.fragment_frame)
    FrameLayout fragmentFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_list_puppet);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        ButterKnife.bind(this);
        String fromWhere = getIntent().getStringExtra("fromWhere");
        String column = "";
        // The empty check also keeps a null extra out of the string switch, where it would throw
        // NullPointerException.
        if (!TextUtils.isEmpty(fromWhere)) {
            switch (fromWhere) {
                case "HomeLesson":
                    column = "3";
                    break;
                case "HomeColumn":
                    column = "1";
                    break;
                case "ProductGroupsParent":
                    // A missing parentGroupId extra becomes the column "0".
                    int parentGroupId = getIntent().getIntExtra("parentGroupId", 0);
                    column = parentGroupId + "";
                    break;
                case "MineLessons":

                    break;
                default:
                    break;
            }
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace puts a new fragment in the frame each time onCreate runs, dropping any fragment
        // already there.
        ft.replace(R.id.fragment_frame, LessonListFragment.newInstance(fromWhere, column));
        ft.commit();
    }
}
