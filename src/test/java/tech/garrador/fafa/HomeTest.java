package tech.garrador.fafa;

import android.content.Intent;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import tech.garrador.fafa.activity.ff_home.FFHomeIndexActivity;
import tech.garrador.fafa.R;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class HomeTest {
    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    @Test
    public void explore() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        AppDriver driver = new AppDriver().start(launcher).run(500);
        driver.click("同  意");
        driver.run(4000);
        int[] tabs = {R.id.tab_bar_one, R.id.tab_bar_two, R.id.tab_bar_three, R.id.tab_bar_four, R.id.tab_bar_five};
        for (int tab : tabs) {
            driver.activity.findViewById(tab).performClick();
            driver.run(2500);
            androidx.viewpager2.widget.ViewPager2 pager = driver.activity.findViewById(R.id.view_pager);
            androidx.fragment.app.Fragment f = ((androidx.fragment.app.FragmentActivity) driver.activity).getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem());
            android.view.View root = driver.activity.getWindow().getDecorView();
            android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(b));
            try (java.io.FileOutputStream o = new java.io.FileOutputStream("target/tab" + pager.getCurrentItem() + ".png")) { b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o); }
            if (pager.getCurrentItem() == 1) { androidx.recyclerview.widget.RecyclerView rv = f.getView().findViewById(R.id.rvLessonList); System.out.println("RV " + rv.getAdapter() + " " + (rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()) + " lm=" + rv.getLayoutManager() + " h=" + rv.getHeight() + " children=" + rv.getChildCount() + " srl=" + ((android.view.View) rv.getParent()).getHeight() + " vis=" + ((android.view.View) rv.getParent()).getVisibility() + " fr=" + ((android.view.View) rv.getParent().getParent()).getHeight() + " root=" + f.getView().getHeight() + " abl=" + f.getView().findViewById(R.id.ablayout).getHeight()); }
            System.out.println("TAB " + pager.getCurrentItem() + " " + f + " " + AppDriver.texts(f.getView()));
        }
    }
}
