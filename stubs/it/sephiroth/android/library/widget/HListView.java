/* Stand-in for it.sephiroth.android.library.widget.HListView (HListView library, not served by
   any registry): a horizontal list that creates one view per adapter item (no recycling), then
   its footer views, rebuilds them when the adapter's data changes, and reports item clicks as
   (parent, view, position, adapter.getItemId(position)). Footer views get no item clicks. */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class HListView extends AbsHListView {

    private final List<View> footerViews = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }

        @Override
        public void onInvalidated() {
            populate();
        }
    };

    public HListView(Context context) {
        super(context);
    }

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        if (newAdapter != null) {
            newAdapter.registerDataSetObserver(observer);
        }
        scrollTo(0, 0);
        populate();
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        populate();
    }

    private void populate() {
        removeAllViews();
        final ListAdapter current = adapter;
        int count = current == null ? 0 : current.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            View child = current.getView(position, null, this);
            // The library takes item clicks through its own touch handling; this stub instead sets
            // a listener on each child lacking one.
            if (!child.hasOnClickListeners()) {
                child.setOnClickListener(
                        v -> performItemClick(v, position, current.getItemId(position)));
            }
            addView(child);
        }
        for (View footer : footerViews) {
            addView(footer);
        }
        updateEmptyView();
    }
}
