/*
 * Drives the app from launch the way a user would see it: it follows each started activity in turn
 * until a screen starts none, then dumps the visible texts and renders the final window to a PNG.
 * The backend comes from JobTestBase through its server field, and that field's base URL is
 * printed first.
 */
package com.evneno.reblasts;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evneno.reblasts.View.LaunchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the backend replacement, launches LaunchActivity, follows
 * the activities it starts, prints the texts the first screen shows and writes its screenshot to
 * target/screenshots/start.png. Run by `mvn -B -o test-compile exec:exec@start`; its name keeps
 * it out of the test runs.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends JobTestBase {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Each pass takes the next intent the current screen started, builds that activity from
        // the intent and makes it the current screen. The chain ends with the first screen that
        // starts nothing further.
        for (Intent next = shadowOf(screen).getNextStartedActivity(); next != null; next = shadowOf(screen).getNextStartedActivity()) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
        }
        // Lets one second of posted and delayed main-looper work run, so the last screen shows
        // loaded content before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        System.out.println("Backend: " + server.baseUrl);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        View decor = screen.getWindow().getDecorView();
        printTexts(decor);

        // The bitmap takes the decor view's laid-out size. The configured screen is 360dp by 640dp
        // at xhdpi's 2x density, which is 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory; mkdirs creates target/screenshots when it
        // is missing.
        File png = new File("target/screenshots/start.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Walks the view tree depth first and prints each non-empty TextView text in tree order. A
     * view that is not shown, or has no visible rectangle on screen, is skipped together with all
     * its children.
     */
    private static void printTexts(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
