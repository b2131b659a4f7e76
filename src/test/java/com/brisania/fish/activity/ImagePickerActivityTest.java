/*
 * Checks ImagePickerActivity against three MediaStore rows, opened with 7 pictures already counted
 * toward a limit of 9. tap waits out the click debounce and then clicks the picture inside a
 * GalleryPickItem cell. The test checks two photos, is refused a third, and then confirms the
 * ImageGroup returned in the result.
 */
package com.brisania.fish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;

import com.brisania.fish.Backend;
import com.brisania.fish.MediaStoreRows;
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

    /** Taps a cell's picture after the 350 ms that ClickDebouncer (wall clock) lets pass. */
    private static void tap(GridView grid, int cell) throws InterruptedException {
        // 400 ms leaves a margin over the 350 ms.
        Thread.sleep(400);
        ((GalleryPickItem) grid.getChildAt(cell)).getmImageView().performClick();
    }

    /** Fishing-finish has 7 of its 9 photos: two more can be checked, a third is refused. */
    @Test
    public void checkedPicturesAreReturnedUpToTheLimit() throws Exception {
        // The rows carry datetaken and _data columns with increasing times: a.jpg 1000, b.jpg
        // 2000, c.png 3000.
        MediaStoreRows store = MediaStoreRows.register("datetaken", "_data");
        store.rows.addRow(new Object[] {1000L, "/sdcard/DCIM/a.jpg"});
        store.rows.addRow(new Object[] {2000L, "/sdcard/DCIM/b.jpg"});
        store.rows.addRow(new Object[] {3000L, "/sdcard/DCIM/c.png"});
        ImagePickerActivity activity = Robolectric.buildActivity(ImagePickerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImagePickerActivity.class).putExtra("iamgeCount", 7))
                .setup().get();
        // The grid is the second child of the top bar's parent.
        GridView grid = (GridView) ((ViewGroup) activity.topView.getParent()).getChildAt(1);
        // Four cells for three photos. Cells 1 to 3 hold the photos, newest first: c.png, b.jpg,
        // a.jpg.
        Backend.await(() -> grid.getChildCount() == 4);

        // Cell 1 (c.png) makes 8 and cell 3 (a.jpg) makes 9, so cell 2 (b.jpg) is refused with the
        // limit toast.
        tap(grid, 1);
        tap(grid, 3);
        tap(grid, 2);

        assertEquals("最多只能选择9张图片", ShadowToast.getTextOfLatestToast());
        // The done button counts the 7 passed in plus the two checked.
        assertEquals("完成(9/9)", activity.topView.getmRightBtn().getText().toString());
        Thread.sleep(400);
        activity.topView.getmRightBtn().performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<String> paths = new ArrayList<>();
        for (ImageBean bean : ((ImageGroup) shadowOf(activity).getResultIntent().getSerializableExtra("imageSelected")).getImageSets()) {
            paths.add(bean.getPath());
        }
        // The paths come back in the order they were checked, c.png before a.jpg.
        assertEquals(List.of("/sdcard/DCIM/c.png", "/sdcard/DCIM/a.jpg"), paths);
        assertTrue(activity.isFinishing());
    }
}
