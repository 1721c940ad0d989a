package app.io.com.nickoftimepartner.pojoModels.salon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getSaloonStaff: the opening hours of the posted date and that date's bookings.
 */
public class ChooseSlotsResponse {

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
     * Opening hours (absent on a closed day) and the bookings they hold.
     */
    public static class Result {

        @SerializedName("salon_detail")
        @Expose
        private SalonDetail salonDetail;
        @SerializedName("bookings")
        @Expose
        private List<Booking> bookings;

        public SalonDetail getSalonDetail() {
            return salonDetail;
        }

        public List<Booking> getBookings() {
            return bookings;
        }
    }

    /**
     * The business day, with the name of the staff asked for; times are "HH:mm".
     */
    public static class SalonDetail {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("partner_id")
        @Expose
        private String partnerId;
        @SerializedName("days")
        @Expose
        private String days;
        @SerializedName("open_time")
        @Expose
        private String openTime;
        @SerializedName("close_time")
        @Expose
        private String closeTime;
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

        public String getDays() {
            return days;
        }

        public String getOpenTime() {
            return openTime;
        }

        public String getCloseTime() {
            return closeTime;
        }
    }

    /**
     * A booked start time ("HH:mm") and its duration ("h:mm" or minutes).
     */
    public static class Booking {

        @SerializedName("booking_time")
        @Expose
        private String bookingTime;
        @SerializedName("duration")
        @Expose
        private String duration;

        public String getBookingTime() {
            return bookingTime;
        }

        public String getDuration() {
            return duration;
        }
    }
}
