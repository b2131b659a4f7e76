/*
 * Checks PhotoPickerActivity end to end: fake media rows are registered, the picker opens with a
 * limit of two, three grid cells are tapped, the preview is opened in ImageDetailActivity, and the
 * finish button returns the picks. The third tap shows that the limit holds: a notice appears, the
 * cell stays unchecked and the counter stays at two.
 */
package com.brisania.fish.activity;

import static com.brisania.fish.activity.MainActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.brisania.fish.Backend;
import com.brisania.fish.MediaStoreRows;
import com.brisania.fish.R;
import com.brisania.fish.entity.ImageEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickerActivityTest {

    /**
     * Publish opens the picker with room for two: the device's pictures are listed, two are picked,
     * shown in the preview, and handed back; a third tap is refused with a notice.
     */
    @Test
    public void twoPicturesArePickedPreviewedAndReturned() throws Exception {
        // Dates fall from 3000 to 1000, so rows one and two lead; the third row has size 0, and
        // the grid is expected to hold three cells, not four.
        MediaStoreRows store = MediaStoreRows.register(PhotoPickerActivity.imageProjection);
        store.rows.addRow(new Object[]{1, "/sdcard/DCIM/Camera/c.jpg", "cam", "Camera", 3000L, 2048L});
        store.rows.addRow(new Object[]{2, "/sdcard/Pictures/Screenshots/s.png", "shot", "Screenshots", 2000L, 1024L});
        store.rows.addRow(new Object[]{3, "/sdcard/DCIM/Camera/empty.jpg", "cam", "Camera", 1500L, 0L});
        store.rows.addRow(new Object[]{4, "/sdcard/DCIM/Camera/b.jpg", "cam", "Camera", 1000L, 4096L});

        // limitSize 2 with an empty selection list, so the picker starts with nothing chosen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPickerActivity.class)
                .putExtra("limitSize", 2).putExtra("selectedImages", new ArrayList<ImageEntity>());
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();
        GridView grid = (GridView) picker.findViewById(R.id.gv_photos);
        Backend.await(() -> grid.getChildCount() == 3);
        // Album 0 gathers every picture; the other two are expected in the order Camera,
        // Screenshots.
        assertEquals(List.of("所有照片", "Camera", "Screenshots"),
                List.of(picker.albums.get(0).getName(), picker.albums.get(1).getName(), picker.albums.get(2).getName()));

        tap(grid.getChildAt(0));
        tap(grid.getChildAt(1));
        // With two already picked and a limit of 2, this tap is refused: a toast carries the
        // notice and the cell's check mark stays GONE.
        tap(grid.getChildAt(2));
        TextView notice = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_popup_text);
        assertEquals("最多只能选择2张图片", notice.getText().toString());
        assertEquals(View.GONE, grid.getChildAt(2).findViewById(R.id.pitemPickedCheck).getVisibility());
        assertEquals("完成(2/2)", ((TextView) picker.findViewById(R.id.next_btn)).getText().toString());

        // The preview is built from the Intent the picker started, so it shows exactly the two
        // picks, starting at 1/2.
        tap(picker.findViewById(R.id.bt_preview));
        Intent preview = shadowOf(picker).getNextStartedActivity();
        ImageDetailActivity detail = Robolectric.buildActivity(ImageDetailActivity.class, preview).setup().get();
        assertEquals("1/2", ((TextView) detail.findViewById(R.id.tv_title_name)).getText().toString());
        assertEquals(2, detail.imageEntities.size());

        tap(picker.findViewById(R.id.next_btn));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        List<ImageEntity> picked = (List<ImageEntity>) shadowOf(picker).getResultIntent().getSerializableExtra("selectedImages");
        assertEquals(List.of("file:///sdcard/DCIM/Camera/c.jpg", "file:///sdcard/Pictures/Screenshots/s.png"),
                List.of(picked.get(0).getUrl(), picked.get(1).getUrl()));
    }
}
