/*
 * Drives the diary publish screen. Opened for photos, it shows a dialog whose secondary button
 * starts the photo picker. Picked images and a group chosen in ChoiceActivity feed the diary, and
 * submit queues it in the local database and finishes. BrisaniaUploadService then posts the queue
 * to the server. The test starts that service by hand, waits for the queue to drain, and reads the
 * diary back from the topic list. An empty diary is refused before anything is queued.
 */
package com.brisania.fish.activity;

import static com.brisania.fish.activity.MainActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brisania.fish.Backend;
import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.entity.ImageEntity;
import com.brisania.fish.entity.UploadDiaryEntity;
import com.brisania.fish.service.BrisaniaUploadService;

import java.util.ArrayList;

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

@RunWith(RobolectricTestRunner.class)
public class BrisaniaPublishActivityTest {

    private Application app;
    private long uid;

    /**
     * Each test signs in a fresh session and keeps its uid, which both the queue count and the
     * topic list are filtered by.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        uid = Backend.signIn();
    }

    /** The Friend tab's publish: opened for photos (publishFlag 0), as a public diary. */
    private BrisaniaPublishActivity open() throws Exception {
        BrisaniaPublishActivity activity = Robolectric.buildActivity(BrisaniaPublishActivity.class,
                new Intent(app, BrisaniaPublishActivity.class).putExtra("publishFlag", 0)).setup().get();
        // The activity loads its topic groups asynchronously, and later steps need them in place.
        Backend.await(() -> activity.groups.size() > 0);
        return activity;
    }

    /** Group chosen in ChoiceActivity, two pictures from the picker, text; the diary reaches the list. */
    @Test
    public void diaryWithGroupAndPhotosIsPublished() throws Exception {
        BrisaniaPublishActivity activity = open();
        assertEquals(4, activity.groups.size());

        // The dialog shown on opening is the photo source choice, and its secondary button leads
        // to the picker.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.cast_secondary));
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        // The picker is started with a limit of 9 images.
        assertEquals(9, picker.getIntExtra("limitSize", 0));
        ArrayList<ImageEntity> picked = new ArrayList<>();
        picked.add(new ImageEntity("1", "file://" + Backend.picture("a.png").getPath(), 1000L));
        picked.add(new ImageEntity("2", "file://" + Backend.picture("b.png").getPath(), 2000L));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selectedImages", picked));
        assertEquals(2, activity.imageBeans.size());

        tap(activity.findViewById(R.id.activity_brisania_publish_tv_group));
        Intent choice = shadowOf(activity).getNextStartedActivityForResult().intent;
        ChoiceActivity choiceActivity = Robolectric.buildActivity(ChoiceActivity.class, choice).setup().get();
        ListView choices = (ListView) choiceActivity.findViewById(R.id.choice_list);
        choices.performItemClick(null, 3, 3);
        assertTrue(choiceActivity.isFinishing());
        // Passes ChoiceActivity's result code and intent back to the publish screen, as the
        // framework would on return.
        shadowOf(activity).receiveResult(choice, shadowOf(choiceActivity).getResultCode(),
                shadowOf(choiceActivity).getResultIntent());
        assertEquals("海钓", activity.selectedGroup.getGroupName());

        ((EditText) activity.findViewById(R.id.activity_brisania_publish_et_content)).setText("海边的黑鲷");
        tap(activity.findViewById(R.id.include_tv_submit));
        // Submit finishes the screen right away. The upload happens afterwards in the service.
        assertTrue(activity.isFinishing());
        Intent upload = shadowOf(app).getNextStartedService();
        // Other services may have been started first, so the test skips ahead to the upload
        // service's intent. It assumes one was started.
        while (!BrisaniaUploadService.class.getName().equals(upload.getComponent().getClassName())) {
            upload = shadowOf(app).getNextStartedService();
        }
        // Creates the service and delivers the start command so it processes the queued diary in
        // the test.
        Robolectric.buildService(BrisaniaUploadService.class, upload).create().startCommand(0, 1);
        // The queue row for this uid is gone once the service has finished with it.
        Backend.await(() -> queued() == 0);

        JSONObject diary = new JSONArray(new JSONObject(Backend.get(
                "http://www.app-host.example/api/topic/list?p=1&s=10&type=0&uid=" + uid)).getString("content"))
                .getJSONObject(0);
        assertEquals("海边的黑鲷", diary.getString("diaryContent"));
        assertEquals(3, diary.getLong("topicGroupId"));
        assertEquals(2, diary.getJSONArray("pictureUrls").length());
    }

    /** With no text and no picture the send is refused: a hint, nothing queued, the screen stays. */
    @Test
    public void emptyDiaryIsRefused() throws Exception {
        BrisaniaPublishActivity activity = open();
        // The photo source dialog is closed so it does not take the next tap.
        ShadowDialog.getLatestDialog().dismiss();

        tap(activity.findViewById(R.id.include_tv_submit));

        assertEquals("亲，多写点嘛～", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.toast_popup_text)).getText().toString());
        assertFalse(activity.isFinishing());
        // Nothing was written to the upload queue for this user.
        assertEquals(0, queued());
    }

    /**
     * Counts the queued diaries for this test's uid in the app database. The checked exception is
     * wrapped so callers, including the await lambda, need no throws clause.
     */
    private long queued() {
        try {
            return BrisaniaApplication.getDb().selector(UploadDiaryEntity.class).where("uid", "=", uid).count();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
