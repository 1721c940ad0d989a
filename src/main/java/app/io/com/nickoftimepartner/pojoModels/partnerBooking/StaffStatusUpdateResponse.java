package app.io.com.nickoftimepartner.pojoModels.partnerBooking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of updateStaffStatus; only its HTTP status is read.
 */
public class StaffStatusUpdateResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
}
