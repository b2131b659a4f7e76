/*
 * Checks the Friend tab's newest-diaries page: eleven posted diaries plus one diary still queued
 * in the local database, the next page on scroll, and where a tap on a queued or a posted row
 * leads. The queued entry is saved through BrisaniaApplication.getDb before the tab opens, so it
 * is part of the list's first load.
 */
package com.brisania.fish.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brisania.fish.Backend;
import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.activity.BrisaniaDiaryDetailActivity;
import com.brisania.fish.activity.OfflineDiaryActivity;
import com.brisania.fish.entity.UploadDiaryEntity;
import com.brisania.fish.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Friend tab's default page lists the newest diaries, paged. */
@RunWith(RobolectricTestRunner.class)
public class NewestFragmentTest {

    /**
     * Ten diaries a page, each row naming its author, the next page on scrolling; the user's queued
     * diary heads the list and opens the offline list, a posted one its detail.
     */
    @Test
    public void newestDiariesPagedAndOpened() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        long uid = Backend.newUser("1360000" + (System.nanoTime() % 10000 + 10000), "123456", "最新钓友");
        for (int i = 0; i < 11; i++) {
            Backend.postDiary(uid, "最新渔获" + i);
        }
        PrefsUtils.putLong(app, "uid", uid);
        // This diary is not yet uploaded; it is stored locally under the same uid with group 1,
        // and it is expected ahead of the posted ones.
        UploadDiaryEntity queued = new UploadDiaryEntity();
        queued.setUid(uid);
        queued.setDiaryContent("还在排队");
        queued.setGroupId(1L);
        queued.setGroupName("路亚");
        BrisaniaApplication.getDb().save(queued);

        NewestFragment newest = HomeFragmentTest.tab(R.id.ll_frend, NewestFragment.class);
        // On the first load, ten posted diaries plus the queued one make 11; the queued diary sits
        // at index 0 and the newest posted one, "最新渔获10", at index 1.
        Backend.await(() -> newest.diaries.size() >= 11);
        assertEquals(11, newest.diaries.size());
        assertEquals("还在排队", newest.diaries.get(0).getDiaryContent());
        assertEquals("最新渔获10", newest.diaries.get(1).getDiaryContent());
        // Rendering a posted row through the adapter checks that it names its author.
        View row = newest.diaryAdapter.getView(1, null, newest.listView.getLVContent());
        assertEquals("最新钓友", ((TextView) row.findViewById(R.id.nickname)).getText().toString());

        // Scrolling to the end and requesting topics fetches the second page, which holds the
        // oldest posted diary, so the count goes past 11.
        newest.listView.getLVContent().setSelection(newest.diaries.size());
        newest.requestTopics();
        Backend.await(() -> newest.diaries.size() > 11);
        assertTrue(newest.diaries.size() > 11);

        ListView list = newest.listView.getLVContent();
        Thread.sleep(360);
        // List positions run one ahead of the diaries list: position 1 is the queued diary at
        // index 0 and opens the offline list, while position 2 is index 1 and opens its detail
        // with that diary's id.
        list.performItemClick(null, 1, 0);
        assertEquals(OfflineDiaryActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Thread.sleep(360);
        list.performItemClick(null, 2, 0);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(BrisaniaDiaryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(newest.diaries.get(1).getId(), detail.getLongExtra("did", 0));
    }
}
