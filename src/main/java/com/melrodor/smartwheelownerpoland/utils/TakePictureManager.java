/*
 * Turns a request for a picture into a chain of permission checks, system screens and callbacks. A
 * start method either opens the camera or album at once, or asks for permissions and lets
 * onRequestPermissionsResult open it later. The camera writes into photoFile, while an album pick
 * is copied into a new cache file; either then goes to onPicture, which reports it or starts the
 * crop screen writing into cropFile. photoFile and cropFile are held between the launch and the
 * forwarded result, so the same instance must receive both.
 */
package com.melrodor.smartwheelownerpoland.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Gets a picture from the camera or the album through the system's own screens, asking for the
 * permissions first, crops it when setTailor was called, and hands the file to the listener.
 * The activity forwards onActivityResult and onRequestPermissionsResult to it.
 */
public class TakePictureManager {

    /** failed(): a permission was refused; the list names them. */
    public static final int ERROR_PERMISSION_DENIED = 0;
    /** failed(): the user cancelled or no picture came back. */
    public static final int ERROR_NO_PICTURE = 1;

    /**
     * Distinct codes for the two permission requests and the three screens, so the forwarded
     * callbacks can ignore codes that belong to other parts of the activity.
     */
    private static final int REQ_PERMISSION_CAMERA = 0x2301;
    private static final int REQ_PERMISSION_ALBUM = 0x2302;
    private static final int REQ_CAMERA = 0x2303;
    private static final int REQ_ALBUM = 0x2304;
    private static final int REQ_CROP = 0x2305;

    private final Activity activity;
    private takePictureCallBackListener listener;

    /**
     * Once setTailor is called, cropping stays on for every later picture from this instance;
     * nothing turns it off.
     */
    private boolean tailor;
    private int aspectX;
    private int aspectY;
    private int outputX;
    private int outputY;

    /**
     * Set by openCamera before launching, then replaced by the album copy; read again when the
     * camera result comes back.
     */
    private File photoFile;
    private File cropFile;

    public TakePictureManager(Activity activity) {
        this.activity = activity;
        // The picture files are handed to the camera and crop screens as file:// URIs.
        if (Build.VERSION.SDK_INT >= 24) {
            // The empty policy replaces the VM policy for the whole process, on every
            // construction, not only for this manager.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
    }

    /**
     * Crop the picture to the aspect aspectX:aspectY and an output of outputX x outputY pixels.
     */
    public void setTailor(int aspectX, int aspectY, int outputX, int outputY) {
        this.tailor = true;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.outputX = outputX;
        this.outputY = outputY;
    }

    public void setTakePictureCallBackListener(takePictureCallBackListener listener) {
        this.listener = listener;
    }

    public void startTakeWayByCarema() {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // When a permission is missing the call only asks; onRequestPermissionsResult with
        // REQ_PERMISSION_CAMERA opens the camera later if all were granted.
        if (requestMissing(permissions, REQ_PERMISSION_CAMERA)) return;
        openCamera();
    }

    public void startTakeWayByAlbum() {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
        if (requestMissing(permissions, REQ_PERMISSION_ALBUM)) return;
        openAlbum();
    }

    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are left alone, so the activity may forward all its results here.
        if (requestCode != REQ_CAMERA && requestCode != REQ_ALBUM && requestCode != REQ_CROP) return;
        // Any result but OK, including a cancelled crop, reports ERROR_NO_PICTURE with an empty
        // list.
        if (resultCode != Activity.RESULT_OK) {
            fail(ERROR_NO_PICTURE, new ArrayList<String>());
            return;
        }
        switch (requestCode) {
            case REQ_CAMERA:
                // The camera wrote to photoFile through EXTRA_OUTPUT, so the returned intent is
                // not read.
                onPicture(photoFile, Uri.fromFile(photoFile));
                break;
            case REQ_ALBUM:
                Uri picked = data == null ? null : data.getData();
                if (picked == null) {
                    fail(ERROR_NO_PICTURE, new ArrayList<String>());
                    return;
                }
                // The picked content URI is copied into a cache file so the crop screen and the
                // listener get a plain file.
                photoFile = newFile("album");
                if (!copy(picked, photoFile)) {
                    fail(ERROR_NO_PICTURE, new ArrayList<String>());
                    return;
                }
                onPicture(photoFile, Uri.fromFile(photoFile));
                break;
            case REQ_CROP:
                // An OK answer from the crop screen is accepted only if it left a non-empty file
                // behind.
                if (cropFile == null || !cropFile.exists() || cropFile.length() == 0) {
                    fail(ERROR_NO_PICTURE, new ArrayList<String>());
                    return;
                }
                succeed(cropFile);
                break;
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQ_PERMISSION_CAMERA && requestCode != REQ_PERMISSION_ALBUM) return;
        List<String> denied = new ArrayList<String>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // An empty grantResults, which Android gives when the request is cancelled, also counts as
        // refusal, with an empty denied list.
        if (!denied.isEmpty() || grantResults.length == 0) {
            fail(ERROR_PERMISSION_DENIED, denied);
            return;
        }
        if (requestCode == REQ_PERMISSION_CAMERA) {
            openCamera();
        } else {
            openAlbum();
        }
    }

    /**
     * Asks for the permissions not yet granted; true if it had to ask.
     */
    private boolean requestMissing(String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            // Only the missing permissions are asked for: with the camera granted and storage not,
            // the request and its result arrays hold storage alone.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) return false;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), requestCode);
        return true;
    }

    private void openCamera() {
        // A fresh name per shot, such as camera_<millis>.jpg, so an earlier picture is not
        // overwritten.
        photoFile = newFile("camera");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        start(intent, REQ_CAMERA);
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        start(intent, REQ_ALBUM);
    }

    /**
     * A picture came back: crop it when asked and the system can, else hand it on as it is.
     */
    private void onPicture(File file, Uri uri) {
        if (!tailor) {
            succeed(file);
            return;
        }
        cropFile = newFile("crop");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        // With return-data false the crop screen writes to cropFile through EXTRA_OUTPUT instead
        // of putting a bitmap in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        intent.putExtra("outputFormat", "JPEG");
        // With no app able to crop, the uncropped picture is reported as success rather than as a
        // failure.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            succeed(file);
            return;
        }
        activity.startActivityForResult(intent, REQ_CROP);
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            fail(ERROR_NO_PICTURE, new ArrayList<String>());
        }
    }

    private File newFile(String kind) {
        // The external cache dir is null when shared storage is unavailable; the internal cache is
        // used then.
        File dir = activity.getExternalCacheDir();
        if (dir == null) dir = activity.getCacheDir();
        File pictures = new File(dir, "pictures");
        if (!pictures.exists()) pictures.mkdirs();
        return new File(pictures, kind + "_" + System.currentTimeMillis() + ".jpg");
    }

    private boolean copy(Uri from, File to) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = activity.getContentResolver().openInputStream(from);
            // A null stream from the resolver counts as a failed copy, as does any exception while
            // reading or writing.
            if (in == null) return false;
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Both streams are closed here on success and failure alike.
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void succeed(File file) {
        // The flag passed is always true, and the URI is built from the same file.
        if (listener != null) listener.successful(true, file, Uri.fromFile(file));
    }

    private void fail(int errorCode, List<String> deniedPermissions) {
        if (listener != null) listener.failed(errorCode, deniedPermissions);
    }

    /**
     * Implemented by the screen; successful gets the final file, cropped when cropping ran, and
     * failed gets one of the ERROR_ codes.
     */
    public interface takePictureCallBackListener {
        void successful(boolean ret, File file, Uri outPutUri);

        void failed(int errorCode, List<String> deniedPermissions);
    }
}
