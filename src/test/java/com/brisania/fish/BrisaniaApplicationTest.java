/*
 * Robolectric tests of the application's start, run against the local backend. Robolectric creates
 * the application, and so runs onCreate, before each test. The first test checks that the
 * database, the image options and the stored location are ready. The other two set prefs and call
 * onCreate again to show which saved login survives a restart.
 */
package com.brisania.fish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brisania.fish.entity.CityWeatherEntity;
import com.brisania.fish.network.DefaultHeaders;
import com.brisania.fish.util.PrefsUtils;

import cn.jpush.android.api.JPushInterface;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrisaniaApplicationTest {

    /** The start opens the database, readies the image options and stores the location fix. */
    @Test
    public void startOpensDatabaseAndStoresLocation() throws Exception {
        BrisaniaApplication app = (BrisaniaApplication) RuntimeEnvironment.getApplication();
        CityWeatherEntity city = new CityWeatherEntity();
        city.setCity("杭州");
        // A save followed by findFirst shows that the database opened at start is usable.
        BrisaniaApplication.getDb().save(city);
        assertEquals("杭州", BrisaniaApplication.getDb().findFirst(CityWeatherEntity.class).getCity());
        assertNotNull(BrisaniaApplication.getDefaultOptions());
        assertNotNull(BrisaniaApplication.getRoundOptions());

        // The location is stored asynchronously, so the test idles the main looper for up to 20
        // seconds until city appears. The 0.0001 tolerance absorbs float rounding.
        Backend.await(() -> PrefsUtils.getString3(app, "city") != null);
        assertEquals("上海市", PrefsUtils.getString3(app, "city"));
        assertEquals(31.2304f, PrefsUtils.getFloatOrDefault(app, "latitude"), 0.0001f);
        assertEquals(121.4737f, PrefsUtils.getFloatOrDefault(app, "longitude"), 0.0001f);
    }

    /** A login left from a build that was not released is cleared, keeping the device's own keys. */
    @Test
    public void staleLoginIsClearedAtStart() {
        BrisaniaApplication app = (BrisaniaApplication) RuntimeEnvironment.getApplication();
        // Marks the saved login as coming from a build that was not released.
        PrefsUtils.putBoolean(app, "lastLoginIsRelease", false);
        PrefsUtils.putString(app, "user", "13800000000");
        PrefsUtils.putString(app, "city", "杭州");
        PrefsUtils.putInt(app, "softKeyBoardHeight", 600);
        PrefsUtils.putLong(app, "uid", 42L);
        DefaultHeaders.headers.put("Ucenter-Code", "code-42");

        // This second start runs after the prefs above are set; Robolectric already ran the first
        // one.
        app.onCreate();

        // User, city and keyboard height survive. uid drops to 0, the flag becomes true, the
        // header is blanked and push is moved to its logout alias and tag.
        assertEquals("13800000000", PrefsUtils.getString3(app, "user"));
        assertEquals("杭州", PrefsUtils.getString3(app, "city"));
        assertEquals(600, PrefsUtils.getInt2(app, "softKeyBoardHeight", 0));
        assertEquals(0L, PrefsUtils.getLong2(app, "uid", 0L));
        assertTrue(PrefsUtils.getBoolean2(app, "lastLoginIsRelease", false));
        assertEquals("", DefaultHeaders.headers.get("Ucenter-Code"));
        assertEquals("userLogout", JPushInterface.getAlias());
        assertEquals(Collections.singleton("proTagLogout"), JPushInterface.getTags());
    }

    /** A released login stays. */
    @Test
    public void releasedLoginStays() {
        BrisaniaApplication app = (BrisaniaApplication) RuntimeEnvironment.getApplication();
        PrefsUtils.putLong(app, "uid", 42L);
        // The flag is not set here, so the test relies on the state the automatic start left. The
        // uid of 42 must survive the second start.
        app.onCreate();
        assertEquals(42L, PrefsUtils.getLong2(app, "uid", 0L));
    }
}
