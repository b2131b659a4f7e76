/*
 * Covers two settings pages built from bare intents. Feedback must refuse a send with empty
 * content through a toast, and must finish once text is entered and sent. The contact page must
 * open its website with an ACTION_VIEW intent and stay open itself.
 */
package com.brisania.fish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brisania.fish.Backend;
import com.brisania.fish.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Feedback and the contact page, both opened from settings without extras. */
@RunWith(RobolectricTestRunner.class)
public class BrisaniaFeedbackActivityTest {

    @Test
    public void emptyTextIsRefusedTextIsSent() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        BrisaniaFeedbackActivity activity = Robolectric.buildActivity(BrisaniaFeedbackActivity.class,
                new Intent(app, BrisaniaFeedbackActivity.class)).setup().get();

        Thread.sleep(400); // taps closer than 350 ms to the last one are ignored
        // Here the title bar's left button sends. With the content field still empty, the toast
        // text is the only effect checked.
        activity.findViewById(R.id.title_bar_left_button).performClick();
        assertEquals("内容不能为空！", GoodsDetailActivityTest.toast());

        // This pause keeps the next click more than 350 ms after the first, which it would
        // otherwise be too close to.
        Thread.sleep(400);
        ((EditText) activity.findViewById(R.id.feedback_content)).setText("希望增加潮汐提醒");
        activity.findViewById(R.id.title_bar_left_button).performClick();
        // The send completes asynchronously, so finishing is awaited rather than checked right
        // after the click.
        Backend.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void contactPageOpensTheWebsite() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BrisaniaContactUsActivity activity = Robolectric.buildActivity(BrisaniaContactUsActivity.class,
                new Intent(app, BrisaniaContactUsActivity.class)).setup().get();
        assertEquals("联系我们", ((TextView) activity.findViewById(R.id.title_view)).getText().toString());

        Thread.sleep(400); // taps closer than 350 ms to the last one are ignored
        activity.findViewById(R.id.tv_website).performClick();
        // The website tap must start a view intent for the site's address while the activity stays
        // open.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.angler-app.example", view.getDataString());
        assertFalse(activity.isFinishing());
    }
}
