/*
 * Runs a fishing session end to end. The activity starts with a fresh user, location and city in
 * preferences; its timer task is run by hand for a number of seconds, then the session is paused.
 * A session over a minute leads to the finish screen, where a photo from a picker result, a spot
 * from the chooser and some text are filled in. Publishing queues an upload that the service
 * sends, and the diary list and visited-spot list are then read back. A short session must ask
 * before finishing, and an empty catch must be refused with nothing queued.
 */
package com.brisania.fish.activity;

import static com.brisania.fish.activity.MainActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brisania.fish.Backend;
import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.bean.ImageBean;
import com.brisania.fish.data.ImageGroup;
import com.brisania.fish.entity.UploadDiaryEntity;
import com.brisania.fish.service.BrisaniaUploadService;
import com.brisania.fish.util.PrefsUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A fishing session, as the fish page opens it, finished into a published catch. */
@RunWith(RobolectricTestRunner.class)
public class BrisaniaFishingActivityTest {

    private Application app;
    private long uid;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        // For a non-negative nanoTime, the remainder plus 10000000 always has eight digits; for
        // example, 2345678 gives "13912345678". Each test gets a fresh user, so queued() and the
        // list reads see only that user's diaries.
        uid = Backend.newUser("139" + (10000000 + System.nanoTime() % 90000000), "123456", "智钓" + System.nanoTime() % 1000);
        PrefsUtils.putLong(app, "uid", uid);
        // These are the same coordinates and city as the chooser's own test, so position 1 there
        // is the same spot here.
        PrefsUtils.putFloat(app, "latitude", 31.2304f);
        PrefsUtils.putFloat(app, "longitude", 121.4737f);
        PrefsUtils.putString(app, "city", "上海市");
    }

    /** Started, ticked for the seconds given, paused: the session ready to finish. */
    private BrisaniaFishingActivity fishFor(int seconds) throws Exception {
        // Running FishingTimerTask directly advances the session one tick per run after the start
        // tap, without waiting in real time.
        BrisaniaFishingActivity fishing = Robolectric.buildActivity(BrisaniaFishingActivity.class,
                new Intent(app, BrisaniaFishingActivity.class)).setup().get();
        tap(fishing.findViewById(R.id.fishing_start_button));
        for (int i = 0; i < seconds; i++) {
            new FishingTimerTask(fishing).run();
        }
        tap(fishing.findViewById(R.id.fishing_pause_button));
        return fishing;
    }

    /** Over a minute, then a photo, a spot and a text: the catch is a diary and the spot is visited. */
    @Test
    public void catchIsPublishedAndSpotCountsAsVisited() throws Exception {
        BrisaniaFishingActivity fishing = fishFor(61);
        // After 61 ticks, the displayed time must begin with "00:01:".
        assertTrue(((TextView) fishing.findViewById(R.id.fishing_layout_time)).getText().toString().startsWith("00:01:"));
        tap(fishing.findViewById(R.id.fishing_pause_finish_button));
        // Finishing a session of a minute or more starts the finish screen and closes this one.
        // The started intent, with its "formatTime", is reused to build that screen.
        Intent next = shadowOf(fishing).getNextStartedActivity();
        assertEquals(BrisaniaFishFinishActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(fishing.isFinishing());

        BrisaniaFishFinishActivity finish = Robolectric.buildActivity(BrisaniaFishFinishActivity.class, next).setup().get();
        assertEquals(next.getStringExtra("formatTime"), ((TextView) finish.findViewById(R.id.fish_finish_time)).getText().toString());
        // The first child of the image group's first row opens the picker for a result. The picker
        // is not run; its result is delivered through receiveResult with an ImageGroup holding one
        // photo.
        tap(((ViewGroup) ((ViewGroup) finish.findViewById(R.id.local_imageview_group)).getChildAt(0)).getChildAt(0));
        Intent picker = shadowOf(finish).getNextStartedActivityForResult().intent;
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        ImageBean photo = new ImageBean();
        photo.setPath(Backend.picture("catch.png").getPath());
        photo.setPhotoDate(1000L);
        shadowOf(finish).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("imageSelected", new ImageGroup("相册", List.of(photo))));

        tap(finish.findViewById(R.id.fish_finish_position));
        // The chooser is built from the exact intent the finish screen started, and its result
        // code and intent are fed back. The finish screen therefore handles the same data a real
        // pick would return.
        Intent choose = shadowOf(finish).getNextStartedActivityForResult().intent;
        BrisaniaChoosePositionActivity chooser = Robolectric.buildActivity(BrisaniaChoosePositionActivity.class, choose)
                .setup().get();
        Backend.await(() -> chooser.nearbyPoints.size() > 1);
        Thread.sleep(400);
        shadowOf(chooser.pointListView.getLVContent()).performItemClick(1);
        shadowOf(finish).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("东湖渔场", ((TextView) finish.findViewById(R.id.fish_finish_position)).getText().toString());

        ((EditText) finish.findViewById(R.id.fish_editer_content)).setText("东湖两条鲫鱼");
        // Publishing finishes the screen at once. The diary is not on the backend until
        // runUploadService drives the upload service.
        tap(finish.findViewById(R.id.title_bar_left_button));
        assertTrue(finish.isFinishing());
        runUploadService();

        // The response's "content" is itself a string holding a JSON array, hence the double
        // parse. Index 0 is this user's only diary.
        JSONObject diary = new JSONArray(new JSONObject(Backend.get(
                "http://www.app-host.example/api/topic/list?p=1&s=10&type=0&uid=" + uid)).getString("content"))
                .getJSONObject(0);
        assertEquals("东湖两条鲫鱼", diary.getString("diaryContent"));
        assertEquals(1, diary.getJSONArray("pictureUrls").length());
        // "pointList" is also a string holding an array. It must contain exactly the spot chosen
        // for the catch.
        JSONArray visited = new JSONArray(new JSONObject(Backend.get(
                "http://www.anglerapp.example/api/institution/have/been?uid=" + uid)).getString("pointList"));
        assertEquals(1, visited.length());
        assertEquals("东湖渔场", visited.getJSONObject(0).getString("name"));
    }

    /** Under a minute finishing asks first; with nothing to publish the catch is refused and nothing queued. */
    @Test
    public void shortSessionAsksAndEmptyCatchIsRefused() throws Exception {
        BrisaniaFishingActivity fishing = fishFor(30);
        tap(fishing.findViewById(R.id.fishing_pause_finish_button));
        // Under a minute, the finish tap shows a dialog instead: nothing is started and the
        // activity stays open.
        assertFalse(fishing.isFinishing());
        assertEquals(null, shadowOf(fishing).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The finish screen is built directly with a "time" extra and no photo, spot or text, so
        // publishing meets the empty-content check.
        BrisaniaFishFinishActivity finish = Robolectric.buildActivity(BrisaniaFishFinishActivity.class,
                new Intent(app, BrisaniaFishFinishActivity.class).putExtra("time", 75L)).setup().get();
        tap(finish.findViewById(R.id.title_bar_left_button));
        assertEquals("亲，多写点嘛～", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.toast_popup_text)).getText().toString());
        assertFalse(finish.isFinishing());
        // The refusal must happen before anything is written to the upload table for this user.
        assertEquals(0, queued());
    }

    /**
     * Started services are taken in order until the upload service's intent appears, skipping any
     * others. If it never appears, a null intent ends the loop with an exception.
     */
    private void runUploadService() throws Exception {
        Intent upload = shadowOf(app).getNextStartedService();
        while (!BrisaniaUploadService.class.getName().equals(upload.getComponent().getClassName())) {
            upload = shadowOf(app).getNextStartedService();
        }
        // The service is created and given a start command with flags 0 and start id 1. The await
        // then waits until this user's queue is empty. Idling the main looper afterwards runs any
        // callbacks the service posted.
        Robolectric.buildService(BrisaniaUploadService.class, upload).create().startCommand(0, 1);
        Backend.await(() -> queued() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts this user's rows in the local upload table. The checked exception from the query is
     * rethrown unchecked, so lambdas passed to Backend.await can call this method.
     */
    private long queued() {
        try {
            return BrisaniaApplication.getDb().selector(UploadDiaryEntity.class).where("uid", "=", uid).count();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
