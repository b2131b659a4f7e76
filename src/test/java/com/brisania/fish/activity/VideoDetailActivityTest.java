/*
 * Robolectric tests of the video detail screen as a group's video list opens it. openFromList
 * builds VideoListActivity for group 51, clicks its first video and builds VideoDetailActivity
 * from the intent the list started; a non-null share url is taken as the sign that the detail has
 * loaded. The signed-in test comments, likes and follows, each time treating the button's
 * re-enabled state as the end of the request, then opens a second detail to check that the server
 * kept them. The signed-out test checks that a blank comment sends nothing and that a like goes to
 * login.
 */
package com.brisania.fish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brisania.fish.Backend;
import com.brisania.fish.R;
import com.brisania.fish.util.PrefsUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A video's detail as the video list opens it ("curVideo"): player, comment, like, follow, share. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {

    /** The group "路亚教学" as the group screen opens it; its first video's detail, loaded. */
    static VideoDetailActivity openFromList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, new Intent(app, VideoListActivity.class)
                .putExtra("groupId", 51L).putExtra("groupName", "路亚教学")).setup().get();
        Backend.await(() -> list.videos.size() > 0);
        Thread.sleep(360);
        // Position 1 is the first video, past the list's header, and the pause before it matches
        // the one before each item click here.
        list.listView.getLVContent().performItemClick(null, 1, 0);
        Intent intent = shadowOf(list).getNextStartedActivity();
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        // The detail is built from the list's intent, and the test treats the arrival of a share
        // url as the detail request having completed.
        Backend.await(() -> detail.video.getShareUrl() != null);
        return detail;
    }

    /**
     * The player gets the video's url; a comment is kept by the stand-in, a like counts, the
     * author is followed, and reopened the video still shows the author followed and the comment
     * named by its writer; a WeChat share carries the video's link.
     */
    @Test
    public void commentLikeFollowShare() throws Exception {
        long uid = Backend.newUser("1330000" + (System.nanoTime() % 10000 + 10000), "123456", "看视频钓友");
        PrefsUtils.putLong(RuntimeEnvironment.getApplication(), "uid", uid);
        VideoDetailActivity detail = openFromList();
        long sid = detail.video.getId();
        // The player's url is built from the video's id and ends in .mp4, which ties the player to
        // the video the list opened.
        assertEquals("http://www.app.example/video/" + sid + ".mp4", detail.player.url);

        detail.commentInput.setText("学到了" + uid);
        MainActivityTest.tap(detail.findViewById(R.id.btn_send));
        // The send button is expected to be disabled while the comment is being sent, so its
        // return to enabled is when the backend's special detail is queried for the comment text.
        Backend.await(() -> detail.sendButton.isEnabled());
        assertTrue(Backend.get("http://www.app-host.example/api/special/detail?p=1&s=10&uid=" + uid + "&sid=" + sid)
                .contains("学到了" + uid));

        int likes = detail.video.getFavorCount();
        MainActivityTest.tap(detail.favorButton);
        Backend.await(() -> detail.favorButton.isEnabled());
        // The like button's text is the count itself: with 7 likes before the tap it must read
        // "8".
        assertEquals(String.valueOf(likes + 1), detail.favorButton.getText().toString());

        MainActivityTest.tap(detail.followButton);
        Backend.await(() -> detail.followButton.isEnabled());
        assertEquals(View.VISIBLE, detail.followingButton.getVisibility());
        // Following swaps the buttons: followingButton shows and followButton hides.
        assertEquals(View.GONE, detail.followButton.getVisibility());

        // A second detail reads everything back from the backend rather than from the first
        // screen's state.
        VideoDetailActivity again = openFromList();
        Backend.await(() -> again.commentList.size() > 0);
        assertEquals(View.VISIBLE, again.followingButton.getVisibility());
        int mine = 0;
        // Scans for the comment with this run's uid in its text; if it were missing, the index
        // would run past the list and get would throw.
        while (!("学到了" + uid).equals(again.commentList.get(mine).getCommentContent())) {
            mine++;
        }
        assertEquals("看视频钓友", ((TextView) again.commentAdapter.getView(mine, null, again.listView.getLVContent())
                .findViewById(R.id.tv_name)).getText().toString());

        // Requests collect in a static list, so earlier requests are cleared to make a count of
        // one exact.
        WXAPIFactory.sentRequests.clear();
        // Tapping the player's loading image opens actionDialog, whose option_two sends the
        // web-page share.
        MainActivityTest.tap(detail.player.loadingImage);
        MainActivityTest.tap(detail.actionDialog.findViewById(R.id.option_two));
        Backend.await(() -> WXAPIFactory.sentRequests.size() == 1);
        SendMessageToWX.Req wx = (SendMessageToWX.Req) WXAPIFactory.sentRequests.get(0);
        assertEquals(detail.video.getTitle(), wx.message.title);
        assertEquals("http://www.app.example/video/" + sid, ((WXWebpageObject) wx.message.mediaObject).webpageUrl);
    }

    /** An empty comment sends nothing; signed out, a like opens the login screen. */
    @Test
    public void emptyCommentAndSignedOutLike() throws Exception {
        Backend.start();
        PrefsUtils.putLong(RuntimeEnvironment.getApplication(), "uid", 0L);
        VideoDetailActivity detail = openFromList();
        int comments = detail.commentList.size();
        // Whitespace only: the list does not grow and the button is never disabled, so nothing was
        // sent.
        detail.commentInput.setText("   ");
        MainActivityTest.tap(detail.findViewById(R.id.btn_send));
        assertEquals(comments, detail.commentList.size());
        assertTrue(detail.sendButton.isEnabled());

        // With uid 0 the like is not sent; the detail starts the login screen instead.
        MainActivityTest.tap(detail.favorButton);
        assertEquals(BrisaniaLoginActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
