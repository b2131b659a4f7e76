/*
 * Robolectric test of the screen that lists a user's diaries, chosen by the "flag" extra. open
 * builds the activity for a flag and waits until the text1 hint has any text, which the test takes
 * as the list having loaded; with diaries present the hint still gets text but is hidden. The test
 * first checks the empty joined list. It then has the backend post diaries and record a comment
 * and a collection, and reopens each flag to see only the matching diaries.
 */
package com.brisania.fish.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brisania.fish.Backend;
import com.brisania.fish.R;
import com.brisania.fish.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My diaries as the Me tab opens them (flag 0 published, 1 joined, 2 collected). */
@RunWith(RobolectricTestRunner.class)
public class TopicOfMineActivityTest {

    static TopicOfMineActivity open(int flag) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TopicOfMineActivity mine = Robolectric.buildActivity(TopicOfMineActivity.class,
                new Intent(app, TopicOfMineActivity.class).putExtra("flag", flag)).setup().get();
        TextView empty = mine.findViewById(R.id.text1);
        Backend.await(() -> empty.getText().length() > 0);
        return mine;
    }

    /**
     * The user's own diaries, the ones the user commented on and the ones collected, each from what
     * the user did; a list with none shows the hint; a tap opens the diary's detail.
     */
    @Test
    public void publishedJoinedAndCollectedFromWhatTheUserDid() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // The two numbers come from separate clock reads but from ranges that don't overlap,
        // 10000–19999 and 20000–29999, so for a non-negative clock the two accounts have different
        // phones.
        long uid = Backend.newUser("1340000" + (System.nanoTime() % 10000 + 10000), "123456", "我的钓友");
        long other = Backend.newUser("1340000" + (System.nanoTime() % 10000 + 20000), "123456", "别人钓友");
        PrefsUtils.putLong(app, "uid", uid);
        // Opened before any diary exists, so the joined list is empty and the hint is both visible
        // and filled.
        TopicOfMineActivity none = open(1);
        assertEquals(0, none.diaryList.size());
        assertEquals(View.VISIBLE, none.findViewById(R.id.text1).getVisibility());
        assertEquals("暂无帖子", ((TextView) none.findViewById(R.id.text1)).getText().toString());

        Backend.postDiary(uid, "我发的一");
        Backend.postDiary(uid, "我发的二");
        long commented = Backend.postDiary(other, "我评论的");
        long collected = Backend.postDiary(other, "我收藏的");
        Backend.postDiary(other, "无关的");
        // The comment text travels as percent-encoded UTF-8 in the query. Only the commented diary
        // should then count as joined, and the unrelated diary appears in no list.
        Backend.get("http://www.anglerhub.example/api/topic/comment?did=" + commented + "&uid=" + uid
                + "&commentContent=%E5%A5%BD%E9%B1%BC");
        Backend.get("http://www.anglerhub.example/api/topic/collect?did=" + collected + "&uid=" + uid + "&enabled=true");

        TopicOfMineActivity published = open(0);
        assertEquals("发布的帖子", ((TextView) published.findViewById(R.id.title_text)).getText().toString());
        assertEquals(2, published.diaryList.size());
        // Newest first: the second post heads the published list.
        assertEquals("我发的二", published.diaryList.get(0).getDiaryContent());
        assertEquals(View.GONE, published.findViewById(R.id.text1).getVisibility());
        TopicOfMineActivity joined = open(1);
        assertEquals(1, joined.diaryList.size());
        assertEquals("我评论的", joined.diaryList.get(0).getDiaryContent());
        TopicOfMineActivity collection = open(2);
        assertEquals(1, collection.diaryList.size());
        assertEquals(collected, collection.diaryList.get(0).getId());

        // The same 360 ms pause precedes each item click in these tests. Position 1 is the first
        // diary, one past the list's header, so it opens the collected diary's detail with that
        // diary's id as "did".
        Thread.sleep(360);
        collection.listView.getLVContent().performItemClick(null, 1, 0);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(BrisaniaDiaryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(collected, detail.getLongExtra("did", 0));
    }
}
