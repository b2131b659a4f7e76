/*
 * These Robolectric tests check how BrisaniaUploadService drains its upload queue. The queue is
 * the set of UploadDiaryEntity rows in the xUtils database that carry this run's uid. Each test
 * saves rows, starts the service once and reads the status notifications the service posts. The
 * first test then asks the local Backend what was published. The second test shows that a refused
 * token leaves the row in place.
 */
package com.brisania.fish.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.brisania.fish.Backend;
import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.entity.DiaryPic;
import com.brisania.fish.entity.UploadDiaryEntity;
import com.brisania.fish.util.PrefsUtils;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.DbManager;

@RunWith(RobolectricTestRunner.class)
public class BrisaniaUploadServiceTest {

    /**
     * The application is shared by the tests and the helpers; it gives the prefs, cache folders
     * and notification manager.
     */
    private Application app;
    private DbManager db;
    private long uid;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        db = BrisaniaApplication.getDb();
        // A fresh uid per run keeps this run's rows and server-side diaries apart from earlier
        // ones, since queued() and the topic list both filter by it. For example, a nanoTime of
        // 5,123,456,789 gives 456,789 + 1 = 456,790.
        uid = System.nanoTime() % 1000000 + 1;
    }

    /** Queued diaries, one with a video and one with a picture, are posted in turn. */
    @Test
    public void queuedDiariesAreUploadedAndPosted() throws Exception {
        // The stored uid makes the service act for a logged-in user; the second test stores 0
        // instead to get a refused token.
        PrefsUtils.putLong(app, "uid", uid);
        File video = new File(app.getCacheDir(), "clip.mp4");
        // This is a tiny file whose eight bytes hold a box size of 24 and the type ftyp, so it
        // begins like an MP4. The test later checks only that a videoUrl for this uid comes back.
        Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        UploadDiaryEntity withVideo = queue("钓到一条鲈鱼");
        withVideo.setVideoPath(video.getPath());
        withVideo.setContentType("video");
        // queue() has already saved this row and read it back, so saveOrUpdate writes the video
        // fields onto the same id rather than adding a third row.
        db.saveOrUpdate(withVideo);
        UploadDiaryEntity withPicture = queue("今天的渔获");
        DiaryPic pic = new DiaryPic();
        // The picture refers to its diary by database id, which is why queue() returns the
        // reloaded row with its generated id.
        pic.setDiaryId(withPicture.getId());
        pic.setLocal(true);
        pic.setLocalPath(Backend.picture("catch.png").getPath());
        db.save(pic);

        // startCommand(0, 1) passes no flags and start id 1, as the system would for a first
        // start.
        Robolectric.buildService(BrisaniaUploadService.class).create().startCommand(0, 1);
        // Notification 997 is checked before any waiting, so it must already be posted when the
        // start returns.
        assertEquals("上传中...", notification(997).extras.getString(Notification.EXTRA_TEXT));
        // Success is detected by the service deleting both rows; this waits until none is left for
        // the uid.
        Backend.await(() -> queued() == 0);

        assertEquals(0, queued());
        assertEquals("上传成功", notification(999).extras.getString(Notification.EXTRA_TEXT));
        JSONArray diaries = new JSONArray(new JSONObject(Backend.get(
                "http://www.app-host.example/api/topic/list?p=1&s=10&type=0&uid=" + uid)).getString("content"));
        assertEquals(2, diaries.length());
        // Index 0 is the picture diary, which was queued second, so the list puts the later diary
        // first.
        JSONObject pictureDiary = diaries.getJSONObject(0);
        assertEquals("今天的渔获", pictureDiary.getString("diaryContent"));
        String pictureUrl = pictureDiary.getJSONArray("pictureUrls").getString(0);
        // The bytes compared are the service's temp.png in the external cache, not catch.png
        // itself, so the image the service writes is what the server must serve at the 600x600
        // size.
        byte[] uploaded = Files.readAllBytes(new File(app.getExternalCacheDir(), "image/temp.png").toPath());
        assertArrayEquals(uploaded, Backend.fetch(pictureUrl + "/600x600"));
        assertTrue(diaries.getJSONObject(1).getString("videoUrl").contains("video-" + uid));
    }

    /** Without a token (no logged-in user) the diary stays queued and the failure is shown. */
    @Test
    public void diaryStaysQueuedWhenTokenIsRefused() throws Exception {
        PrefsUtils.putLong(app, "uid", 0L);
        uid = 0;
        queue("没登录");
        // Here the count is 1, the row just queued.
        int before = queued();

        Robolectric.buildService(BrisaniaUploadService.class).create().startCommand(0, 1);
        // A failure changes no row count, so the wait is for notification 999 to appear instead.
        Backend.await(() -> shadowOf(manager()).getNotification(999) != null);

        assertEquals("上传失败", notification(999).extras.getString(Notification.EXTRA_TEXT));
        assertEquals(before, queued());
    }

    /**
     * Saves a queued diary for the current uid and reads it back. orderBy("id", true) sorts
     * descending, so findFirst returns the newest row, the one just saved, with its id filled in.
     */
    private UploadDiaryEntity queue(String content) throws Exception {
        UploadDiaryEntity entity = new UploadDiaryEntity();
        entity.setUid(uid);
        entity.setGroupId(3L);
        entity.setDiaryContent(content);
        entity.setCreatedDate(System.currentTimeMillis());
        db.save(entity);
        return db.selector(UploadDiaryEntity.class).where("uid", "=", uid).orderBy("id", true).findFirst();
    }

    private int queued() {
        try {
            // The count comes back as a long and the checked exception is wrapped, so the method
            // fits inside Backend.await lambdas.
            return (int) db.selector(UploadDiaryEntity.class).where("uid", "=", uid).count();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private NotificationManager manager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Returns null when no notification has that id, so a missing one fails the caller with a
     * NullPointerException.
     */
    private Notification notification(int id) {
        return shadowOf(manager()).getNotification(id);
    }
}
