/*
 * Robolectric tests of BrisaniaBaseActivity: an achievement broadcast shows a HintDialog with the
 * message only while the screen is resumed, and the dialog goes away after two seconds of looper
 * time. Each screen joins the application's private "activities" list when created and leaves it
 * when destroyed. A second request for the loading dialog still needs only one dismiss. Each test
 * builds its own activity, and the dialog checks rely on Robolectric clearing the latest dialog
 * between tests.
 */
package com.brisania.fish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.widget.HintDialog;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BrisaniaBaseActivityTest {

    /** An achievement broadcast shows its hint on the screen in front for two seconds. */
    @Test
    public void achievementBroadcastShowsHint() {
        BrisaniaBaseActivity activity = Robolectric.buildActivity(BrisaniaBaseActivity.class).setup().get();

        activity.sendBroadcast(new Intent("brisania.action.achievement").putExtra("message", "获得勋章：初出茅庐"));
        // Robolectric delivers the broadcast through the main looper, so until it idles the
        // receiver has not run and no dialog exists.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint instanceof HintDialog);
        assertTrue(hint.isShowing());
        assertEquals("获得勋章：初出茅庐", ((TextView) hint.findViewById(R.id.hint_text)).getText().toString());
        // Advancing the main looper's clock by two seconds runs the delayed hide; sleeping would
        // not move that clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(hint.isShowing());
    }

    /** A closed screen leaves the list of screens that exitApp finishes. */
    @Test
    public void closedScreenLeavesAppList() {
        ActivityController<BrisaniaBaseActivity> controller = Robolectric.buildActivity(BrisaniaBaseActivity.class).setup();
        // The list is read by reflection from a private field, so renaming that field breaks this
        // test; the same list object is checked again after destroy.
        List<Activity> activities = ReflectionHelpers.getField(BrisaniaApplication.getInstance(), "activities");
        assertTrue(activities.contains(controller.get()));

        controller.pause().stop().destroy();
        assertFalse(activities.contains(controller.get()));
    }

    /** A paused screen does not take the broadcast. */
    @Test
    public void pausedScreenIgnoresAchievement() {
        // setup() takes the activity through create, start and resume, and pause() then leaves it
        // paused before the broadcast is sent.
        BrisaniaBaseActivity activity = Robolectric.buildActivity(BrisaniaBaseActivity.class).setup().pause().get();

        activity.sendBroadcast(new Intent("brisania.action.achievement").putExtra("message", "获得勋章"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    /** The loading dialog shows, asked for twice, and goes away at one dismiss. */
    @Test
    public void loadingDialogShowsAndDismisses() {
        BrisaniaBaseActivity activity = Robolectric.buildActivity(BrisaniaBaseActivity.class).setup().get();

        activity.showLoadingProgressDialog();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The second request comes while the first dialog is still showing; one dismiss must still
        // hide the dialog captured after the first call.
        activity.showLoadingProgressDialog();
        activity.dismissProgressDialog();
        assertFalse(loading.isShowing());
    }
}
