package tech.garrador.fafa;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import tech.garrador.fafa.activity.FafaApplication;

/**
 * The start: boots the app under Robolectric with its manifest, launches the LAUNCHER activity (or the
 * activity that -Dstart.activity names, with -Dstart.extras=k=v,k=v, as for a user who agreed to the
 * privacy statement before), lets it run, clicks -Dstart.click
 * if given, prints the screen's visible texts and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        StandInBackend.start();
        FafaApplication app = (FafaApplication) RuntimeEnvironment.getApplication();
        String name = System.getProperty("start.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = AppDriver.launcher();
        } else {
            // A screen started by name is one of a user who agreed to the privacy statement before.
            AppDriver.agreedBefore();
            intent = new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
        }
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        AppDriver driver = new AppDriver().start(intent).run(3000);
        String click = System.getProperty("start.click", "");
        if (!click.isEmpty()) {
            driver.click(click);
            driver.run(5000);
        }
        System.out.println("screen: " + driver.activity.getClass().getName());
        for (String text : AppDriver.texts(driver.activity.getWindow().getDecorView())) {
            System.out.println("text: " + text);
        }
        if (driver.top() != driver.activity.getWindow().getDecorView()) {
            for (String text : driver.texts()) {
                System.out.println("dialog text: " + text);
            }
        }
        driver.savePng("target/screen.png");
    }
}
