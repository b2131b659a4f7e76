/*
 * This test checks PtrListView's load-more paging. A 40-row adapter sits in the harbor-list
 * layout, and a listener counts onLoadMore calls. scrollToEnd drives the inner ListView to its
 * last row. Scrolling while a page is loading asks nothing. loadMoreComplete and resetLoadMore
 * each allow one more request, and showNoMore blocks requests.
 */
package com.brisania.fish.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brisania.fish.R;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PtrListViewTest {

    /**
     * The listener increments this count and the assertions read it. It counts onLoadMore calls
     * only.
     */
    private int pagesAsked;

    /** Reaching the last row asks for one page at a time, and none once no page is left. */
    @Test
    public void lastRowAsksForNextPageUntilNoneIsLeft() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.activity_harbor_list);
        PtrListView list = (PtrListView) activity.findViewById(R.id.lv);
        list.getLVContent().setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                Collections.nCopies(40, "row")));
        list.setOnRefreshListener(new PullRefreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                pagesAsked++;
            }
        });

        scrollToEnd(list.getLVContent());
        // This second scroll comes before loadMoreComplete, so the count stays at 1.
        scrollToEnd(list.getLVContent());
        assertEquals(1, pagesAsked);

        list.loadMoreComplete();
        scrollToEnd(list.getLVContent());
        assertEquals(2, pagesAsked);

        list.showNoMore();
        scrollToEnd(list.getLVContent());
        assertEquals(2, pagesAsked);
        list.resetLoadMore();
        scrollToEnd(list.getLVContent());
        assertEquals(3, pagesAsked);
    }

    private void scrollToEnd(ListView view) {
        // Going back to the top first, then idling for layout, makes every call reach the last row
        // anew.
        view.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The loop makes at most 20 half-height scrolls and stops once the last of the 40 rows is
        // visible.
        for (int i = 0; i < 20 && view.getLastVisiblePosition() < view.getCount() - 1; i++) {
            view.scrollListBy(view.getHeight() / 2);
        }
        // Running one second of main-looper time lets delayed scroll and load-more callbacks fire
        // before the count is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
