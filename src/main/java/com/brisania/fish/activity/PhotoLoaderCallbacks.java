/*
 * Loads device images through a CursorLoader on MediaStore's external images, newest first. Only
 * JPEG and PNG are matched, plus GIF when asked. When the cursor arrives, loadAlbums groups rows
 * into albums by bucket and builds an "all photos" album at index 0. It marks picked images and
 * fills images with every kept photo before notifying both adapters. onCreateLoader needs a
 * non-null Bundle.
 */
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

    public void loadAlbums(Loader<Cursor> loader, Cursor cursor) {
        if (cursor != null) {
            this.activity.albums.clear();
            this.activity.images.clear();
            AlbumEntity allPhotosAlbum = new AlbumEntity("album_all", "所有照片");
            // Rewinding to -1 makes the loop start at the first row even if the cursor was read
            // before.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                long size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
                String path = String.format("file://%s", cursor.getString(cursor.getColumnIndexOrThrow("_data")));
                // Zero-size files and paths containing "/data/" are skipped. They join no album,
                // not even the all-photos one.
                if ((size != 0L) && (!path.contains("/data/"))) {
                    String bucketId = cursor.getString(cursor.getColumnIndexOrThrow("bucket_id"));
                    String bucketName = cursor.getString(cursor.getColumnIndexOrThrow("bucket_display_name"));
                    String imageId = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                    long dateTaken = cursor.getLong(cursor.getColumnIndexOrThrow("datetaken"));
                    AlbumEntity album = new AlbumEntity(bucketId, bucketName);
                    ImageEntity image = new ImageEntity(imageId, path, dateTaken);
                    // Matching uses List.contains and indexOf, which go through
                    // AlbumEntity.equals. A new album object is only added when no equal one is
                    // already in the list.
                    if (this.activity.albums.contains(album)) {
                        AlbumEntity existingAlbum = this.activity.albums.get(this.activity.albums.indexOf(album));
                        existingAlbum.addPhoto(image);
                    } else {
                        album.addPhoto(image);
                        this.activity.albums.add(album);
                    }
                    // Each kept image goes into both its bucket album and the all-photos album.
                    allPhotosAlbum.addPhoto(image);
                }
            }
            this.activity.markPickedImages(allPhotosAlbum);
            // The all-photos album is inserted after the loop, so it sits at index 0 and bucket
            // albums follow in first-seen order.
            this.activity.albums.add(0, allPhotosAlbum);
            this.activity.albumAdapter.notifyDataSetChanged();
            // images was cleared at the start, so after this it holds exactly the all-photos
            // entries.
            this.activity.images.addAll(allPhotosAlbum.getPhotoEntries());
            this.activity.imageAdapter.notifyDataSetChanged();
        }
    }

    PhotoLoaderCallbacks(PhotoPickerActivity pickerActivity) {
        this.activity = pickerActivity;
    }

    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader loader = new CursorLoader(this.activity.context);
        loader.setProjection(PhotoPickerActivity.imageProjection);
        loader.setUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Rows arrive newest first by datetaken, which is the order in which images are added to
        // the albums.
        loader.setSortOrder("datetaken DESC");
        // args must not be null, because getBoolean is called on it directly.
        boolean bool = args.getBoolean("SHOW_GIF", false);
        // Without GIFs the selection is "mime_type=? or mime_type=? " with two placeholders. With
        // GIFs a third "or mime_type=?" is added. The placeholder count must match the argument
        // arrays below.
        loader.setSelection(String.format("%s=? or %s=? %s", new Object[]{"mime_type", "mime_type", bool ? String.format("or %s=?", new Object[]{"mime_type"}) : ""}));
        // GIFs are only matched when the caller asked for them
        loader.setSelectionArgs(bool ? new String[]{"image/jpeg", "image/png", "image/gif"}
                : new String[]{"image/jpeg", "image/png"});
        return loader;
    }

    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        loadAlbums(loader, cursor);
    }

    /**
     * Nothing is released on reset, so the albums and images lists keep their last contents.
     */
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
