/*
 * Robolectric test of the launcher screen. stored writes a PNG into the cache directory and saves
 * a SplashWelcomeEntity, with a date window and the file's path, through the application's
 * database. The test then launches SplashActivity with the package's launch intent. Bitmap width
 * tells which image is shown, and the main looper's clock is advanced by hand to check the timed
 * switch to Main.
 */
package com.brisania.fish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.entity.SplashWelcomeEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher shows the stored splash image, then opens Main after three seconds. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * start and end are epoch milliseconds. Every image is 20 pixels high, so width is the only
     * thing that tells the images apart, and the test identifies the one displayed by it.
     */
    private static SplashWelcomeEntity stored(long id, long start, long end, int width) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "splash-" + id + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SplashWelcomeEntity entity = new SplashWelcomeEntity();
        entity.setId(id);
        entity.setStartDate(start);
        entity.setEndDate(end);
        entity.setWelcomePath(file.getPath());
        BrisaniaApplication.getDb().saveOrUpdate(entity);
        return entity;
    }

    /** The image whose dates hold now is shown (an expired one is not); Main follows the delay. */
    @Test
    public void storedImageThenMain() throws Exception {
        long now = System.currentTimeMillis();
        // Entity 1 ended a second ago, and entity 2 began a second ago and runs 100 s more, so
        // only the 33-pixel image is valid now.
        stored(1, now - 100000, now - 1000, 31);
        stored(2, now - 1000, now + 100000, 33);
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ImageView image = splash.findViewById(R.id.image_splash);
        assertEquals(33, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        // At 2900 ms Main has not started; the next 200 ms bring the total to 3100 ms, past the
        // delay, and Main's intent appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
