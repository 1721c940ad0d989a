package app.io.com.nickoftimepartner.pojoModels.bio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of saveBio; only its HTTP status is read.
 */
public class SaveBioResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
}
