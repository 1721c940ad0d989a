/*
 * Carries the status and message Gson reads from the update reply. Both have getters, and either
 * one stays null if its key is absent from the JSON.
 */
package app.io.com.nickoftimepartner.pojoModels.businessDays;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of updateBusinessDays.
 */
public class BusinessUpdateResponse {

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
