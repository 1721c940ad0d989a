/*
 * Parsed staff-list reply: a status, a message and a list of staff rows, filled by Gson from the
 * keys in @SerializedName. There are no setters. A missing result key makes getResult return null,
 * not an empty list.
 */
package app.io.com.nickoftimepartner.pojoModels.partnerBooking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getStaffList: the partner's staff with the requested staff_status.
 */
public class StaffListResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("result")
    @Expose
    private List<Result> result;

    public String getStatus() {
        return status;
    }

    public List<Result> getResult() {
        return result;
    }

    /**
     * One staff member.
     */
    public static class Result {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("partner_id")
        @Expose
        private String partnerId;
        /**
         * Null when the key is missing, so check it before showing.
         */
        @SerializedName("staff_name")
        @Expose
        private String staffName;

        public String getId() {
            return id;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getStaffName() {
            return staffName;
        }
    }
}
