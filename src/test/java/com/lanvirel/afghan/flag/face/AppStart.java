/*
 * Drives the real launch path under Robolectric. It resolves the launcher intent, builds the
 * splash, and lets real time pass until the timer shows the button. It then clicks the button,
 * builds whatever screen was started next, and checks that the splash is finishing. The show
 * helper draws every screen into target/screens.
 */
package com.lanvirel.afghan.flag.face;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lanvirel.afghan.flag.face.Activities.Activity_Start_Afghanflag;
import com.lanvirel.afghan.flag.face.Activities.StartingScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start on Robolectric (README: mvn test -Dtest=AppStart): the launcher's splash, its
 * timer and button, then the start screen. Each screen shown is named and saved as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Taken from the manifest's launcher entry rather than built by hand, so the splash
        // receives the same intent a real launch would.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        StartingScreenActivity splash = Robolectric.buildActivity(StartingScreenActivity.class, launch).setup().get();
        show(splash, "splash");
        View button = splash.findViewById(R.id.dummyButton);
        // Waits up to 100 × 100 ms = 10 s. The timer sleeps 3 s on its own thread, so real time
        // must pass, and the main looper must then be idled to run the view change it posted.
        for (int i = 0; i < 100 && button.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        show(splash, "splash-timer-done");
        button.performClick();
        // The click queued this intent; building from it checks that the button leads to the start
        // screen.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity start = Robolectric.buildActivity(Activity_Start_Afghanflag.class, next).setup().get();
        show(start, "start");
        assertTrue(splash.isFinishing());
    }

    static void show(Activity activity, String name) throws Exception {
        // Idling first lets pending layout and posted work finish, so the decor view has its size
        // and final state before it is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, for example target/screens/splash.png;
        // mkdirs creates the folder when it is missing.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " -> " + file.getPath());
    }
}
