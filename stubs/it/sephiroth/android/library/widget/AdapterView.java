/* Stand-in for it.sephiroth.android.library.widget.AdapterView (HListView library, not served by
   any registry): holds the adapter, the item click listener and the empty view of a list. */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

public abstract class AdapterView<T extends Adapter> extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * Unlike the library's AdapterView, this stub declares no getAdapter or setAdapter; subclasses
     * set this field directly.
     */
    T adapter;
    private OnItemClickListener onItemClickListener;
    private View emptyView;

    public AdapterView(Context context) {
        super(context);
    }

    public AdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Shown instead of this list while the adapter is missing or empty. */
    public void setEmptyView(View view) {
        emptyView = view;
        updateEmptyView();
    }

    public Object getItemAtPosition(int position) {
        return adapter == null || position < 0 ? null : adapter.getItem(position);
    }

    boolean performItemClick(View view, int position, long id) {
        if (onItemClickListener == null) {
            return false;
        }
        playSoundEffect(SoundEffectConstants.CLICK);
        onItemClickListener.onItemClick(this, view, position, id);
        return true;
    }

    void updateEmptyView() {
        if (emptyView == null) {
            return;
        }
        boolean empty = adapter == null || adapter.isEmpty();
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }
}
