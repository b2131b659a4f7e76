package com.brisania.fish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.brisania.fish.util.PrefsUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app as its user starts it (README: the start command; not part of `mvn test`): the
 * manifest's launcher activity with the backend stand-in running, the splash waited out into the
 * screen it opens, then each of its four tabs. A PNG of each screen goes to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * Parallel to TAB_NAMES, index by index: a tab added here needs its name added there.
     */
    private static final int[] TABS = {R.id.ll_frend, R.id.ll_home, R.id.ll_weather, R.id.ll_me};
    private static final String[] TAB_NAMES = {"main-friend", "main-home", "main-weather", "main-me"};

    private static void idle(long millis) throws InterruptedException {
        // Each pass advances the looper clock 50 ms and sleeps 50 ms of real time. Delayed UI
        // posts and replies from network threads both get to run.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private static void shoot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Lays out the decor at exactly its current size so the picture matches the window. A zero
        // width or height would make createBitmap throw.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screens/" + name + ".png (" + activity.getClass().getSimpleName() + ")");
    }

    @Test
    public void start() throws Exception {
        Backend.start();
        // A returning user, as the app leaves the pref after its first start: that start stops on
        // the guide's backdrop colour, a hidden (empty) string in the code, which Android refuses.
        PrefsUtils.putBoolean(RuntimeEnvironment.getApplication(), "firstLogin", false);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first activity that answers MAIN/LAUNCHER in this package.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> splashClass = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // setup() runs the splash through create, start and resume.
        Activity splash = Robolectric.buildActivity(splashClass, launch.setClassName(
                RuntimeEnvironment.getApplication(), launcher.activityInfo.name)).setup().get();
        shoot(splash, "1-splash");

        idle(3500);
        // The splash must have started its next screen within the 3.5 s idle. Otherwise this is
        // null and getComponent() fails.
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Robolectric records started activities but does not start them, so the next screen is
        // built from the recorded intent.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        idle(3000);
        shoot(main, "2-main");
        for (int i = 0; i < TABS.length; i++) {
            main.findViewById(TABS[i]).performClick();
            idle(3000);
            // Files follow 1-splash and 2-main: 3-main-friend through 6-main-me.
            shoot(main, (i + 3) + "-" + TAB_NAMES[i]);
        }
    }
}
