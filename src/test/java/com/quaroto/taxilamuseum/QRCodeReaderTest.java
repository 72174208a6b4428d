/*
 * Tests the QR code scanner reached from the home screen, using the `AppScreens` helpers.
 * `openScanner` gives Robolectric a back camera, presses the home QR button, lets the loading
 * delay pass, and hands the reader view a working surface and preview size. `scan` draws a QR code
 * into an NV21 preview frame, feeds it to the reader, and polls until the screen changes or a
 * toast appears. The tests check that a "TAX" code with a valid number opens that object, that
 * other texts give an "Invalid QR" toast, and that back returns home.
 */
package com.quaroto.taxilamuseum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;

/** The QR code scanner, with Robolectric's camera as the device. */
public class QRCodeReaderTest extends AppScreens {
    /**
     * The preview size passed to `surfaceChanged`, and the size of every frame built in `scan`;
     * the two must match.
     */
    static final int WIDTH = 640;
    static final int HEIGHT = 480;
    /** The code's size in the frame, inside the part of it that the reader decodes. */
    static final int SIZE = 120;

    QRCodeReaderView openScanner() {
        // The reader needs the camera feature and a back-facing camera 0 to open a camera.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Fragment scanner = click(R.id.f_home_btn_qr_code);
        assertTrue(scanner instanceof QRCodeReaderFragment);
        assertFalse(activity.getSupportActionBar().isShowing());
        // While loading, the progress bar shows and the reader layout is hidden.
        assertEquals(View.VISIBLE, find(R.id.f_qr_code_reader_pb).getVisibility());
        assertEquals(View.INVISIBLE, find(R.id.f_qr_code_reader_ll).getVisibility());

        // Advancing the main looper's clock by one second runs the delayed step that swaps the
        // progress bar for the reader.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, find(R.id.f_qr_code_reader_ll).getVisibility());
        assertEquals(View.INVISIBLE, find(R.id.f_qr_code_reader_pb).getVisibility());
        QRCodeReaderView reader = find(R.id.qrdecoderview);
        // The camera preview's surface, which Robolectric's SurfaceView does not make.
        final SurfaceHolder viewHolder = reader.getHolder();
        final Surface surface = new Surface(new SurfaceTexture(0));
        // Every `SurfaceHolder` call goes on to the view's own holder, except `getSurface`, which
        // returns a surface backed by a texture.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("getSurface") ? surface : method.invoke(viewHolder, args));
        reader.surfaceCreated(holder);
        reader.surfaceChanged(holder, ImageFormat.NV21, WIDTH, HEIGHT);
        return reader;
    }

    /** Shows the camera a QR code holding text, as an NV21 preview frame, and waits for the decoder. */
    void scan(QRCodeReaderView reader, String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
        // NV21 is a full-size luma plane of WIDTH×HEIGHT bytes followed by interleaved chroma at a
        // quarter of the resolution, WIDTH×HEIGHT/2 bytes; for 640×480 that is 460800 bytes.
        byte[] frame = new byte[WIDTH * HEIGHT * 3 / 2];
        // 128 leaves the chroma bytes neutral; the loop below then overwrites only the luma plane.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                // This centres the code: with offsets (640-120)/2=260 and (480-120)/2=180, the
                // code covers x 260 to 379 and y 180 to 299.
                int cx = x - (WIDTH - SIZE) / 2, cy = y - (HEIGHT - SIZE) / 2;
                boolean dark = cx >= 0 && cy >= 0 && cx < SIZE && cy < SIZE && code.get(cx, cy);
                frame[y * WIDTH + x] = (byte) (dark ? 0 : 255);
            }
        }
        // Clearing old toasts stops the wait below from ending on a toast from an earlier scan.
        ShadowToast.reset();
        reader.onPreviewFrame(frame, null);
        // Waits up to 1000×5 ms, about 5 s, until the scanner is no longer shown or a toast
        // appears.
        for (int i = 0; i < 1000 && shown() instanceof QRCodeReaderFragment && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(5);
        }
    }

    @Test
    public void scannedObjectCodeOpensThatObject() throws Exception {
        QRCodeReaderView reader = openScanner();
        // The digits after "TAX" give the object number, so "03" opens object 3.
        scan(reader, "TAX03");
        Fragment object = shown();
        assertTrue(object instanceof ObjectOpenFragment);
        assertEquals(3, arg(object, ObjectOpenFragment.ARG_OBJECT_NO));
    }

    @Test
    public void otherCodesAreRejected() throws Exception {
        QRCodeReaderView reader = openScanner();
        // Covers a number that is too high, non-digits, a text too short, and a wrong prefix; each
        // leaves the scanner showing, so the same reader is reused.
        for (String text : new String[]{"TAX99", "TAXab", "QR", "XYZ03"}) {
            scan(reader, text);
            assertEquals("Invalid QR: " + text, ShadowToast.getTextOfLatestToast());
            assertTrue(shown() instanceof QRCodeReaderFragment);
        }
    }

    @Test
    public void backGoesHome() {
        openScanner();
        // A down event followed by an up event makes one full back press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(shown() instanceof HomeFragment);
        // The action bar that the scanner hid is shown again.
        assertTrue(activity.getSupportActionBar().isShowing());
    }
}
