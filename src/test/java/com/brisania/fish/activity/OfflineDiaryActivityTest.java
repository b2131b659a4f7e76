/*
 * Checks OfflineDiaryActivity against diaries queued in the local database: setUp signs a user in,
 * clears earlier service starts and saves two UploadDiaryEntity rows through queue(), which
 * queued() later counts for the same uid. One test lists the rows, presses resend, runs the
 * started BrisaniaUploadService by hand and checks that the queue empties and the server lists two
 * of the user's topics. The other removes the network and checks that a notification appears while
 * nothing is started and the queue stays at two.
 */
package com.brisania.fish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import com.brisania.fish.Backend;
import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.entity.UploadDiaryEntity;
import com.brisania.fish.service.BrisaniaUploadService;
import com.brisania.fish.view.PtrListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OfflineDiaryActivityTest {

    private Application app;
    private long uid;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        uid = Backend.signIn();
        // Cleared so that getNextStartedService later returns only the service started by the
        // resend button.
        shadowOf(app).clearStartedServices();
        // The second entry has the later createdDate (2000 against 1000), so it is expected in row
        // 0 of the list.
        queue("早上的鲫鱼", 1000L);
        queue("傍晚的鲤鱼", 2000L);
    }

    /** As Settings opens it: the queued diaries listed, newest first; resend posts both. */
    @Test
    public void queuedDiariesAreListedAndResent() throws Exception {
        OfflineDiaryActivity activity = Robolectric.buildActivity(OfflineDiaryActivity.class,
                new Intent(app, OfflineDiaryActivity.class)).setup().get();
        ListView list = ((PtrListView) activity.findViewById(R.id.lv_offline_diary)).getLVContent();
        assertEquals(2, list.getAdapter().getCount());
        TextView content = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.content);
        assertEquals("傍晚的鲤鱼", content.getText().toString());

        activity.findViewById(R.id.next_btn).performClick();
        assertTrue(activity.isFinishing());
        Intent upload = shadowOf(app).getNextStartedService();
        assertEquals(BrisaniaUploadService.class.getName(), upload.getComponent().getClassName());
        // Robolectric only records started services, so the captured Intent is used to build the
        // service and run one command with flags 0 and start id 1.
        Robolectric.buildService(BrisaniaUploadService.class, upload).create().startCommand(0, 1);
        Backend.await(() -> queued() == 0);

        assertEquals(0, queued());
        // Reads page 1, ten per page, of the user's own topics; both queued diaries must now be
        // there.
        JSONArray posted = new JSONArray(new JSONObject(Backend.get(
                "http://www.app-host.example/api/topic/list?p=1&s=10&type=mine&uid=" + uid)).getString("content"));
        assertEquals(2, posted.length());
    }

    /** With no network resend only says so: nothing is started and the queue stays. */
    @Test
    public void resendWithoutNetworkSaysSo() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the activity see no connection when resend is pressed.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        OfflineDiaryActivity activity = Robolectric.buildActivity(OfflineDiaryActivity.class,
                new Intent(app, OfflineDiaryActivity.class)).setup().get();

        activity.findViewById(R.id.next_btn).performClick();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The expected text is read from notification id 998.
        assertEquals("请检查网络", shadowOf(manager).getNotification(998).extras.getString(Notification.EXTRA_TEXT));
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(2, queued());
    }

    /**
     * Uses the uid set in setUp, so it must run after signIn; every entry goes to group 1.
     */
    private void queue(String content, long createdDate) throws Exception {
        UploadDiaryEntity entity = new UploadDiaryEntity();
        entity.setUid(uid);
        entity.setGroupId(1L);
        entity.setDiaryContent(content);
        entity.setCreatedDate(createdDate);
        BrisaniaApplication.getDb().save(entity);
    }

    /**
     * Counts only this uid's rows; the database exception is wrapped as an IllegalStateException
     * so the method can be called inside an expression or lambda without a throws clause.
     */
    private long queued() {
        try {
            return BrisaniaApplication.getDb().selector(UploadDiaryEntity.class).where("uid", "=", uid).count();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
