package app.io.com.nickoftime_partnerLibs.photoview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import app.io.com.nickoftimepartner.utils.NickOfTimePartnerConstants.IntentExtras;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Screenless image picker and cropper. Started for result with extra "ACTION" =
 * IntentExtras.ACTION_CAMERA or ACTION_GALLERY, it opens the camera app or the gallery, crops the
 * returned image to a centred square, saves it as a JPEG in the app's files dir and returns
 * RESULT_OK with the file's path under IntentExtras.IMAGE_PATH ("image-path"). A failure returns
 * RESULT_FIRST_USER with a message under "error_msg"; a cancel returns RESULT_CANCELED.
 * The camera is asked for no output file (a file:// Uri may not leave the app on API 24+), so its
 * result is read from the returned Uri if any, else from the "data" thumbnail.
 */
public class ImageCropActivity extends Activity {

    public static final String ERROR_MSG = "error_msg";
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    /** Decoded images are sampled down to about this size on their longer side. */
    private static final int MAX_SIDE = 2048;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated while the other app was open: its result is still on the way.
        if (savedInstanceState != null) return;

        String action = getIntent().getStringExtra("ACTION");
        Intent intent;
        int requestCode;
        if (IntentExtras.ACTION_CAMERA.equals(action)) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            requestCode = REQUEST_CAMERA;
        } else if (IntentExtras.ACTION_GALLERY.equals(action)) {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            requestCode = REQUEST_GALLERY;
        } else {
            fail("Unknown action: " + action);
            return;
        }
        try {
            startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            // No camera / gallery app, or the camera permission is missing.
            fail("Could not open the " + (requestCode == REQUEST_CAMERA ? "camera" : "gallery") + ": " + e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            fail("No image was returned");
            return;
        }
        try {
            Bitmap bitmap = null;
            if (data.getData() != null) {
                bitmap = decode(data.getData());
            } else if (requestCode == REQUEST_CAMERA && data.getExtras() != null
                    && data.getExtras().get("data") instanceof Bitmap) {
                bitmap = (Bitmap) data.getExtras().get("data");
            }
            if (bitmap == null) {
                fail("The image could not be read");
                return;
            }
            File file = save(cropSquare(bitmap));
            setResult(RESULT_OK, new Intent().putExtra(IntentExtras.IMAGE_PATH, file.getAbsolutePath()));
            finish();
        } catch (IOException | RuntimeException e) {
            fail("The image could not be saved: " + e.getMessage());
        }
    }

    private void fail(String message) {
        setResult(RESULT_FIRST_USER, new Intent().putExtra(ERROR_MSG, message));
        finish();
    }

    /** Decodes the content at uri, sampled down so its longer side is near MAX_SIDE. */
    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    private static Bitmap cropSquare(Bitmap source) {
        int side = Math.min(source.getWidth(), source.getHeight());
        return Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
    }

    private File save(Bitmap bitmap) throws IOException {
        File file = new File(getFilesDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("JPEG encoding failed");
            }
        }
        return file;
    }
}
