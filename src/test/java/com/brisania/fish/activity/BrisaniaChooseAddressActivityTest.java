/*
 * Drives the address picker through Robolectric with an intent that has no extras. It waits until
 * the address field is filled from the map centre, then taps the confirm action twice. The first
 * tap, with the field emptied, must show a toast and leave the activity open. The second, with the
 * located text restored, must finish with RESULT_OK and a result intent carrying the address, city
 * and coordinates.
 */
package com.brisania.fish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

/** The address pick, opened by the add-spot screen for result 15 (no extras). */
@RunWith(RobolectricTestRunner.class)
public class BrisaniaChooseAddressActivityTest {

    @Test
    public void mapCentreIsReturnedAsAddress() throws Exception {
        BrisaniaChooseAddressActivity activity = Robolectric.buildActivity(BrisaniaChooseAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrisaniaChooseAddressActivity.class)).setup().get();
        EditText address = (EditText) activity.findViewById(R.id.et_address);
        // The field is filled asynchronously after setup, so the test polls until it holds text
        // rather than reading it straight away.
        Backend.await(() -> address.getText().length() > 0);
        String located = address.getText().toString();
        assertTrue(located.startsWith("上海市"));

        // An empty field sends the confirm tap down the refusal path, which the test checks by the
        // toast text and by isFinishing staying false.
        address.setText("");
        Thread.sleep(400); // taps closer than 350 ms to the last one are ignored
        activity.findViewById(R.id.action_view1).performClick();
        assertEquals("请移动地图选择所在位置",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_popup_text)).getText().toString());
        assertFalse(activity.isFinishing());

        // The exact text read earlier is restored so the "address" extra can be compared with it.
        address.setText(located);
        Thread.sleep(400);
        activity.findViewById(R.id.action_view1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(located, result.getStringExtra("address"));
        assertEquals("上海市", result.getStringExtra("city"));
        // The coordinates are compared with a tolerance of 0.1 degrees, so any map centre within
        // that range of the expected values passes.
        assertEquals(31.2304, result.getDoubleExtra("lat", 0), 0.1);
        assertEquals(121.4737, result.getDoubleExtra("lng", 0), 0.1);
    }
}
