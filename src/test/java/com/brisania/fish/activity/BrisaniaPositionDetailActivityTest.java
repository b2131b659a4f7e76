/*
 * Robolectric tests of the spot detail screen, opened the way its callers open it, with the spot
 * id in "pid". One test creates a spot with two uploaded photos and then checks its text, the dial
 * confirmation, the visitors launch, the share request and a distinct visitor count. It also
 * checks that the photo banner's thread stops when the screen is destroyed. The other tests cover
 * a spot without a phone, an unknown id and the two navigation choices. open() waits until the
 * screen's point is loaded, and the tests read fields and dialogs only after that.
 */
package com.brisania.fish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.brisania.fish.Backend;
import com.brisania.fish.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A spot's detail as its callers open it (the spot id as "pid"), and navigating from it. */
@RunWith(RobolectricTestRunner.class)
public class BrisaniaPositionDetailActivityTest {

    /** The detail screen as a diary, my spots or the visited map opens it, loaded. */
    static BrisaniaPositionDetailActivity open(long pid) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BrisaniaPositionDetailActivity detail = Robolectric.buildActivity(BrisaniaPositionDetailActivity.class,
                new Intent(app, BrisaniaPositionDetailActivity.class).putExtra("pid", pid)).setup().get();
        // The spot loads asynchronously, and point is set only once the answer arrives, so reading
        // views earlier would see an empty screen.
        Backend.await(() -> detail.point != null);
        return detail;
    }

    static String text(BrisaniaPositionDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /**
     * A user's spot with two photos: name, address, introduction, visitors and photos show; the phone asks
     * before dialling; the visitors open with the spot's id; a WeChat share carries the spot; after
     * diaries posted there by two anglers (one twice) it counts the two of its visitors list.
     */
    @Test
    public void spotShowsPhotosPhoneVisitorsAndShares() throws Exception {
        long uid = Backend.signIn();
        String one = Backend.upload(new byte[] {1});
        String two = Backend.upload(new byte[] {2});
        // Name, city, address and introduction are sent percent-encoded, and the assertions below
        // read them back as displayed text. pics joins the file name after the last '/' of each
        // upload with a comma, and the answer's "id" becomes the spot id.
        long pid = new JSONObject(Backend.get("http://www.anglerbase.example/api/institution/save?userId=" + uid
                + "&name=%E5%8D%97%E6%B1%87%E9%87%8E%E9%92%93&city=%E4%B8%8A%E6%B5%B7%E5%B8%82&address=%E5%8D%97%E6%B1%87%E6%B5%B7%E8%BE%B9"
                + "&tel=021-50000009&lat=30.9&lng=121.8&introduction=%E6%B5%B7%E8%BE%B9&pics="
                + one.substring(one.lastIndexOf('/') + 1) + "," + two.substring(two.lastIndexOf('/') + 1))).getLong("id");
        BrisaniaPositionDetailActivity detail = open(pid);

        assertEquals("南汇野钓", text(detail, R.id.name));
        assertEquals("南汇海边", text(detail, R.id.tv_address));
        assertEquals("最近0人去过", text(detail, R.id.tv_been));
        // The introduction is rendered as HTML in a WebView through loadDataWithBaseURL, so the
        // check looks inside the loaded data rather than at a TextView.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.web_intro)).getLastLoadDataWithBaseURL().data.contains("海边"));
        assertEquals(2, detail.picsList.size());
        // Only file names were saved, yet the list holds the full URL the upload returned, in the
        // saved order.
        assertEquals(one, detail.picsList.get(0));

        MainActivityTest.tap(detail.findViewById(R.id.iv_call));
        // The first tap only asks; no dial intent exists until the confirm button is tapped.
        assertEquals("电话:021-50000009", MainActivityTest.dialogText(R.id.confirm_title).getText().toString());
        MainActivityTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-50000009", dial.getDataString());

        MainActivityTest.tap(detail.findViewById(R.id.fl_been));
        Intent visitors = shadowOf(detail).getNextStartedActivity();
        assertEquals(VisitedPeopleActivity.class.getName(), visitors.getComponent().getClassName());
        // The visitors screen receives the spot id under "iid", not "pid".
        assertEquals(pid, visitors.getLongExtra("iid", 0));

        // sentRequests is static and shared, so it is cleared first to make a count of one mean
        // this share alone.
        WXAPIFactory.sentRequests.clear();
        MainActivityTest.tap(detail.findViewById(R.id.more_img));
        MainActivityTest.tap(detail.dialog.findViewById(R.id.option_two));
        Backend.await(() -> WXAPIFactory.sentRequests.size() == 1);
        SendMessageToWX.Req wx = (SendMessageToWX.Req) WXAPIFactory.sentRequests.get(0);
        assertEquals("南汇野钓", wx.message.title);
        assertEquals(1, wx.scene);
        assertEquals("http://www.app.example/institution/" + pid, ((WXWebpageObject) wx.message.mediaObject).webpageUrl);

        long twice = Backend.newUser(VisitedPeopleActivityTest.phone(40000), "123456", "南汇常客");
        VisitedPeopleActivityTest.diaryAt(twice, pid);
        VisitedPeopleActivityTest.diaryAt(Backend.newUser(VisitedPeopleActivityTest.phone(50000), "123456", "南汇过客"), pid);
        // Three diaries come from two users, and the visitor list and the count must both show 2,
        // counting each user once.
        VisitedPeopleActivityTest.diaryAt(twice, pid);
        VisitedPeopleActivity people = VisitedPeopleActivityTest.openFromDetail(pid);
        assertEquals(2, people.people.size());
        // A newly opened detail screen shows the new count; the first screen is not reloaded.
        assertEquals("最近2人去过", text(open(pid), R.id.tv_been));

        // the photo banner's thread ends with its screen
        long running = bannerThreads();
        // Only the first detail screen is destroyed, while the one opened just above stays alive,
        // so the count must fall by exactly one.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(detail);
        Backend.await(() -> bannerThreads() < running);
        assertEquals(running - 1, bannerThreads());
    }

    private static long bannerThreads() {
        // This counts the live threads that have any frame of BannerRunnable on their stack.
        return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().equals("com.brisania.fish.view.BannerRunnable"))).count();
    }

    /** A spot without a phone says so and dials nothing; an unknown id leaves the screen blank. */
    @Test
    public void noPhoneAndUnknownSpot() throws Exception {
        Backend.start();
        BrisaniaPositionDetailActivity detail = open(503);
        assertEquals("黄浦江滨江钓点", text(detail, R.id.name));
        MainActivityTest.tap(detail.findViewById(R.id.iv_call));
        assertEquals("钓点暂无联系方式", GoodsDetailActivityTest.toast());
        // The toast comes instead of a dialog, and no activity is started.
        assertNull(shadowOf(detail).getNextStartedActivity());

        BrisaniaPositionDetailActivity unknown = Robolectric.buildActivity(BrisaniaPositionDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrisaniaPositionDetailActivity.class)
                        .putExtra("pid", 999999L)).setup().get();
        // This is the loading dialog shown during setup; its hiding marks the end of the failed
        // load, and only then are point and name checked.
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        Backend.await(() -> !loading.isShowing());
        assertTrue(!loading.isShowing());
        assertNull(unknown.point);
        assertTrue(text(unknown, R.id.name).isEmpty());
    }

    /**
     * "百度导航" without the map app asks before the web version (cancel opens nothing,
     * confirm opens the web directions to the spot); "路线规划" draws the route to the spot it sends.
     */
    @Test
    public void navigationOffersWebVersionAndRoute() throws Exception {
        Backend.start();
        BrisaniaPositionDetailActivity detail = open(504);
        MainActivityTest.tap(detail.findViewById(R.id.iv_navigation));
        MainActivityTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.cast_primary));
        assertEquals("提示", MainActivityTest.dialogText(R.id.confirm_title).getText().toString());
        MainActivityTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_cancel));
        // Cancel starts nothing, and the screen stays as it was.
        assertNull(shadowOf(detail).getNextStartedActivity());

        MainActivityTest.tap(detail.findViewById(R.id.iv_navigation));
        MainActivityTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.cast_primary));
        MainActivityTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The destination carries the spot's latitude and longitude after "latlng:"; startsWith
        // allows more text after them.
        assertTrue(web.getData().getQueryParameter("destination").startsWith("latlng:31.375,121.265"));

        MainActivityTest.tap(detail.findViewById(R.id.iv_navigation));
        MainActivityTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.cast_secondary));
        Intent route = shadowOf(detail).getNextStartedActivity();
        assertEquals(PointNavigationActivity.class.getName(), route.getComponent().getClassName());
        PointNavigationActivity navigation = Robolectric.buildActivity(PointNavigationActivity.class, route).setup().get();
        // The bounds span almost the whole globe, so getMarkersInBounds returns every marker on
        // the map.
        LatLngBounds world = new LatLngBounds.Builder().include(new LatLng(-80, -179)).include(new LatLng(80, 179)).build();
        List<Marker> ends = new ArrayList<>();
        // The route is drawn asynchronously, so the markers are collected again on each poll,
        // clearing the list first so that earlier polls leave nothing behind.
        Backend.await(() -> {
            ends.clear();
            for (Marker marker : navigation.baiduMap.getMarkersInBounds(world)) {
                if ("终点".equals(marker.getTitle())) {
                    ends.add(marker);
                }
            }
            return !ends.isEmpty();
        });
        assertEquals(31.375, ends.get(0).getPosition().latitude, 1e-6);
        assertEquals(121.265, ends.get(0).getPosition().longitude, 1e-6);
    }
}
