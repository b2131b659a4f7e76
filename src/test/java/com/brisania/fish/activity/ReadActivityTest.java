/*
 * Runs ReadActivity and ReadDetailActivity against the local Backend, which is started before each
 * test. The list test reads the activity's navigations and reads lists and taps the second tag. It
 * then opens the first article through the list's item click and builds the detail screen from the
 * intent that click started. Finally it checks the title, the HTML loaded into the web view, and
 * how the web view client treats https and mailto links. The second test opens an id the backend
 * has no article for and expects the screen to finish with a toast.
 */
package com.brisania.fish.activity;

import static com.brisania.fish.activity.GoodsDetailActivityTest.pause;
import static com.brisania.fish.activity.GoodsDetailActivityTest.tap;
import static com.brisania.fish.activity.GoodsDetailActivityTest.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.brisania.fish.Backend;
import com.brisania.fish.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Articles by tag, an article's page; an unknown article closes. */
@RunWith(RobolectricTestRunner.class)
public class ReadActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void articlesByTagOpenTheirPage() throws Exception {
        ReadActivity list = Robolectric.buildActivity(ReadActivity.class).setup().get();
        // Loading is asynchronous, so the lists are read only once the first articles arrive; two
        // tags and two articles are then expected.
        Backend.await(() -> list.reads.size() > 0);
        assertEquals(2, list.navigations.size());
        assertEquals(2, list.reads.size());
        assertEquals("春季钓鲫技巧", list.reads.get(0).getTitle());

        // The second child of the reads_hsl row is the second tag; choosing it reloads reads, here
        // down to one article.
        tap(((ViewGroup) list.findViewById(R.id.reads_hsl)).getChildAt(1));
        Backend.await(() -> list.reads.size() == 1);
        assertEquals("路亚竿怎么选", list.reads.get(0).getTitle());

        // The item click below goes straight to the ListView at position 0, without the tap
        // helper.
        pause();
        list.listView.getLVContent().performItemClick(null, 0, 0);
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The started intent carries the article id as the long extra "postId"; 403 is the id of
        // the one article under the chosen tag.
        assertEquals(403L, intent.getLongExtra("postId", 0));
        ReadDetailActivity detail = Robolectric.buildActivity(ReadDetailActivity.class, intent).setup().get();
        Backend.await(() -> detail.postInfo != null);
        // The article's title is expected in timeView.
        assertEquals("路亚竿怎么选", detail.timeView.getText().toString());
        // The body is read back from the last loadDataWithBaseURL call the shadow web view
        // recorded; passing it as the assertion message prints it on failure.
        String body = shadowOf(detail.contentWebView).getLastLoadDataWithBaseURL().data;
        assertTrue(body, body.contains("看调性"));
        // a link in the article, over https as over http, opens in the page
        assertFalse(shadowOf(detail.contentWebView).getWebViewClient()
                .shouldOverrideUrlLoading(detail.contentWebView, "https://www.angler.example/read/404"));
        // a mailto link opens a mail to its address
        assertTrue(shadowOf(detail.contentWebView).getWebViewClient()
                .shouldOverrideUrlLoading(detail.contentWebView, "mailto:editor@angler.example"));
        // The mail address must arrive as a one-element array in EXTRA_EMAIL, not as a single
        // string.
        assertArrayEquals(new String[] {"editor@angler.example"},
                shadowOf(detail).getNextStartedActivity().getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void unknownArticleCloses() throws Exception {
        Intent intent = new Intent(app, ReadDetailActivity.class).putExtra("postId", 999L);
        ReadDetailActivity detail = Robolectric.buildActivity(ReadDetailActivity.class, intent).setup().get();
        // The activity is expected to finish on its own once the lookup for id 999 fails; the
        // toast is read only after that.
        Backend.await(detail::isFinishing);
        assertTrue(detail.isFinishing());
        assertEquals("文章不存在", toast());
    }
}
