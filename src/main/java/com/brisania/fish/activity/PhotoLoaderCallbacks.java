package com.brisania.fish.activity;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import com.brisania.fish.entity.AlbumEntity;
import com.brisania.fish.entity.ImageEntity;

class PhotoLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    final PhotoPickerActivity activity;

    /**
     * Rebuilds every album from the cursor. A null cursor leaves the current lists as they are.
     */
    public void loadAlbums(Loader<Cursor> paramLoader, Cursor paramCursor) {
        if (paramCursor != null) {
            this.activity.albums.clear();
            this.activity.images.clear();
            AlbumEntity localAlbumEntity1 = new AlbumEntity("album_all", "所有照片");
            paramCursor.moveToPosition(-1);
            while (paramCursor.moveToNext()) {
                long l1 = paramCursor.getLong(paramCursor.getColumnIndexOrThrow("_size"));
                String str1 = String.format("file://%s", paramCursor.getString(paramCursor.getColumnIndexOrThrow("_data")));
                // Skips zero-byte entries and paths containing "/data/".
                if ((l1 != 0L) && (!str1.contains("/data/"))) {
                    String str2 = paramCursor.getString(paramCursor.getColumnIndexOrThrow("bucket_id"));
                    String str3 = paramCursor.getString(paramCursor.getColumnIndexOrThrow("bucket_display_name"));
                    String str4 = paramCursor.getString(paramCursor.getColumnIndexOrThrow("_id"));
                    long l2 = paramCursor.getLong(paramCursor.getColumnIndexOrThrow("datetaken"));
                    AlbumEntity localAlbumEntity2 = new AlbumEntity(str2, str3);
                    ImageEntity localImageEntity = new ImageEntity(str4, str1, l2);
                    // AlbumEntity equality decides whether a row joins an existing bucket or
                    // starts a new one.
                    if (this.activity.albums.contains(localAlbumEntity2)) {
                        AlbumEntity localAlbumEntity3 = this.activity.albums.get(this.activity.albums.indexOf(localAlbumEntity2));
                        localAlbumEntity3.addPhoto(localImageEntity);
                    } else {
                        localAlbumEntity2.addPhoto(localImageEntity);
                        this.activity.albums.add(localAlbumEntity2);
                    }
                    localAlbumEntity1.addPhoto(localImageEntity);
                }
            }
            // The "all photos" album is inserted at index 0 after grouping, so the per-bucket
            // lookups never touch it.
            this.activity.markPickedImages(localAlbumEntity1);
            this.activity.albums.add(0, localAlbumEntity1);
            this.activity.albumAdapter.notifyDataSetChanged();
            this.activity.images.addAll(localAlbumEntity1.getPhotoEntries());
            this.activity.imageAdapter.notifyDataSetChanged();
        }
    }

    PhotoLoaderCallbacks(PhotoPickerActivity paramPhotoPickerActivity) {
        this.activity = paramPhotoPickerActivity;
    }

    public Loader<Cursor> onCreateLoader(int paramInt, Bundle paramBundle) {
        CursorLoader localCursorLoader = new CursorLoader(this.activity.context);
        localCursorLoader.setProjection(PhotoPickerActivity.imageProjection);
        localCursorLoader.setUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        localCursorLoader.setSortOrder("datetaken DESC");
        // paramBundle must not be null, because getBoolean is called on it directly.
        boolean bool = paramBundle.getBoolean("SHOW_GIF", false);
        // Produces "mime_type=? or mime_type=? " and, with GIFs, appends "or mime_type=?". The
        // number of ? placeholders must match the number of selection args.
        localCursorLoader.setSelection(String.format("%s=? or %s=? %s", new Object[]{"mime_type", "mime_type", bool ? String.format("or %s=?", new Object[]{"mime_type"}) : ""}));
        // GIFs are only matched when the caller asked for them
        localCursorLoader.setSelectionArgs(bool ? new String[]{"image/jpeg", "image/png", "image/gif"}
                : new String[]{"image/jpeg", "image/png"});
        return localCursorLoader;
    }

    public void onLoadFinished(Loader<Cursor> paramLoader, Cursor paramCursor) {
        loadAlbums(paramLoader, paramCursor);
    }

    public void onLoaderReset(Loader<Cursor> paramLoader) {
    }
}
