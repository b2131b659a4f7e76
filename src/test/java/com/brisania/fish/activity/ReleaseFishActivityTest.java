package com.brisania.fish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.brisania.fish.Backend;
import com.brisania.fish.R;
import com.brisania.fish.entity.City;
import com.brisania.fish.entity.FishPointEntity;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.view.TopView;

import it.sephiroth.android.library.widget.HListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Fish-release info (it has no caller: opened by its own Intent) from /api/institution/around/list. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseFishActivityTest {

    /**
     * Returns once the first load has filled the list.
     */
    private static ReleaseFishActivity open() throws Exception {
        ReleaseFishActivity release = Robolectric.buildActivity(ReleaseFishActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReleaseFishActivity.class)).setup().get();
        Backend.await(() -> release.fishPoints.size() > 0);
        return release;
    }

    private static String first(ReleaseFishActivity release) {
        return release.fishPoints.get(0).getName();
    }

    /** Runs the main looper a task at a time, the clock a frame (16 ms) per task, until done or 20 s pass. */
    static void frames(BooleanSupplier done) throws InterruptedException {
        // A wall-clock limit, since the looper's clock is advanced by hand and cannot bound the
        // loop.
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            // Moves the clock so delayed, self-posting steps come due.
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            // Lets background threads, such as network replies, move on between tasks.
            Thread.sleep(1);
        }
    }

    /**
     * Nearest spots first for the located city; the "最新" tab puts the newest release first; a
     * city chosen in the city list lists that city's spots; an item opens its detail.
     */
    @Test
    public void tabsCityAndDetail() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // Set before open: the screen reads city and position when it is created.
        PrefsUtils.putString(app, "city", "上海市");
        PrefsUtils.putFloat(app, "latitude", 31.2304f);
        PrefsUtils.putFloat(app, "longitude", 121.4737f);
        ReleaseFishActivity release = open();
        TopView top = release.findViewById(R.id.libiao_topview);
        assertEquals("上海市", top.getmRightBtn().getText().toString());
        // The nearest spot to the stored position comes first.
        assertEquals("黄浦江滨江钓点", first(release));

        HListView tabs = release.findViewById(R.id.hosizontal_list_view);
        MainActivityTest.tap(tabs.getChildAt(1));
        // The tab reloads from the server, so the new order is awaited.
        Backend.await(() -> "淀山湖垂钓中心".equals(first(release)));
        assertEquals("淀山湖垂钓中心", first(release));
        // No spot has a later release time than the first.
        for (FishPointEntity spot : release.fishPoints) {
            assertTrue(spot.getNewFishTime() <= release.fishPoints.get(0).getNewFishTime());
        }

        // Back to the first tab, so the Beijing list is checked in nearest order.
        MainActivityTest.tap(tabs.getChildAt(0));
        MainActivityTest.tap(top.getmRightBtn());
        ShadowActivity.IntentForResult pick = shadowOf(release).getNextStartedActivityForResult();
        // The same request code must be passed back at onActivityResult below.
        assertEquals(237, pick.requestCode);
        CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, pick.intent).setup().get();
        Backend.await(() -> cities.allCities.size() > 0);
        Thread.sleep(360);
        // Position 1 in the city list is "北京".
        shadowOf((ListView) cities.findViewById(R.id.cityListView)).performItemClick(1);
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
        City beijing = (City) shadowOf(cities).getResultIntent().getSerializableExtra("city");
        assertEquals("北京", beijing.getRegionName());
        // The result is handed back by hand, since the picker's answer is not routed to this
        // activity on its own.
        release.onActivityResult(237, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        assertEquals("北京", top.getmRightBtn().getText().toString());
        // the list is pulled down (PtrFrameLayout.autoRefresh) by a scroll step that posts itself
        // until its time is up: the clock moves a frame per step
        frames(() -> "密云水库钓场".equals(first(release)));
        assertEquals("密云水库钓场", first(release));

        Thread.sleep(360);
        release.listView.getLVContent().performItemClick(null, 0, 0);
        Intent detail = shadowOf(release).getNextStartedActivity();
        assertEquals(BrisaniaPositionDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail gets the spot's pid and "release" as where it came from.
        assertEquals(505, detail.getLongExtra("pid", 0));
        assertEquals("release", detail.getStringExtra("from"));
    }

    /** Without a located city the title says "未知" and the spots still come by the stored position. */
    @Test
    public void unknownCity() throws Exception {
        Backend.start();
        // An empty city means no located city.
        PrefsUtils.putString(RuntimeEnvironment.getApplication(), "city", "");
        ReleaseFishActivity release = open();
        assertEquals("未知", ((TopView) release.findViewById(R.id.libiao_topview)).getmRightBtn().getText().toString());
        assertEquals("定位失败", GoodsDetailActivityTest.toast());
        // The empty view stays hidden because spots still came from the stored position.
        assertEquals(View.GONE, release.emptyView.getVisibility());
    }
}
