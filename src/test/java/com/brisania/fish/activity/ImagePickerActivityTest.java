package com.brisania.fish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.GridView;

import com.brisania.fish.Backend;
import com.brisania.fish.bean.ImageBean;
import com.brisania.fish.data.ImageGroup;
import com.brisania.fish.widget.GalleryPickItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerActivityTest {

    /** The device's media store: three pictures, oldest first as the picker's sort asks. */
    public static class MediaRows extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor rows = new MatrixCursor(new String[] {"datetaken", "_data"});
            rows.addRow(new Object[] {1000L, "/sdcard/DCIM/a.jpg"});
            rows.addRow(new Object[] {2000L, "/sdcard/DCIM/b.jpg"});
            rows.addRow(new Object[] {3000L, "/sdcard/DCIM/c.png"});
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Taps a cell's picture after the 350 ms that ClickDebouncer (wall clock) lets pass. */
    private static void tap(GridView grid, int cell) throws InterruptedException {
        Thread.sleep(400);
        ((GalleryPickItem) grid.getChildAt(cell)).getmImageView().performClick();
    }

    /** Fishing-finish has 7 of its 9 photos: two more can be checked, a third is refused. */
    @Test
    public void checkedPicturesAreReturnedUpToTheLimit() throws Exception {
        Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
        ImagePickerActivity activity = Robolectric.buildActivity(ImagePickerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImagePickerActivity.class).putExtra("iamgeCount", 7))
                .setup().get();
        GridView grid = (GridView) ((ViewGroup) activity.topView.getParent()).getChildAt(1);
        Backend.await(() -> grid.getChildCount() == 4);

        tap(grid, 1);
        tap(grid, 3);
        tap(grid, 2);

        assertEquals("最多只能选择9张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("完成(9/9)", activity.topView.getmRightBtn().getText().toString());
        Thread.sleep(400);
        activity.topView.getmRightBtn().performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<String> paths = new ArrayList<>();
        for (ImageBean bean : ((ImageGroup) shadowOf(activity).getResultIntent().getSerializableExtra("imageSelected")).getImageSets()) {
            paths.add(bean.getPath());
        }
        assertEquals(List.of("/sdcard/DCIM/c.png", "/sdcard/DCIM/a.jpg"), paths);
        assertTrue(activity.isFinishing());
    }
}
