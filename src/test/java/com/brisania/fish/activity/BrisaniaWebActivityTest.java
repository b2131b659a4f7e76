/*
 * Opens the web page screen with the url and title extras a home banner passes. It checks the
 * title bar, that the web view loaded that url, that the backend serves content there, and that
 * the back button finishes the screen.
 */
package com.brisania.fish.activity;

import static com.brisania.fish.activity.GoodsDetailActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brisania.fish.Backend;
import com.brisania.fish.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web page screen as a home banner opens it: its title, the url loaded, back closes it. */
@RunWith(RobolectricTestRunner.class)
public class BrisaniaWebActivityTest {

    @Test
    public void bannerPageLoadsItsUrl() throws Exception {
        Backend.start();
        String url = "http://www.app.example/post/302";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrisaniaWebActivity.class)
                .putExtra("url", url).putExtra("title", "舟山海钓节");
        BrisaniaWebActivity page = Robolectric.buildActivity(BrisaniaWebActivity.class, intent).setup().get();
        assertEquals("舟山海钓节", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
        // The shadowed web view records the last url loaded, which must be the extra unchanged.
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
        // Fetches the same url directly to confirm the backend serves a page there.
        assertTrue(Backend.get(url).contains("时间待定"));
        tap(page.findViewById(R.id.back_button));
        assertTrue(page.isFinishing());
    }
}
