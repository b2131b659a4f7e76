/*
 * List view hosted in the pull-to-refresh frame, with a text footer row for paged loading. The
 * constructor builds the list and footer, then hands this view to PtrListHandler and
 * ListViewScrollListener. The loadMoreEnabled, loadingMore and canLoadMore flags and the two
 * listener fields are package-private so those helper objects and LoadMoreTask can read and set
 * them. loadMoreComplete, showNoMore and resetLoadMore are how the caller ends or restarts paging.
 */
package com.brisania.fish.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.brisania.fish.R;

import org.xutils.common.util.DensityUtil;

public class PtrListView extends PtrBaseView{

    ListView listView;
    TextView footerView;
    /**
     * loadingMore marks a page load in progress; canLoadMore turns false after showNoMore until
     * resetLoadMore.
     */
    boolean loadMoreEnabled;
    boolean loadingMore;
    PullRefreshListener refreshListener;
    ListScrollListener scrollListener;
    boolean canLoadMore = true;
    private Context context3;

    public PtrListView(Context context) {
        this(context, null);
    }

    public PtrListView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PtrListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        context3 = context;
        initListView();
        initListeners();
    }

    private void initListView() {
        listView = new ListView(context3);
        listView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        listView.setDivider(null);
        listView.setSelector(R.drawable.clickable_bg_base);
        listView.setVerticalScrollBarEnabled(false);
        // The list is added as the frame's content child, below the header set up by the parent
        // constructor.
        addView(listView);

        footerView = new TextView(context3);
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(50)));
        footerView.setGravity(Gravity.CENTER);
        footerView.setTextColor(getResources().getColor(R.color.base_gray));
        footerView.setTextSize(15);
        footerView.setText("");
        footerView.setVisibility(View.GONE);
        // The footer starts hidden and disabled; showNoMore is the only method here that makes it
        // visible.
        footerView.setEnabled(false);
        // This call attaches the footer, so a new list starts with load-more on.
        setIsLoadMoreEnable(true);

    }

    private void initListeners() {
        setPtrHandler(new PtrListHandler(this));
        listView.setOnScrollListener(new ListViewScrollListener(this));
    }

    public void loadMoreDelayed() {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, normally the UI thread.
        new Handler().postDelayed(new LoadMoreTask(this), 500L);
    }

    public void resetLoadMore() {
        canLoadMore = true;
    }

    /**
     * Ends a page load: the loading row goes away and the next scroll to the end may load again.
     */
    public void loadMoreComplete() {
        loadingMore = false;
        footerView.setVisibility(View.GONE);
    }

    /**
     * Ends a page load with no page left: the last row says so until resetLoadMore.
     */
    public void showNoMore() {
        loadingMore = false;
        canLoadMore = false;
        footerView.setText("没有更多了");
        footerView.setVisibility(View.VISIBLE);
    }


    public ListView getLVContent() {
        return listView;
    }

    public void setIsLoadMoreEnable(boolean enable){
        loadMoreEnabled = enable;
        if(loadMoreEnabled) {
            // The footer-count check keeps the footer from being added twice when enabling is
            // repeated. The footer is added as not selectable, so list clicks do not treat it as
            // an item.
            if(listView.getFooterViewsCount() == 0) {
                listView.addFooterView(footerView, null, false);
            }
        }else{
            // Any footer on the list, not only this one, makes the count non-zero.
            if(listView.getFooterViewsCount() != 0) {
                listView.removeFooterView(footerView);
            }
        }
    }

    public void setOnRefreshListener(PullRefreshListener listener){
        this.refreshListener = listener;
    }

    public void setOnScrollListener(ListScrollListener listener){
        this.scrollListener = listener;
    }
}
