/*
 * Robolectric tests of the video recommendation screen. open starts the backend, builds
 * VideoRecommendActivity from a plain intent and waits until both the recommended videos and the
 * groups have loaded. The first test follows each way out, building every next screen from the
 * intent the previous one started, so VideoGroupActivity and VideoListActivity get the extras the
 * app passes. The search test only sets the search text and then waits on the results.
 */
package com.brisania.fish.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.brisania.fish.Backend;
import com.brisania.fish.R;
import com.brisania.fish.entity.VideoEntity;

import it.sephiroth.android.library.widget.HListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Video recommendations as Home opens them (a plain Intent), the groups, a group's list and the search. */
@RunWith(RobolectricTestRunner.class)
public class VideoRecommendActivityTest {

    private static VideoRecommendActivity open() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        VideoRecommendActivity recommend = Robolectric.buildActivity(VideoRecommendActivity.class,
                new Intent(app, VideoRecommendActivity.class)).setup().get();
        // Waiting on both sizes keeps the counts below from being read while either list is still
        // empty.
        Backend.await(() -> recommend.recommendVideos.size() > 0 && recommend.groups.size() > 0);
        return recommend;
    }

    /**
     * The recommended videos and the groups show; a group opens its list, "all groups" the group
     * screen, whose first group lists its three videos; a recommended video opens its detail.
     */
    @Test
    public void recommendationsGroupsAndLists() throws Exception {
        VideoRecommendActivity recommend = open();
        assertEquals(3, recommend.recommendVideos.size());
        assertEquals(2, recommend.groups.size());

        HListView groups = recommend.findViewById(R.id.horizontal_list);
        // The horizontal group list has no header and starts at its first group, so child 1 is
        // groups index 1, and that group's id goes out as "groupId".
        MainActivityTest.tap(groups.getChildAt(1));
        Intent second = shadowOf(recommend).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), second.getComponent().getClassName());
        assertEquals(recommend.groups.get(1).getId(), second.getLongExtra("groupId", 0));

        MainActivityTest.tap(recommend.findViewById(R.id.all_video_lists));
        Intent all = shadowOf(recommend).getNextStartedActivity();
        VideoGroupActivity groupScreen = Robolectric.buildActivity(VideoGroupActivity.class, all).setup().get();
        Backend.await(() -> groupScreen.groups.size() > 0);
        assertEquals(2, groupScreen.groups.size());
        Thread.sleep(360);
        // On the group screen, position 1, past the header, is the first group, which carries its
        // name as "groupName".
        groupScreen.listView.getLVContent().performItemClick(null, 1, 0);
        Intent first = shadowOf(groupScreen).getNextStartedActivity();
        assertEquals("路亚教学", first.getStringExtra("groupName"));
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, first).setup().get();
        Backend.await(() -> list.videos.size() > 0);
        assertEquals(3, list.videos.size());

        Thread.sleep(360);
        // Position 1 of the recommended list is recommendVideos index 0, and the whole VideoEntity
        // travels as the serializable "curVideo" extra.
        recommend.listView.getLVContent().performItemClick(null, 1, 0);
        Intent detail = shadowOf(recommend).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(recommend.recommendVideos.get(0).getId(), ((VideoEntity) detail.getSerializableExtra("curVideo")).getId());
    }

    /** Searching by title finds the matching video; a word no title holds shows the empty hint. */
    @Test
    public void searchFindsOrSaysNone() throws Exception {
        VideoRecommendActivity recommend = open();
        // No button is tapped, so the search has to run on the text change alone; exactly one
        // title contains this word.
        recommend.searchInput.setText("抛投");
        Backend.await(() -> recommend.searchResults.size() > 0);
        assertEquals(1, recommend.searchResults.size());
        assertEquals("抛投入门", recommend.searchResults.get(0).getTitle());
        assertEquals(View.GONE, recommend.searchEmptyText.getVisibility());

        // The results were non-empty before this search, so the wait watches searchEmptyText's
        // visibility rather than the size.
        recommend.searchInput.setText("海底");
        Backend.await(() -> recommend.searchEmptyText.getVisibility() == View.VISIBLE);
        assertEquals(0, recommend.searchResults.size());
        assertEquals(View.VISIBLE, recommend.searchEmptyText.getVisibility());
        assertEquals("暂无相关视频", recommend.searchEmptyText.getText().toString());
    }
}
