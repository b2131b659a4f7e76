package com.brisania.fish.view;

import android.content.Context;
import android.os.Parcel;
import android.widget.ListView;

/**
 * A list that slides in from a screen edge; the edge rules (DrawerLeftEdge, DrawerRightEdge,
 * DrawerTopEdge) place and size it.
 */
public class DrawerListView extends ListView {

    public DrawerListView(Context context) {
        super(context);
    }

    /**
     * Holds no fields of its own, so the parcel carries only what BaseSavedState wrote.
     */
    static class SavedState extends BaseSavedState {

        SavedState(Parcel source) {
            super(source);
        }
    }
}
