package com.brisania.fish;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowContentResolver;

/**
 * The device's media store in a test: the rows it lists, and the file paths saved into it as a
 * legacy (targetSdk 22) app saves them, in _data.
 */
public class MediaStoreRows extends ContentProvider {
    /**
     * Every query returns this cursor whatever the projection, selection or order. Rows go in
     * using the column order given to register.
     */
    public MatrixCursor rows;
    /**
     * The _data value of each insert, in insert order.
     */
    public final List<String> paths = new ArrayList<>();

    /** Puts a store with these columns in place of the device's. */
    public static MediaStoreRows register(String... columns) {
        MediaStoreRows store = new MediaStoreRows();
        store.rows = new MatrixCursor(columns);
        // Replaces the resolver's provider for MediaStore.AUTHORITY, so the app's queries and
        // inserts reach this object.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, store);
        return store;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        return rows;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        paths.add(values.getAsString(MediaStore.Images.Media.DATA));
        // Ids are the 1-based insert count: the nth insert returns id n appended to the given URI.
        return ContentUris.withAppendedId(uri, paths.size());
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Delete and update change nothing and report 0 rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
