/*
 * Opens the camera in onResume and releases it in onPause, while the surface callbacks hand over
 * the SurfaceHolder. Either event may come first, so both paths call startPreview. The first path
 * shows frames without a display, and the surface path adds one once the holder exists. Every
 * preview frame goes to onPreviewFrame, which decodes it with one MultiFormatReader set up in
 * onCreate. The first successful decode ends the screen.
 */
package com.melrodor.scancode;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.melrodor.smartwheelownerpoland.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Scan screen: decodes the camera's preview frames with zxing until one holds a code, then sends
 * the text as the "scancode" extra of the "com.melrodor.smart.tire.scancode" broadcast (the
 * screens that opened it listen for that) and closes. The "ScanMode" extra picks the codes:
 * 0x100 bar codes, 0x200 QR codes, 0x300 both (the default).
 */
public class CommonScanActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * The modes are bit flags, and SCAN_MODE_ALL is 0x100 | 0x200, so a mask test against each
     * single bit selects both format sets.
     */
    public static final int SCAN_MODE_BARCODE = 0x100;
    public static final int SCAN_MODE_QRCODE = 0x200;
    public static final int SCAN_MODE_ALL = 0x300;

    private Camera camera;
    private SurfaceHolder surfaceHolder;
    private MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_scan_code);
        // Worked case: with mode 0x200, 0x200 & 0x100 is 0 and 0x200 & 0x200 is non-zero, so
        // QR_CODE is the only format added.
        int scanMode = getIntent().getIntExtra("ScanMode", SCAN_MODE_ALL);
        List<BarcodeFormat> formats = new ArrayList<>();
        if ((scanMode & SCAN_MODE_BARCODE) != 0) {
            formats.add(BarcodeFormat.CODE_128);
            formats.add(BarcodeFormat.CODE_39);
            formats.add(BarcodeFormat.CODE_93);
            formats.add(BarcodeFormat.EAN_13);
            formats.add(BarcodeFormat.EAN_8);
            formats.add(BarcodeFormat.UPC_A);
            formats.add(BarcodeFormat.UPC_E);
            formats.add(BarcodeFormat.ITF);
            formats.add(BarcodeFormat.CODABAR);
        }
        if ((scanMode & SCAN_MODE_QRCODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        // TRY_HARDER makes zxing search each frame more thoroughly, at the cost of decode time.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // The hints are set once here, and each frame's decodeWithState reuses them, so they must
        // be in place before the first preview frame.
        reader.setHints(hints);
        ((SurfaceView) findViewById(R.id.sv_preview)).getHolder().addCallback(this);
        findViewById(R.id.iv_scan_back).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open() throws a RuntimeException when the camera is in use or not permitted,
            // and returns null when there is no back-facing camera, so both cases return without a
            // preview.
            camera = Camera.open();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return;
        }
        if (camera == null) {
            return;
        }
        // The callback is set before the preview starts, so the very first frame reaches
        // onPreviewFrame.
        camera.setPreviewCallback(this);
        startPreview();
    }

    @Override
    protected void onPause() {
        // The callback is cleared before the preview stops and the camera is released, so no frame
        // arrives for a released camera. Setting camera to null tells surfaceCreated not to start
        // a preview.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    private void startPreview() {
        try {
            // If the surface does not exist yet, the preview starts without a display.
            // surfaceCreated calls startPreview again once the holder arrives.
            if (surfaceHolder != null) {
                camera.setPreviewDisplay(surfaceHolder);
            }
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The holder is cleared so that a later startPreview does not attach a destroyed surface.
        surfaceHolder = null;
    }

    /**
     * Preview frames are NV21: the first width*height bytes are the luminance zxing reads.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // After onScanResult calls finish(), isFinishing() is true, so frames still in flight are
        // skipped and no second broadcast goes out.
        if (data == null || isFinishing()) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // An NV21 frame holds width*height luminance bytes followed by the chroma bytes. For
        // 640x480 that is 307200 luminance bytes, and only those are needed, so a shorter buffer
        // is dropped.
        if (data.length < size.width * size.height) {
            return;
        }
        try {
            // The crop covers the whole frame, and false means the image is not mirrored
            // horizontally.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                    0, 0, size.width, size.height, false);
            // decodeWithState keeps the hints set in onCreate, whereas MultiFormatReader.decode
            // would replace them. getText() of the first result is what gets broadcast.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            onScanResult(result.getText());
        } catch (ReaderException e) {
            // No code in this frame; wait for the next one.
        } finally {
            // The reset runs in finally, so the reader's per-decode state is cleared whether the
            // frame decoded or threw.
            reader.reset();
        }
    }

    private void onScanResult(String text) {
        Intent intent = new Intent("com.melrodor.smart.tire.scancode");
        // setPackage limits delivery to receivers inside this app.
        intent.setPackage(getPackageName());
        intent.putExtra("scancode", text);
        sendBroadcast(intent);
        // finish() leads to onPause, which releases the camera.
        finish();
    }
}
