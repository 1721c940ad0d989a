/*
 * Lets the user pick a picture from the camera or gallery through a crop screen, shows it, and
 * passes the chosen file path and bitmap to PortfolioActivity's static fields. onCreate asks for
 * the camera permission. The gallery and camera controls go on only when askForCameraPermission
 * reports it granted, then start ImageCropActivity for a result with an action extra.
 * onActivityResult takes the returned "image-path" and showCroppedImage decodes and shows it. Save
 * decodes the same file again, passes the path and bitmap to PortfolioActivity and finishes. The
 * allowed flag is shared between the permission check and the permission callback.
 */
package app.io.com.nickoftimepartner.activities;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import app.io.com.nickoftime_partnerLibs.photoview.ImageCropActivity;
import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.fragments.PicModeSelectDialogFragment;
import app.io.com.nickoftimepartner.utils.BaseActivity;
import app.io.com.nickoftimepartner.utils.NickOfTimePartnerConstants;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImageViewActivity extends BaseActivity implements PicModeSelectDialogFragment.IPicModeSelectListener {


    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * Request code for the crop screen; onActivityResult ignores results that carry any other
     * code.
     */
    public static final int REQUEST_CODE_UPDATE_PIC = 0x1;
    public static String imagePthStr = "";
    public static Bitmap thumbnail_IVactivity;
    /**
     * Written by Save from the compressed bytes; picStr holds the Base64 text of the latest JPEG
     * encoding and is set by both showCroppedImage and Save.
     */
    byte[] inputData;
    /**
     * The path returned by the crop screen; it is null until a crop succeeds, which is what Save
     * checks.
     */
    String mImagePath;
    Bitmap bm;
    File imagefile;
    SharedPreferences mSharedPreferences;
    String picStr = "";
    @BindView(R.id.iv_user_pic)
    ImageView mImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        mSharedPreferences = getSharedPreferences(NickOfTimePartnerConstants.PREF_NAME, MODE_PRIVATE);
        activity = this;
        ButterKnife.bind(this);
        SetActionBarTitle(text_home_pickImage);
        // Asked at startup so the user answers before tapping a source; the answer arrives in
        // onRequestPermissionsResult.
        askForCameraPermission();
    }

    @OnClick(R.id.tvSave)
    public void Save() {

        try {
            // Without a cropped path nothing is saved and a pick-image prompt is shown.
            if(mImagePath!=null){
                imagefile = new File(mImagePath);
                FileInputStream fis = null;
                try {
                    // If the file cannot be opened, fis stays null and the later fis.close throws
                    // a NullPointerException; the outer catch turns that into the same pick-image
                    // prompt.
                    fis = new FileInputStream(imagefile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                bm = BitmapFactory.decodeStream(fis);
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Encodes as a quality-100 JPEG; the bytes become both inputData and the Base64
                // picStr.
                bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] b = baos.toByteArray();
                inputData = baos.toByteArray();
                picStr = Base64.encodeToString(b, Base64.DEFAULT);

                // The result goes back through PortfolioActivity's static fields, not a result
                // intent, and they are set before finish.
                PortfolioActivity.imagePthStr = mImagePath;
                PortfolioActivity.thumbnail_IVactivity = bm;
                finish();
            }else{
                Toast.makeText(this,getResources().getString(R.string.message_pick_image),Toast.LENGTH_SHORT).show();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            Toast.makeText(this,getResources().getString(R.string.message_pick_image),Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.gallery_lay)
    public void Gallery() {
        // Goes on only if the permission is already granted; otherwise a request is shown and the
        // user must tap again after answering.
        if (askForCameraPermission()) {
            onPicModeSelected("Gallery");
        }
    }

    @OnClick(R.id.camera_lay)
    public void Camera() {
        // Same gate as Gallery, so the camera opens only after the camera permission has been
        // granted.
        if (askForCameraPermission()) {
            onPicModeSelected("Camera");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // result of the crop screen
        if (requestCode == REQUEST_CODE_UPDATE_PIC) {
            // Only a success carries image-path; a result other than OK or CANCELED is expected to
            // carry an error_msg extra, which is shown as a long toast.
            if (resultCode == RESULT_OK) {
                mImagePath = data.getStringExtra("image-path");
                showCroppedImage(mImagePath);
            } else if (resultCode != RESULT_CANCELED) {
                Toast.makeText(this, data.getStringExtra("error_msg"), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void showCroppedImage(String mImagePath) {
        // A null path leaves the preview and picStr unchanged.
        if (mImagePath != null) {
            this.mImagePath = mImagePath;

            FileInputStream fis = null;
            try {
                fis = new FileInputStream(mImagePath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            Bitmap bm = BitmapFactory.decodeStream(fis);
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The re-encoded bytes are used only for picStr; the preview shows the decoded bitmap.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] b = baos.toByteArray();
            picStr = Base64.encodeToString(b, Base64.DEFAULT);

            mImageView.setImageBitmap(bm);

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow acts as Back and returns true to consume the event; other items go to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        } else
            return super.onOptionsItemSelected(item);
        return true;

    }

    /**
     * Only ever set to true, by askForCameraPermission when the camera is granted or the API is
     * below 23, and by the permission callback; once true it stays true for this instance.
     */
    boolean allowed = false;


    private void actionProfilePic(String action) {
        // ImageCropActivity receives the mode as the ACTION extra and answers through
        // onActivityResult with REQUEST_CODE_UPDATE_PIC.
        Intent cropIntent = new Intent(this, ImageCropActivity.class);
        cropIntent.putExtra("ACTION", action);
        startActivityForResult(cropIntent, REQUEST_CODE_UPDATE_PIC);
    }

    /**
     * Callback from PicModeSelectDialogFragment with the chosen mode.
     *
     * @param mode "Camera" or "Gallery"
     */
    @Override
    public void onPicModeSelected(String mode) {
        // The comparison ignores case, so "camera" also opens the camera; any other text opens the
        // gallery.
        actionProfilePic(mode.equalsIgnoreCase("Camera") ? "action-camera" : "action-gallery");
    }

    public boolean askForCameraPermission() {
        // Runtime permissions exist from API 23 (M); on earlier versions allowed is set at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission(ImageViewActivity.this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED)
            {
                // Both branches send the same request, for storage read, camera and storage write
                // under code 101, so the rationale check does not change what is asked.
                if (ActivityCompat.shouldShowRequestPermissionRationale(ImageViewActivity.this, Manifest.permission.CAMERA))
                {
                    ActivityCompat.requestPermissions(ImageViewActivity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            101);
                } else
                {
                    ActivityCompat.requestPermissions(ImageViewActivity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            101
                    );
                }
            } else {
                // CAMERA permission already granted
                allowed = true;
            }
        } else {
            allowed = true;
        }
        // Returns false when a request was just shown and no earlier grant set allowed, because
        // the answer only arrives later in onRequestPermissionsResult.
        return allowed;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only code 101, the one askForCameraPermission uses, is handled; any other code is
        // ignored.
        switch (requestCode) {
            case 101:

                // Only grantResults[1], the camera permission by request order, decides whether
                // allowed is set, as askForCameraPermission checks the camera alone.
                if (grantResults.length > 1
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED)

                {
                    // Permission granted
                    allowed = true;

                } else {
                    // Permission denied
                    Toast.makeText(this, "No permission for camera and gallery",
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
