package com.brisania.fish.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A picture banner: a pager over the adapter's pages that BannerRunnable moves on by itself.
 */
public class BannerView extends FrameLayout implements Handler.Callback {

    /** Pause between two pages, in milliseconds. */
    private static final long PAGE_DELAY = 4000;

    final ViewPager pager;
    /**
     * Volatile, so a change is seen by another thread without locking.
     */
    volatile boolean autoScroll = true;
    /**
     * Runs handleMessage on the main thread, where the pager may be moved. The message's what is
     * the page index.
     */
    final Handler handler = new Handler(Looper.getMainLooper(), this);
    /**
     * Atomic, so it can be updated off the main thread.
     */
    final AtomicInteger pageIndex = new AtomicInteger();
    private Thread scroller;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows count pictures through the adapter, height pixels high; more than one scroll on their own. */
    public void setUp(Context context, int count, PagerAdapter adapter, int height) {
        // The view needs layout params already set, as it has after inflation into a parent.
        getLayoutParams().height = height;
        requestLayout();
        pager.setAdapter(adapter);
        // A view gets at most one scrolling thread, and as a daemon it never keeps the process
        // alive.
        if (count > 1 && scroller == null) {
            scroller = new Thread(new BannerRunnable(this));
            scroller.setDaemon(true);
            scroller.start();
        }
    }

    /** Waits a page's time, then names the next page. */
    void moveToNext() {
        try {
            Thread.sleep(PAGE_DELAY);
        } catch (InterruptedException e) {
            // An interrupt ends the wait without moving on.
            return;
        }
        pageIndex.incrementAndGet();
    }

    @Override
    public boolean handleMessage(Message msg) {
        pager.setCurrentItem(msg.what);
        return true;
    }
}
