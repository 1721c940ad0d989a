package app.io.com.nickoftimepartner.pojoModels.salon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getSalonServices: every service of the partner's salon.
 */
public class SalonServicesResonse {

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
     * One service; service_time is "h:mm" or whole minutes.
     */
    public static class Result {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("staff_id")
        @Expose
        private String staffId;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("service")
        @Expose
        private String service;
        @SerializedName("price")
        @Expose
        private String price;
        @SerializedName("service_time")
        @Expose
        private String serviceTime;

        public String getId() {
            return id;
        }

        public String getStaffId() {
            return staffId;
        }

        public String getTitle() {
            return title;
        }

        public String getService() {
            return service;
        }

        public String getPrice() {
            return price;
        }

        public String getServiceTime() {
            return serviceTime;
        }
    }
}
