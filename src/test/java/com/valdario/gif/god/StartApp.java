/*
 * Built on Screens.launch and Screens.next, so it follows the same launcher and started-activity
 * path as the tests, but it asserts nothing. Its results are the printed lines and the two image
 * files.
 */
package com.valdario.gif.god;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Not a test: the README's start command. Starts the app as a phone's launcher would, lets the
 * splash run its 3 seconds, prints which activity is then in front and saves both screens as PNGs
 * under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity splash = Screens.launch();
        System.out.println("Started: " + splash.getClass().getName());
        // Saved right after setup, before any looper time passes, so the splash is captured as
        // first drawn.
        save(splash, "target/splash.png");
        Screens.idle(3000);
        Activity front = Screens.next(splash);
        System.out.println("In front after 3 s: " + front.getClass().getName()
                + (splash.isFinishing() ? "; the splash has finished" : ""));
        save(front, "target/front.png");
    }

    private static void save(Activity activity, String path) throws Exception {
        View view = activity.getWindow().getDecorView();
        // The size comes from the decor view's layout, and a view not yet laid out would give
        // zero, which createBitmap rejects.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The target folder must already exist, because FileOutputStream does not create missing
        // folders.
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + path);
    }
}
