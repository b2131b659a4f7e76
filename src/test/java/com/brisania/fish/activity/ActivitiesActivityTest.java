/*
 * Robolectric tests of the events screens against the local backend. The list loads the first
 * tag's events, and a tap opens the detail page with that event's postId. The detail page then
 * fills its views and web body from the backend, routes the page's js-call links to goods or the
 * mall, and shares to QQ through the options dialog. A second tag reloads the list, and an unknown
 * postId closes the page with a toast.
 */
package com.brisania.fish.activity;

import static com.brisania.fish.activity.GoodsDetailActivityTest.pause;
import static com.brisania.fish.activity.GoodsDetailActivityTest.tap;
import static com.brisania.fish.activity.GoodsDetailActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.brisania.fish.Backend;
import com.brisania.fish.R;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Events by tag, an event's page with its mall link and share; an unknown event closes. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void eventsByTagOpenTheirPage() throws Exception {
        ActivitiesActivity list = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
        // Loading is asynchronous, so the list is read only after it fills.
        Backend.await(() -> list.activities.size() > 0);
        assertEquals(2, list.navigations.size());
        assertEquals(2, list.activities.size());
        assertEquals("千岛湖路亚邀请赛", list.activities.get(0).getTitle());
        // dataEnd set means the first tag has no further page to load.
        assertTrue(list.dataEnd);

        pause();
        list.listView.getLVContent().performItemClick(null, 0, 0);
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The event's id travels to the detail page as the long extra postId.
        assertEquals(301L, intent.getLongExtra("postId", 0));
        ActivitiesDetailActivity detail = Robolectric.buildActivity(ActivitiesDetailActivity.class, intent).setup().get();
        Backend.await(() -> detail.post != null);
        assertEquals("千岛湖路亚邀请赛", detail.timeView.getText().toString());
        assertEquals("时间：2030年06月01日", detail.nameView.getText().toString());
        // The body is loaded with loadDataWithBaseURL, and the shadow keeps the last data passed.
        String body = shadowOf(detail.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(body, body.contains("报名从速"));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // The share URL serves the same body from the backend.
        assertTrue(Backend.get(detail.post.getShareUrl()).contains("报名从速"));

        // the page's goods link opens that item, one without an item the mall
        shadowOf(detail.webView).getWebViewClient().shouldOverrideUrlLoading(detail.webView, "js-call://action=goods&memoId=1");
        // Calling the WebViewClient directly acts as a link tap in the page. Here memoId=1 becomes
        // giftId 1.
        intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("giftId", 0));
        // With no memoId, the link opens MallActivity instead of an item.
        shadowOf(detail.webView).getWebViewClient().shouldOverrideUrlLoading(detail.webView, "js-call://action=goods");
        assertEquals(MallActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // The count is taken first, so the new share is read at that index even if earlier shares
        // are recorded.
        int shared = Tencent.sharedToQQ.size();
        tap(detail.findViewById(R.id.right_function));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.option_one));
        Backend.await(() -> Tencent.sharedToQQ.size() > shared);
        assertEquals("千岛湖路亚邀请赛", Tencent.sharedToQQ.get(shared).getString("title"));
        assertEquals("http://www.app.example/post/301", Tencent.sharedToQQ.get(shared).getString("targetUrl"));

        // another tag lists its own events
        tap(((ViewGroup) list.findViewById(R.id.navigation_list)).getChildAt(1));
        // The list is replaced, not appended to, so exactly one event remains.
        Backend.await(() -> list.activities.size() == 1);
        assertEquals("去年的冬钓大会", list.activities.get(0).getTitle());
    }

    @Test
    public void unknownEventCloses() throws Exception {
        Intent intent = new Intent(app, ActivitiesDetailActivity.class).putExtra("postId", 999L);
        ActivitiesDetailActivity detail = Robolectric.buildActivity(ActivitiesDetailActivity.class, intent).setup().get();
        // postId 999 has no event on the backend, so the page finishes itself.
        Backend.await(detail::isFinishing);
        assertTrue(detail.isFinishing());
        assertEquals("活动不存在", toast());
    }
}
