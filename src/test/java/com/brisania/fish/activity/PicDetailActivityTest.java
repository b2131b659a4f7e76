/*
 * Checks PicDetailActivity, which pages through picture URLs and saves the shown one. setUp starts
 * Backend and registers a fresh MediaStoreRows as gallery. Each test opens the screen through
 * open() on position 1, pages back to 0, saves through save(), and reads the result from the
 * latest toast via toast(). A successful save must leave one gallery path under the fish folder of
 * external storage; a failed one must leave gallery.paths empty.
 */
package com.brisania.fish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.brisania.fish.Backend;
import com.brisania.fish.MediaStoreRows;
import com.brisania.fish.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PicDetailActivityTest {

    private Application app;
    private MediaStoreRows gallery;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        gallery = MediaStoreRows.register();
    }

    /** As a diary's picture tap opens it (pics, position): paged with its count, the shown one saved. */
    @Test
    public void picturesArePagedAndSaved() throws Exception {
        // Two uploads at position 1 open the second, so the title reads 2/2; paging to 0 makes the
        // first the one saved.
        PicDetailActivity activity = open(Backend.upload(png()), Backend.upload(png()));
        TextView title = (TextView) activity.findViewById(R.id.tv_title);
        assertEquals("2/2", title.getText().toString());
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(0);
        assertEquals("1/2", title.getText().toString());

        save(activity);

        String text = toast();
        assertTrue(text, text.startsWith("图片已成功保存至："));
        // The toast text after its fixed prefix is the saved file's path, checked for location,
        // non-zero size and presence in gallery.paths.
        File saved = new File(text.substring("图片已成功保存至：".length()));
        assertTrue(saved.getPath().startsWith(new File(android.os.Environment.getExternalStorageDirectory(), "fish").getPath()));
        assertTrue(saved.length() > 0);
        assertEquals(List.of(saved.getPath()), gallery.paths);
    }

    /** A picture the server does not have is not saved: the failure is shown. */
    @Test
    public void missingPictureIsNotSaved() throws Exception {
        // The first URL is one the server is expected to lack; paging to 0 makes it the shown
        // picture, so the save must fail.
        PicDetailActivity activity = open("http://www.app.example/commons/attachment/download/none", Backend.upload(png()));
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(0);

        save(activity);

        assertEquals("图片保存失败，请稍后再试", toast());
        assertTrue(gallery.paths.isEmpty());
    }

    /**
     * Copies the varargs into an ArrayList for the pics extra; position is always 1, so the second
     * URL shows first.
     */
    private PicDetailActivity open(String... urls) {
        ArrayList<String> pics = new ArrayList<>();
        for (String url : urls) {
            pics.add(url);
        }
        return Robolectric.buildActivity(PicDetailActivity.class,
                new Intent(app, PicDetailActivity.class).putExtra("pics", pics).putExtra("position", 1)).setup().get();
    }

    /**
     * After the pause the save button is clicked, and Backend.await is given the condition that
     * some toast exists; toast() then reads it.
     */
    private void save(PicDetailActivity activity) throws Exception {
        Thread.sleep(400);
        activity.findViewById(R.id.next_btn).performClick();
        Backend.await(() -> ShadowToast.getLatestToast() != null);
    }

    private String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_popup_text)).getText().toString();
    }

    /**
     * Encodes a 40 by 30 bitmap filled with one opaque colour as PNG, giving a small valid image
     * to upload.
     */
    private byte[] png() {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF29ACFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
