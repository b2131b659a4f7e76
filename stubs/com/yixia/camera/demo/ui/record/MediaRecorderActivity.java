/* Stand-in for the Yixia VCamera demo's MediaRecorderActivity (not served by any registry): there
 * is no camera device, so it finishes at once with RESULT_CANCELED. */
package com.yixia.camera.demo.ui.record;

import android.app.Activity;
import android.os.Bundle;

public class MediaRecorderActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
