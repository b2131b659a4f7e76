package com.brisania.fish.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.brisania.fish.Backend;
import com.brisania.fish.R;
import com.brisania.fish.activity.BrisaniaDiaryDetailActivity;
import com.brisania.fish.activity.GoodsDetailActivity;
import com.brisania.fish.activity.MainActivity;
import com.brisania.fish.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Home tab's banners, recommended anglers and diary grid from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Main as the splash opens it (after the first run, the app at the newest version), then the
     * tab at the given button; the fragment it shows.
     */
    static <T extends Fragment> T tab(int button, Class<T> type) throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // With firstLogin false and versionName "1.1", Main opens as it does after the first run
        // at the newest version.
        PrefsUtils.putBoolean(app, "firstLogin", false);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1";
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // Main makes its crash reporter, which ends the process, every thread's last handler
        Thread.setDefaultUncaughtExceptionHandler(null);
        Thread.sleep(360);
        // The tab click commits a fragment transaction, and idling the main looper runs it before
        // the fragments are searched.
        main.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the first fragment of the requested type, and throws if the tab shows none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Banners, anglers and the newest diaries two a row, a further page on scrolling; a goods
     * banner opens its goods, a diary its detail.
     */
    @Test
    public void feedShowsBannersAnglersAndDiaries() throws Exception {
        long uid = Backend.newUser("1370000" + (System.nanoTime() % 10000 + 10000), "123456", "首页钓友");
        String picture = Backend.upload(new byte[] {1, 2, 3});
        // Eleven diaries is one more than the first page of ten, so a second page exists.
        for (int i = 0; i < 11; i++) {
            Backend.postDiary(uid, "首页渔获" + i, picture);
        }
        HomeFragment home = tab(R.id.ll_home, HomeFragment.class);
        Backend.await(() -> home.diaries.size() >= 10);
        assertEquals(10, home.diaries.size());
        // The list is newest first, so the last diary posted (i = 10) heads it.
        assertEquals("首页渔获10", home.diaries.get(0).getDiaryContent());
        assertEquals(3, home.banners.size());
        assertTrue(home.recommendUsers.size() > 0);
        assertEquals(View.VISIBLE, home.moreUsersLayout.getVisibility());
        // Ten diaries shown two to a row make five rows.
        assertEquals(5, home.diaryAdapter.getCount());

        // A second call fetches the next page and appends it.
        home.loadHomeData();
        Backend.await(() -> home.diaries.size() > 10);
        assertTrue(home.diaries.size() > 10);

        // Banner 0 is a goods banner, and its tap passes giftId 1.
        View banner = (View) home.bannerAdapter.instantiateItem(home.bannerView, 0);
        Thread.sleep(360);
        banner.findViewById(R.id.thumbView).performClick();
        Intent goods = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(1, goods.getIntExtra("giftId", 0));

        ListView list = home.listView.getLVContent();
        // Row 0's left cell holds diaries.get(0).
        View row = home.diaryAdapter.getView(0, null, list);
        row.findViewById(R.id.rl_left_container).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrisaniaDiaryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(home.diaries.get(0).getId(), detail.getLongExtra("did", 0));
    }
}
