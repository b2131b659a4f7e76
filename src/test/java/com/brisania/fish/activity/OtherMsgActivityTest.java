/*
 * Follows a message-centre row into OtherMsgActivity: three users are made, two diaries posted and
 * three comments left, two by the same writer on different diaries. The test finds the writer's
 * row in the centre, opens OtherMsgActivity with the exact Intent the centre started, and checks
 * the title, the order of the writer's comments and that a comment opens its diary.
 */
package com.brisania.fish.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brisania.fish.Backend;
import com.brisania.fish.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The messages from one user, opened from the message centre's row of that user. */
@RunWith(RobolectricTestRunner.class)
public class OtherMsgActivityTest {

    /**
     * Two comments from one user on two diaries, among another's: the centre's row opens that
     * user's two comments, newest first under the sender's nickname; a comment opens its diary.
     */
    @Test
    public void oneUsersCommentsOpenTheirDiary() throws Exception {
        Backend.start();
        long uid = BrisaniaMessageActivityTest.user("作者钓友");
        long writer = BrisaniaMessageActivityTest.user("评论钓友");
        long did = Backend.postDiary(uid, "水库翘嘴");
        long later = Backend.postDiary(uid, "溪流马口");
        BrisaniaMessageActivityTest.comment(did, writer, "口好");
        // A comment from a third user gives the centre a second sender, so two entries are
        // expected there.
        BrisaniaMessageActivityTest.comment(did, BrisaniaMessageActivityTest.user("路过钓友"), "路过");
        BrisaniaMessageActivityTest.comment(later, writer, "什么饵");

        BrisaniaMessageActivity centre = BrisaniaMessageActivityTest.open(uid);
        Backend.await(() -> centre.messages.size() == 2);
        // List positions run one ahead of the messages index, so if message 0 comes from the
        // writer, position 1 is clicked, otherwise 2. For example, with the passer-by first,
        // position 2 is the writer's row.
        int row = centre.messages.get(0).getFromId() == writer ? 1 : 2;
        Thread.sleep(360);
        centre.listView.getLVContent().performItemClick(null, row, row);
        Intent intent = shadowOf(centre).getNextStartedActivity();
        assertEquals(writer, intent.getLongExtra("fromId", 0));

        // Built from the Intent the centre started, so it carries the same fromId the real
        // hand-off would.
        OtherMsgActivity activity = Robolectric.buildActivity(OtherMsgActivity.class, intent).setup().get();
        Backend.await(() -> activity.messages.size() == 2);
        assertEquals(2, activity.messages.size());
        assertEquals("评论钓友", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        ListView list = activity.listView.getLVContent();
        View first = list.getAdapter().getView(0, null, list);
        // Newest first: the later comment on the second diary is row 0 and the earlier one stays
        // at index 1.
        assertEquals("什么饵", ((TextView) first.findViewById(R.id.messageContentText)).getText().toString());
        assertEquals("口好", activity.messages.get(1).getContent());

        Thread.sleep(360);
        list.performItemClick(first, 0, 0);
        Intent diary = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrisaniaDiaryDetailActivity.class.getName(), diary.getComponent().getClassName());
        // The first row's comment belongs to the second diary, so its id, not the first diary's,
        // is expected as did.
        assertEquals(later, diary.getLongExtra("did", 0));
    }
}
