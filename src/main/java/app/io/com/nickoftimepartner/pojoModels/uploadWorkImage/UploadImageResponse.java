/*
 * Holds the status and message Gson reads from the upload reply. Both have getters, and either
 * stays null if its key is absent.
 */
package app.io.com.nickoftimepartner.pojoModels.uploadWorkImage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of UploadWorkImages.
 */
public class UploadImageResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
