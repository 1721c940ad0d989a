package app.io.com.nickoftimepartner.pojoModels.loginModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of SaveDeviceIdPartner; only its HTTP status is read.
 */
public class SaveDeviceIdResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
}
