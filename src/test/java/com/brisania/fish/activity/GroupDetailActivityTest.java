/*
 * Tests GroupDetailActivity, opened with a GroupEntity that holds only an id and a name, as open
 * builds it. The first test has one user seed eleven diaries into group 4, then likes one of them.
 * It then walks through paging, the most-liked order, joining, publishing from the menu and
 * opening a diary. The second test opens an id the server has no group for and checks the hint.
 */
package com.brisania.fish.activity;

import static com.brisania.fish.activity.MainActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.brisania.fish.Backend;
import com.brisania.fish.R;
import com.brisania.fish.entity.GroupEntity;
import com.brisania.fish.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A group's page as the Friend tab's groups open it (the list's GroupEntity in "groupEntity"). */
@RunWith(RobolectricTestRunner.class)
public class GroupDetailActivityTest {

    /**
     * Only id and name are set on the entity; anything else the page shows has to come from
     * loading.
     */
    static GroupDetailActivity open(long id, String name) {
        Application app = RuntimeEnvironment.getApplication();
        GroupEntity group = new GroupEntity();
        group.setId(id);
        group.setGroupName(name);
        return Robolectric.buildActivity(GroupDetailActivity.class,
                new Intent(app, GroupDetailActivity.class).putExtra("groupEntity", group)).setup().get();
    }

    /**
     * The group's diaries ten a page, newest or most liked first, its experts, joining; publish
     * opens the publish screen with the group set; a diary opens its detail.
     */
    @Test
    public void diariesPagedOrderedAndPublishWithGroup() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // Adds 10000 to the last four digits of nanoTime, so each run gets a new phone number.
        long uid = Backend.newUser("1300000" + (System.nanoTime() % 10000 + 10000), "123456", "小组钓友");
        long liked = 0;
        // Eleven diaries fill a page of ten and leave one for loadMore. liked keeps the id of the
        // fourth diary (i == 3).
        for (int i = 0; i < 11; i++) {
            long did = BrisaniaDiaryDetailActivityTest.post(uid, "晒图" + i, "&topicGroupId=4");
            liked = i == 3 ? did : liked;
        }
        // Three likes from uid+1 to uid+3 make 晒图3 the most liked.
        for (int i = 0; i < 3; i++) {
            Backend.get("http://www.anglerhub.example/api/diary/favor?did=" + liked + "&uid=" + (uid + 1 + i));
        }
        PrefsUtils.putLong(app, "uid", uid);
        GroupDetailActivity page = open(4, "渔获晒图");
        Backend.await(() -> page.diaries.size() == 10);
        assertEquals(10, page.diaries.size());
        // Newest first: 晒图10 leads the first page, and the oldest, 晒图0, arrives eleventh after
        // loadMore.
        assertEquals("晒图10", page.diaries.get(0).getDiaryContent());
        // uid wrote every diary, so uid must be the top expert.
        assertEquals(uid, page.darenList.get(0).getUserId());
        assertEquals("渔获晒图", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
        page.loadMore();
        Backend.await(() -> page.diaries.size() > 10);
        assertEquals("晒图0", page.diaries.get(10).getDiaryContent());

        // Waits past the tap debounce. Position 1 of the order grid then switches the list to the
        // most-liked order.
        Thread.sleep(360);
        ((GridView) page.findViewById(R.id.group_order)).performItemClick(null, 1, 1);
        // The wait ends once the reloaded page holds ten diaries with real ids and currentIndex is
        // 1.
        Backend.await(() -> page.diaries.size() == 10 && page.diaries.get(0).getId() != 0 && page.currentIndex == 1);
        assertEquals(liked, page.diaries.get(0).getId());

        // Joining shows the edit button and marks the entity as attended.
        tap(page.joinButton);
        Backend.await(() -> page.editButton.getVisibility() == View.VISIBLE);
        assertTrue(page.groupEntity.isHadAttention());

        // The right button opens the popup menu, and its publish item starts the publish screen.
        tap(page.findViewById(R.id.right_btn));
        tap(page.popupMenu.getContentView().findViewById(R.id.group_publish));
        Intent publish = shadowOf(app).getNextStartedActivity();
        assertEquals(BrisaniaPublishActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals(4, ((GroupEntity) publish.getSerializableExtra("groupEntity")).getId());
        // Publishing from a group passes the group entity and isPrivate set to true.
        assertTrue(publish.getBooleanExtra("isPrivate", false));

        Thread.sleep(360);
        // List position 1 is the first diary, which in most-liked order is liked.
        page.refreshView.getLVContent().performItemClick(null, 1, 0);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(BrisaniaDiaryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(liked, detail.getLongExtra("did", 0));
    }

    /** A group the server does not know: the error shows as the hint. */
    @Test
    public void unknownGroupShowsNetworkHint() throws Exception {
        // Only signs in: the next assertions do not need the group data seeded by the other test.
        Backend.signIn();
        GroupDetailActivity page = open(999, "无此小组");
        TextView hint = page.findViewById(R.id.group_empty);
        // The hint is read once a toast has appeared. It must show the network text and be
        // visible.
        Backend.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("网络不给力", hint.getText().toString());
        assertEquals(View.VISIBLE, hint.getVisibility());
    }
}
