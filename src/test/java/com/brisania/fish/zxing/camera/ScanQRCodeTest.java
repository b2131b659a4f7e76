package com.brisania.fish.zxing.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.brisania.fish.Backend;
import com.brisania.fish.R;
import com.brisania.fish.activity.ScanQRCodeActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

/** The scan screen opens the camera and decodes its preview frames with ZXing. */
@RunWith(RobolectricTestRunner.class)
public class ScanQRCodeTest {

    /** A preview frame (NV21: the luminance plane first) of the camera's preview size. */
    private static byte[] frame(int width, int height, String text) throws Exception {
        // NV21 holds width·height luminance bytes followed by half as many chroma bytes. For
        // example, 640×480 gives 460800 bytes.
        byte[] data = new byte[width * height * 3 / 2];
        // Every byte starts as 0xFF, a white frame. Only the luminance plane is drawn into below.
        java.util.Arrays.fill(data, (byte) 0xFF);
        if (text != null) {
            // This leaves a white margin of 20 pixels on every side of the code. For example, a
            // 480-pixel-high frame gives a 440-pixel code.
            int side = Math.min(width, height) - 40;
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    // Rows are width bytes apart in the luminance plane; dark modules are 0 and
                    // light ones stay 0xFF.
                    data[(y + 20) * width + x + 20] = code.get(x, y) ? 0 : (byte) 0xFF;
                }
            }
        }
        return data;
    }

    /** A blank frame decodes nothing and scanning goes on; the code in the next ends the screen with it. */
    @Test
    public void previewFrameWithCodeEndsScan() throws Exception {
        // A silent phone: the screen then plays no beep (Robolectric can't close a raw resource's descriptor).
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
        ScanQRCodeActivity activity = Robolectric.buildActivity(ScanQRCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanQRCodeActivity.class)).setup().get();
        SurfaceView surface = (SurfaceView) activity.findViewById(R.id.surface_view);
        SurfaceHolder holder = surface.getHolder();
        // Robolectric never creates the surface itself, so the screen's callbacks are called by
        // hand; that is what opens the camera and starts the preview.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Camera camera = CameraManager.get().camera;
        ShadowCamera shadow = shadowOf(camera);
        assertTrue(shadow.isPreviewing());
        Camera.Size size = camera.getParameters().getPreviewSize();

        // A blank frame first: it decodes nothing, and the screen must keep scanning.
        shadow.invokePreviewCallback(frame(size.width, size.height, null));
        camera.setOneShotPreviewCallback(null); // used up: only the handler's next request brings frames again
        byte[] code = frame(size.width, size.height, "VENDOR-20161126-0042");
        // The code frame is fed on every poll, because each preview callback is used up once it is
        // delivered. It only gets through after the handler asks for the next frame.
        Backend.await(() -> {
            shadow.invokePreviewCallback(code);
            return activity.isFinishing();
        });

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The decoded text is returned under "resultString".
        assertEquals("VENDOR-20161126-0042", shadowOf(activity).getResultIntent().getStringExtra("resultString"));
    }
}
