/*
 * Tests the report screen opened with a diary id. A reason must be picked, and then the server's
 * answer decides between a success toast that finishes the screen and a failure toast that keeps
 * it open. The tap helper sleeps, clicks and drains the main looper, so posted UI work has run
 * before each assertion.
 */
package com.brisania.fish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brisania.fish.Backend;
import com.brisania.fish.R;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BrisaniaReportActivityTest {

    private Application app;
    private long uid;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        uid = Backend.signIn();
    }

    /** As the detail's menu opens it: the last reason picked, a note, sent; the stand-in accepts it. */
    @Test
    public void reportWithReasonIsSent() throws Exception {
        // The diary belongs to another user (uid + 1), as a report from a detail page would
        // target.
        BrisaniaReportActivity activity = open(Backend.postDiary(uid + 1, "路过的帖子"));
        ListView reasons = (ListView) activity.findViewById(R.id.report_reasons_lv_reasons);
        tap(() -> reasons.performItemClick(null, 8, 8));
        // The picked row shows its check mark, which is how the screen marks the selected reason.
        assertEquals(View.VISIBLE, reasons.getAdapter().getView(8, null, reasons).findViewById(R.id.reason_list_check).getVisibility());
        ((EditText) activity.findViewById(R.id.content)).setText("广告");

        tap(() -> activity.findViewById(R.id.include_tv_submit).performClick());
        Backend.await(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("举报成功", toast());
    }

    /** Sending with no reason picked is refused; a report on a diary the server lacks fails and stays. */
    @Test
    public void reportWithoutReasonOrDiaryIsRefused() throws Exception {
        // -1 is a diary id the server does not have.
        BrisaniaReportActivity activity = open(-1);

        tap(() -> activity.findViewById(R.id.include_tv_submit).performClick());
        // With no reason picked the submit does nothing visible: no toast, no finish.
        assertNull(ShadowToast.getLatestToast());
        assertFalse(activity.isFinishing());

        ListView reasons = (ListView) activity.findViewById(R.id.report_reasons_lv_reasons);
        tap(() -> reasons.performItemClick(null, 1, 1));
        tap(() -> activity.findViewById(R.id.include_tv_submit).performClick());
        // Now that a reason is picked the request goes out, and the failure comes back as a toast.
        Backend.await(() -> ShadowToast.getLatestToast() != null);

        assertEquals("举报失败", toast());
        assertFalse(activity.isFinishing());
    }

    /**
     * The diary id travels as the "did" extra.
     */
    private BrisaniaReportActivity open(long did) {
        return Robolectric.buildActivity(BrisaniaReportActivity.class,
                new Intent(app, BrisaniaReportActivity.class).putExtra("did", did)).setup().get();
    }

    /** The app's click debouncer reads the wall clock: taps are 400 ms apart. */
    private void tap(Runnable click) throws InterruptedException {
        Thread.sleep(400);
        click.run();
        // Runs the UI work the click posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String toast() {
        // The app's toasts use a custom view, so the text is read from its toast_popup_text child,
        // not from the toast itself.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_popup_text)).getText().toString();
    }
}
