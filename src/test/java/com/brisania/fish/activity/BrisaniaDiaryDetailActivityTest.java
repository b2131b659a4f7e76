/*
 * Tests the diary detail screen against the backend. Users and diaries are created over HTTP, the
 * "uid" preference decides who is signed in, and the activity is built with the diary id in "did".
 * The first test walks every interaction on one screen in order, because later steps read comments
 * and counts left by earlier ones. The second covers a guest being sent to login and the author
 * deleting the diary. Helpers post a diary with extra form fields, open the detail and wait for
 * its diary to load, and report the class of the next started activity.
 */
package com.brisania.fish.activity;

import static com.brisania.fish.activity.GoodsDetailActivityTest.toast;
import static com.brisania.fish.activity.MainActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.brisania.fish.Backend;
import com.brisania.fish.R;
import com.brisania.fish.util.PrefsUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A diary's detail as the Friend tab's list opens it. */
@RunWith(RobolectricTestRunner.class)
public class BrisaniaDiaryDetailActivityTest {

    /** Posts a diary with more form fields (a spot's institution.id, a topicGroupId) as the upload service does; its id. */
    static long post(long uid, String content, String fields) throws Exception {
        // The body is sent as URL-encoded form fields. The content is encoded here, but the fields
        // string is appended as given, so callers must pass it already starting with "&" and
        // already encoded.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://www.app-host.example/api/topic/save").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("createdBy=" + uid + "&diaryContent=" + URLEncoder.encode(content, StandardCharsets.UTF_8)
                    + fields).getBytes(StandardCharsets.UTF_8));
        }
        // The response body is parsed as JSON and its "id" is returned; a response without that
        // key makes getLong throw.
        return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getLong("id");
    }

    /** As TopicItemClickListener opens it: the diary's id in "did". */
    static BrisaniaDiaryDetailActivity open(long did) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BrisaniaDiaryDetailActivity detail = Robolectric.buildActivity(BrisaniaDiaryDetailActivity.class,
                new Intent(app, BrisaniaDiaryDetailActivity.class).putExtra("did", did)).setup().get();
        // The diary field is set once the detail load completes, so callers get a screen with data
        // to assert on.
        Backend.await(() -> detail.diary != null);
        return detail;
    }

    /**
     * Returns the class name of the next started activity, or null when none is queued. Each call
     * consumes one entry from the application's record of started activities.
     */
    static String started() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * The author's nickname and avatar; like and unlike, an empty comment refused, a comment and a
     * reply to it, collect, share (a link to the diary's page), report, reward, the spot and the
     * author; every change is kept by the stand-in.
     */
    @Test
    public void likeCommentReplyCollectShareAndOpen() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // For a non-negative nanoTime, the suffix lies between 10000 and 19999; for example, a
        // remainder of 4321 gives "135000014321". The other users add 20000 and 30000, which keeps
        // the three ranges apart.
        long author = Backend.newUser("1350000" + (System.nanoTime() % 10000 + 10000), "123456", "鲫鱼作者");
        // Ties the diary to spot 501. The position view shows that spot, and tapping it later must
        // pass 501 as "pid".
        long did = post(author, "滴水湖的鲫鱼", "&institution.id=501");
        String avatar = Backend.upload(Files.readAllBytes(Backend.picture("avatar.png").toPath()));
        // The attachment id is the part of the uploaded URL after its last slash. Sending it with
        // the nickname gives the author the avatar URL that the detail must report.
        Backend.get("https://www.angler-app.example/api/user/update?uid=" + author + "&nickname="
                + URLEncoder.encode("鲫鱼作者", "UTF-8") + "&attachmentId=" + avatar.substring(avatar.lastIndexOf('/') + 1));
        long uid = Backend.newUser("1350000" + (System.nanoTime() % 10000 + 20000), "123456", "读者钓友");
        // Signing in as a second user makes the reader act on someone else's diary.
        PrefsUtils.putLong(app, "uid", uid);
        BrisaniaDiaryDetailActivity detail = open(did);
        assertEquals("滴水湖钓场", ((TextView) detail.findViewById(R.id.position)).getText().toString());
        assertEquals("鲫鱼作者", ((TextView) detail.findViewById(R.id.nickname)).getText().toString());
        assertEquals(avatar, detail.diary.getUserAttachmentUrl());

        // The like button is disabled until its request returns, so waiting for isEnabled marks
        // the end of each round trip. praiseCount in the result intent goes to 1 after the first
        // tap and back to 0 after the second.
        tap(detail.favorButton);
        Backend.await(() -> detail.favorButton.isEnabled());
        assertEquals(1, detail.resultIntent.getIntExtra("praiseCount", -1));
        assertEquals("1", detail.favorButton.getText().toString());
        tap(detail.favorButton);
        Backend.await(() -> detail.favorButton.isEnabled());
        assertEquals(0, detail.resultIntent.getIntExtra("praiseCount", -1));

        // A comment of only spaces must be refused with a toast and must add nothing to comments.
        detail.commentInput.setText("   ");
        tap(detail.sendButton);
        assertEquals("亲，多写点嘛～", toast());
        assertEquals(0, detail.comments.size());
        detail.commentInput.setText("好大的鲫鱼");
        tap(detail.sendButton);
        Backend.await(() -> detail.sendButton.isEnabled());
        // refresh reloads the comments. Waiting for a non-zero id on the first entry ensures the
        // list holds entries carrying server ids.
        detail.refresh();
        Backend.await(() -> detail.comments.get(0).getId() != 0);
        // 360 ms is just over the 350 ms minimum gap between taps, so the row click is not
        // ignored.
        Thread.sleep(360);
        // Clicking list position 1 must set replyTo to comments.get(0), so list positions are
        // offset by one from the comments list.
        detail.listView.getLVContent().performItemClick(null, 1, 0);
        assertEquals(detail.comments.get(0), detail.replyTo);
        detail.commentInput.setText("谢谢夸奖");
        tap(detail.sendButton);
        Backend.await(() -> detail.sendButton.isEnabled());
        // Both the comment and its reply count, giving 2.
        assertEquals(2, detail.resultIntent.getIntExtra("commentCount", -1));
        detail.refresh();
        // After the reload the reply comes first, and its superId equals the id of the original
        // comment now at index 1.
        Backend.await(() -> detail.comments.size() == 2 && detail.comments.get(0).getId() != 0);
        assertEquals("谢谢夸奖", detail.comments.get(0).getCommentContent());
        assertEquals(detail.comments.get(1).getId(), detail.comments.get(0).getSuperId());

        // Each tap on the more button opens a new dialog. In it, first_choice collects, option_two
        // shares and fourth reports; in the second test, third deletes.
        tap(detail.findViewById(R.id.more));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.first_choice));
        Backend.await(() -> "操作成功".equals(toast()));
        assertTrue(Backend.get("http://www.anglerhub.example/api/topic/list?type=collection&uid=" + uid).contains("滴水湖的鲫鱼"));
        // Clearing the recorded requests first makes the size check count only this share.
        WXAPIFactory.sentRequests.clear();
        tap(detail.findViewById(R.id.more));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.option_two));
        Backend.await(() -> WXAPIFactory.sentRequests.size() == 1);
        assertEquals(1, WXAPIFactory.sentRequests.size());
        // The shared webpage URL is fetched and must contain the diary text, which shows the link
        // leads to this diary.
        String link = ((WXWebpageObject) ((SendMessageToWX.Req) WXAPIFactory.sentRequests.get(0)).message.mediaObject).webpageUrl;
        assertTrue(Backend.get(link).contains("滴水湖的鲫鱼"));
        tap(detail.findViewById(R.id.more));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.fourth));
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals(BrisaniaReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(did, report.getLongExtra("did", 0));

        // The reward, spot and avatar taps each start an activity. getNextStartedActivity returns
        // them in tap order, each checked with its extra: the author's id or the spot id.
        tap(detail.findViewById(R.id.reward));
        Intent reward = shadowOf(app).getNextStartedActivity();
        assertEquals(BrisaniaGiveActivity.class.getName(), reward.getComponent().getClassName());
        assertEquals(author, reward.getLongExtra("diaryUid", 0));
        tap(detail.findViewById(R.id.position));
        Intent spot = shadowOf(app).getNextStartedActivity();
        assertEquals(BrisaniaPositionDetailActivity.class.getName(), spot.getComponent().getClassName());
        assertEquals(501, spot.getLongExtra("pid", 0));
        tap(detail.findViewById(R.id.avatar));
        Intent homepage = shadowOf(app).getNextStartedActivity();
        assertEquals(BrisaniaHomepageActivity.class.getName(), homepage.getComponent().getClassName());
        assertEquals(author, homepage.getLongExtra("personalUid", 0));
    }

    /** The author deletes the diary: it leaves the lists and the Friend list is told; a guest is sent to login. */
    @Test
    public void ownDiaryDeletedGuestSentToLogin() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        long uid = Backend.newUser("1350000" + (System.nanoTime() % 10000 + 30000), "123456", "删帖钓友");
        long did = Backend.postDiary(uid, "删掉这篇");
        // A "uid" of 0 leaves no one signed in. Both the like tap and the send tap must then start
        // the login activity.
        PrefsUtils.putLong(app, "uid", 0L);
        BrisaniaDiaryDetailActivity guest = open(did);
        tap(guest.favorButton);
        assertEquals(BrisaniaLoginActivity.class.getName(), started());
        guest.commentInput.setText("游客评论");
        tap(guest.sendButton);
        assertEquals(BrisaniaLoginActivity.class.getName(), started());

        PrefsUtils.putLong(app, "uid", uid);
        BrisaniaDiaryDetailActivity detail = open(did);
        tap(detail.findViewById(R.id.more));
        // Deleting asks for confirmation, so the confirm button of the newest dialog is tapped as
        // a second step.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.third));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        // Finishing follows the delete request. The result carries "delete" as true, and neither
        // the author's list nor the newest list may still contain the text.
        Backend.await(detail::isFinishing);
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(shadowOf(detail).getResultIntent().getBooleanExtra("delete", false));
        assertFalse(Backend.get("http://www.anglerhub.example/api/topic/list?type=0&uid=" + uid).contains("删掉这篇"));
        assertFalse(Backend.get("http://www.anglerhub.example/api/topic/list?type=new").contains("删掉这篇"));
    }
}
