/*
 * Lets a partner write a bio and replace their profile picture. onCreate inflates the layout and
 * binds the views and strings through ButterKnife. It then fills the header with the salon name
 * and the stored partner image. Submit checks the bio text and passes it to savingBio, which posts
 * it with the "save_bio" operation. The camera icon asks for camera and storage permissions, opens
 * a bottom image picker, previews the picked picture and sends it through uploadImage. Both
 * requests run asynchronously through Retrofit, and every callback dismisses sweetAlertDialog
 * before doing anything else.
 */
package app.io.com.nickoftimepartner.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftime_partnerLibs.glide.CircleTransform;
import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.pojoModels.bio.ProfileUploadImageResponse;
import app.io.com.nickoftimepartner.pojoModels.bio.SaveBioResponse;
import app.io.com.nickoftimepartner.retroClient.RetroClient;
import app.io.com.nickoftimepartner.utils.AlertDialogs;
import app.io.com.nickoftimepartner.utils.BaseActivity;
import app.io.com.nickoftimepartner.utils.CommonUtils;
import app.io.com.nickoftimepartner.utils.Fonts;
import app.io.com.nickoftimepartner.utils.InternetConnection;
import app.io.com.nickoftimepartner.utils.NickOfTimePartnerConstants;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import gun0912.tedbottompicker.TedBottomPicker;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("NewApi")
public class MyBioActivity extends BaseActivity {

    /**
     * The view fields are assigned by MyBioActivity_ViewBinding when ButterKnife.bind runs, and
     * they are set back to null by its unbind.
     */
    @BindView(R.id.txtComments)
    EditText txtComments;
    @BindView(R.id.nameTextView)
    TextView nameTextView;
    @BindView(R.id.rlMyBio)
    RelativeLayout rlMyBio;
    @BindView(R.id.submitButton)
    Button submitButton;
    @BindView(R.id.partnerProfileImageView)
    ImageView partnerProfileImageView;
    /**
     * The string fields stay null until ButterKnife.bind reads them from resources, so nothing may
     * use them before the bind call in onCreate.
     */
    @BindString(R.string.saving_bio)
    String saving_bio;
    @BindString(R.string.error_about)
    String error_about;
    @BindString(R.string.text_home_mybio)
    String text_home_mybio;
    @BindString(R.string.success_saved_bio)
    String success_saved_bio;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bio);
        // activity has to be set before inintUI, which passes it to Fonts, CommonUtils and Glide.
        activity = this;
        // bind has to run before inintUI and SetActionBarTitle, because both read bound views or
        // text_home_mybio, and these are null until this point.
        ButterKnife.bind(this);
        inintUI();
        SetActionBarTitle(text_home_mybio);
    }

    private void inintUI() {
        Fonts.overrideBoldFonts(activity, rlMyBio);
        submitButton.setTypeface(boldText());
        nameTextView.setText(CommonUtils.SALON_NAME(activity));
        nameTextView.setTypeface(boldText());

        // The saved partner image loads cropped to a circle, with the placeholder shown while it
        // loads; DiskCacheStrategy.ALL caches both the source image and the transformed result.
        Glide.with(activity)
                .load(CommonUtils.PARTNER_IMAGE(activity))
                .bitmapTransform(new CircleTransform(activity))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.placeholder_user_new)
                .into(partnerProfileImageView);
    }

    @OnClick(R.id.submitButton)
    void Submit() {
        // The text is trimmed before the check and before sending, so "   " counts as empty and
        // only sets the field error, while "  Hi " is sent as "Hi".
        if (txtComments.getText().toString().trim().isEmpty()) {
            txtComments.setError(error_about);
        } else {
            savingBio(txtComments.getText().toString().trim());
        }
    }

    @OnClick(R.id.iconCam)
    void UploadPicture() {
        // This listener runs only after TedPermission has finished its check, and only a grant
        // opens the picker.
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                TedBottomPicker.Builder builder = new TedBottomPicker.Builder(activity).setOnImageSelectedListener(new TedBottomPicker.OnImageSelectedListener() {
                    @Override
                    public void onImageSelected(final Uri uri) {
                        // The progress dialog opens and the circular preview loads from the local
                        // uri at once, before the server has answered.
                        ShowProgress(getResources().getString(R.string.progress_uploading));
                        Glide.with(activity)
                                .load(uri)
                                .bitmapTransform(new CircleTransform(activity))
                                .into(partnerProfileImageView);

                        // uri.getPath() is only the path part of the uri and need not be a file
                        // path, so the uri itself is also passed along to uploadImage.
                        String picturePath = uri.getPath();
                        uploadImage(CommonUtils.PARTNER_ID(activity), picturePath, uri);
                    }
                });
                TedBottomPicker tedBottomPicker = builder.create();
                tedBottomPicker.show(getSupportFragmentManager());
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                showToast("Permission Denied");
            }

        };

        TedPermission.with(activity)
                .setPermissionListener(permissionlistener)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check();
    }

    private void savingBio(String comments) {
        // With no connection, nothing is sent and no progress dialog opens; only a snackbar
        // appears on rlMyBio.
        if (InternetConnection.checkConnection(activity)) {
            ShowProgress(saving_bio);
            // The arguments are the partner id, the trimmed bio text and the fixed operation name
            // "save_bio".
            Call<SaveBioResponse> responseCall = RetroClient.getApiServices().saveBio(CommonUtils.PARTNER_ID(activity),
                    comments, "save_bio");
            responseCall.enqueue(new Callback<SaveBioResponse>() {
                @Override
                public void onResponse(Call<SaveBioResponse> call, Response<SaveBioResponse> response) {
                    sweetAlertDialog.dismiss();
                    // The body is not read, so any successful HTTP status counts as saved; an
                    // unsuccessful status only closes the dialog and shows no message.
                    if (response.isSuccessful()) {
                        AlertDialogs.showSuccessAlert(activity, success_saved_bio);
                    }
                }

                @Override
                public void onFailure(Call<SaveBioResponse> call, Throwable t) {
                    sweetAlertDialog.dismiss();
                    AlertDialogs.showErrorAlert(activity, "Error Found! " + t.getMessage());
                }
            });

        } else {
            AlertDialogs.showSnack(rlMyBio);
        }
    }

    /**
     * Sends a multipart request with the partner id, the "update_profile_image" operation and an
     * image under the form name "editinfo_icon". An empty filePath sends an empty part with an
     * empty filename. compress still runs before that check, and when it fails nothing is sent.
     */
    private void uploadImage(String PARTNER_ID, String filePath, final Uri uri) {
        // The partner id and the operation name go as plain-text parts next to the image part.
        RequestBody partnerId = RequestBody.create(MediaType.parse("text/plain"), PARTNER_ID);
        RequestBody operation = RequestBody.create(MediaType.parse("text/plain"), "update_profile_image");

        File file = CommonUtils.compress(filePath, uri);
        if (file == null) {
            // Nothing readable to send: the picked file is no image, or the copy failed.
            sweetAlertDialog.dismiss();
            AlertDialogs.showErrorAlert(activity, getResources().getString(R.string.error_api));
            return;
        }
        MultipartBody.Part imagePart;

        if (filePath.equals("")) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), "");
            imagePart = MultipartBody.Part.createFormData("editinfo_icon", "", requestFile);
        } else {
            // The part takes its filename from the compressed file, not from the picked uri.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            imagePart = MultipartBody.Part.createFormData("editinfo_icon", file.getName(), requestFile);
        }


        Call<ProfileUploadImageResponse> uploadImageResponseCall = RetroClient.getApiServices().uploadProfileImage(partnerId, imagePart, operation);
        uploadImageResponseCall.enqueue(new Callback<ProfileUploadImageResponse>() {
            @Override
            public void onResponse(Call<ProfileUploadImageResponse> call, Response<ProfileUploadImageResponse> response) {
                sweetAlertDialog.dismiss();
                if (response.isSuccessful()) {

                    // Only status "1" refreshes the preview. The preference write and the message
                    // alert below run for any successful HTTP response, whatever its status.
                    if (response.body().getStatus().equals("1")) {
                        Glide.with(activity)
                                .load(uri)
                                .bitmapTransform(new CircleTransform(activity))
                                .into(partnerProfileImageView);
                    }
                    // The returned url is stored under NickOfTimePartnerConstants.PARTNER_IMAGE in
                    // mPreferences; apply writes it to disk asynchronously.
                    SharedPreferences.Editor editor = mPreferences.edit();
                    editor.putString(NickOfTimePartnerConstants.PARTNER_IMAGE, response.body().getUrl());
                    editor.apply();
                    showAlert(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ProfileUploadImageResponse> call, Throwable t) {
                sweetAlertDialog.dismiss();
                // Unlike savingBio, this message uses the localized text, on a new line after the
                // prefix.
                AlertDialogs.showErrorAlert(activity, "Error Found!\n" + t.getLocalizedMessage());
            }
        });
    }


}
