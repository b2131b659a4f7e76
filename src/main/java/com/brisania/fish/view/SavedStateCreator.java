/*
 * Parcelable creator for DrawerListView.SavedState: createFromParcel and newArray only delegate to
 * public helpers that run the Parcel constructor or allocate an array of the requested size.
 */
package com.brisania.fish.view;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<DrawerListView.SavedState> {
    @Override
    public DrawerListView.SavedState createFromParcel(Parcel source) {
        return newSavedState(source);
    }

    @Override
    public DrawerListView.SavedState[] newArray(int size) {
        return newSavedStateArray(size);
    }

    public DrawerListView.SavedState newSavedState(Parcel source) {
        return new DrawerListView.SavedState(source);
    }

    public DrawerListView.SavedState[] newSavedStateArray(int size) {
        return new DrawerListView.SavedState[size];
    }
}
