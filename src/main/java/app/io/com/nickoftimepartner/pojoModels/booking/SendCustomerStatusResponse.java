/*
 * Holds the status and message Gson reads from the reply. Only message has a getter, so callers
 * get the server's text but not its status.
 */
package app.io.com.nickoftimepartner.pojoModels.booking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of sendStatus and changeBookingStatus.
 */
public class SendCustomerStatusResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
