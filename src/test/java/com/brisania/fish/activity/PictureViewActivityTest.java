/*
 * Drives PictureViewActivity through Robolectric, passing the picture address in the "pictureUrl"
 * extra. One test taps the title bar's right text, then the confirm button of the dialog that
 * appears, and reads the result code the activity set. The other asks the activity's image loader
 * which address it is fetching for the picture view. The tap helper from MainActivityTest waits
 * out the click debounce and drains the main looper, so the dialog and the result exist before
 * they are read.
 */
package com.brisania.fish.activity;

import static com.brisania.fish.activity.MainActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.brisania.fish.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PictureViewActivityTest {

    /** Publish shows a chosen picture; deleting it, once confirmed, answers OK so publish drops it. */
    @Test
    public void confirmedDeleteAnswersOk() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureViewActivity.class)
                .putExtra("pictureUrl", "/sdcard/DCIM/Camera/c.jpg");
        // setup() runs create, start and resume, so the views are laid out before the first tap.
        PictureViewActivity activity = Robolectric.buildActivity(PictureViewActivity.class, intent).setup().get();

        tap(activity.findViewById(R.id.right_txt));
        // The dialog is looked up only after the first tap has drained the looper;
        // ShadowDialog.getLatestDialog returns the most recently created dialog.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    /** A picture at an https address is loaded from that address. */
    @Test
    public void httpsPictureLoadsFromItsAddress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureViewActivity.class)
                .putExtra("pictureUrl", "https://www.angler.example/commons/attachment/download/p1")
                .putExtra("canDelete", false);
        PictureViewActivity activity = Robolectric.buildActivity(PictureViewActivity.class, intent).setup().get();

        // Only the start of the loading URI is compared, so anything the loader appends after the
        // address does not fail the test.
        assertTrue(activity.imageLoader.getLoadingUriForView((ImageView) activity.findViewById(R.id.view_iv))
                .startsWith("https://www.angler.example/commons/attachment/download/p1"));
    }
}
