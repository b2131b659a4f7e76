/*
 * Tests FriendMsgActivity, the list of likes and follows that other users sent to the signed-in
 * user. The first test seeds one like and one follow through the backend, then opens the screen
 * for the receiving uid. It checks the rendered like row and what a tap on each message does. The
 * messages' order isn't assumed: the like's index is found at run time and the follow is taken as
 * the other. The second test opens the screen for a fresh user and checks the empty view.
 */
package com.brisania.fish.activity;

import static com.brisania.fish.activity.GoodsDetailActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brisania.fish.Backend;
import com.brisania.fish.R;
import com.brisania.fish.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Friends' activity, the likes and follows other users gave. */
@RunWith(RobolectricTestRunner.class)
public class FriendMsgActivityTest {

    /** The list as the message centre's friends' row opens it, for uid. */
    private static FriendMsgActivity open(long uid) {
        // The uid is written to prefs before the activity is built, because the intent carries no
        // user.
        Application app = RuntimeEnvironment.getApplication();
        PrefsUtils.putLong(app, "uid", uid);
        return Robolectric.buildActivity(FriendMsgActivity.class, new Intent(app, FriendMsgActivity.class)).setup().get();
    }

    /**
     * A like and a follow show as two rows with their sender's nickname; the like opens its diary,
     * the follow, which names no diary, only says so.
     */
    @Test
    public void likesAndFollowsOpenTheirDiary() throws Exception {
        Backend.start();
        long uid = BrisaniaMessageActivityTest.user("被赞钓友");
        long liker = BrisaniaMessageActivityTest.user("点赞钓友");
        long fan = BrisaniaMessageActivityTest.user("粉丝钓友");
        long did = Backend.postDiary(uid, "夜钓");
        Backend.get(BrisaniaMessageActivityTest.HOST + "/api/diary/favor?did=" + did + "&uid=" + liker);
        // fan follows uid, which adds the second message. A follow names no diary.
        Backend.get(BrisaniaMessageActivityTest.HOST + "/api/user/follow?user.id=" + fan + "&follow.id=" + uid);

        FriendMsgActivity activity = open(uid);
        Backend.await(() -> activity.messages.size() == 2);
        assertEquals(2, activity.messages.size());
        // If the first message comes from liker the like is at 0, otherwise it is at 1. The follow
        // is always at 1 - like.
        int like = activity.messages.get(0).getFromUserId() == liker ? 0 : 1;
        ListView list = activity.listView.getLVContent();
        // A null convertView makes the adapter build a fresh row, whose text views are read
        // straight away.
        View row = list.getAdapter().getView(like, null, list);
        assertEquals("点赞钓友", ((TextView) row.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("赞了你的日记", ((TextView) row.findViewById(R.id.tv_message_content)).getText().toString());
        assertEquals("关注了你", activity.messages.get(1 - like).getContent());

        // Waits past the wall-clock tap debounce before each item click.
        Thread.sleep(360);
        list.performItemClick(row, like, like);
        Intent diary = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrisaniaDiaryDetailActivity.class.getName(), diary.getComponent().getClassName());
        assertEquals(did, diary.getLongExtra("did", 0));
        Thread.sleep(360);
        list.performItemClick(row, 1 - like, 1 - like);
        // Runs what the click posted to the main looper, so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The follow click starts nothing and only shows the deleted-post toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("该帖子已被删除", toast());
    }

    /** With nothing from friends the empty view stands instead of the list. */
    @Test
    public void noMessagesShowsEmptyView() throws Exception {
        Backend.start();
        FriendMsgActivity activity = open(BrisaniaMessageActivityTest.user("冷清钓友"));
        // A non-null response marks the finished load even when it holds no messages.
        Backend.await(() -> activity.response != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, activity.listView.getVisibility());
    }
}
