/*
 * Robolectric test of the groups page inside the Friend tab. The backend first records the user
 * joining group 3; the tab is then opened through HomeFragmentTest.tab, and its group title is
 * clicked so that the page fragment is added. The fragment is found by type in the Friend
 * fragment's manager, and its allGroups and attentionGroups lists are checked once they have
 * loaded.
 */
package com.brisania.fish.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brisania.fish.Backend;
import com.brisania.fish.R;
import com.brisania.fish.activity.GroupDetailActivity;
import com.brisania.fish.entity.GroupEntity;
import com.brisania.fish.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Friend tab's groups page: every group listed, the joined ones in the grid above. */
@RunWith(RobolectricTestRunner.class)
public class AttentionGroupFragmentTest {

    /** The groups the user joined head the page; a tap on a group opens its page. */
    @Test
    public void joinedGroupsInGridAllInList() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        long uid = Backend.newUser("1330000" + (System.nanoTime() % 10000 + 10000), "123456", "话题钓友");
        // The join is recorded on the backend before the tab exists, so the page must show it on
        // its first load.
        Backend.get("http://www.anglers.example/api/topic/group/attention?uid=" + uid + "&groupId=3&enabled=true");
        PrefsUtils.putLong(app, "uid", uid);
        FishFriendFragment friend = HomeFragmentTest.tab(R.id.ll_frend, FishFriendFragment.class);
        Thread.sleep(360);
        friend.getView().findViewById(R.id.tab_title_group_attention).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AttentionGroupFragment groups = null;
        // After the idle the page should be among the manager's fragments. The loop keeps the last
        // match, and if there is none, groups stays null.
        for (android.support.v4.app.Fragment f : friend.getFragmentManager().getFragments()) {
            if (f instanceof AttentionGroupFragment) {
                groups = (AttentionGroupFragment) f;
            }
        }
        // A second local is needed because groups is reassigned in the loop, and a lambda may
        // capture only an effectively final variable.
        AttentionGroupFragment page = groups;
        Backend.await(() -> page.allGroups.size() == 4);
        assertEquals(4, page.allGroups.size());
        assertEquals(1, page.attentionGroups.size());
        assertEquals("海钓", page.attentionGroups.get(0).getGroupName());

        Thread.sleep(360);
        // Position 2 is allGroups index 1, past the header, and its intent carries group id 2;
        // index 2 is the joined group, marked by isHadAttention.
        page.listView.getLVContent().performItemClick(null, 2, 0);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(GroupDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2L, ((GroupEntity) detail.getSerializableExtra("groupEntity")).getId());
        assertTrue(page.allGroups.get(2).isHadAttention());
    }
}
