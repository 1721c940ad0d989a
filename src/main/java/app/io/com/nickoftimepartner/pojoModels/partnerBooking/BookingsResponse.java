/*
 * Parsed bookings reply: a status, a message and a list of booking rows, which Gson fills from the
 * keys in @SerializedName. Every field is read-only through getters. Any key missing from the JSON
 * leaves its field null, and getResult returns null rather than an empty list when there is no
 * result. Nearly all values are strings, so callers parse or compare them with equals.
 */
package app.io.com.nickoftimepartner.pojoModels.partnerBooking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getStaffBookings: the bookings of a partner or of one staff member.
 */
public class BookingsResponse {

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
     * One booking; booking_date is "dd-MM-yyyy", booking_time "HH:mm", booking_status "0" new, "1" accepted, "2" declined.
     */
    public static class Result {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("order_id")
        @Expose
        private String orderId;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("service")
        @Expose
        private String service;
        /**
         * A plain string compare of "dd-MM-yyyy" orders by day before month and year, so parse
         * this value before sorting or comparing dates.
         */
        @SerializedName("booking_date")
        @Expose
        private String bookingDate;
        /**
         * Also a string; "HH:mm" with leading zeros does sort correctly as text within one day.
         */
        @SerializedName("booking_time")
        @Expose
        private String bookingTime;
        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("user_name")
        @Expose
        private String userName;
        /**
         * A string: parse it with Double.parseDouble before use. A null value makes that throw
         * NullPointerException, and non-numeric text makes it throw NumberFormatException.
         */
        @SerializedName("lat")
        @Expose
        private String lat;
        /**
         * Same as lat: a string that needs parsing before use.
         */
        @SerializedName("lng")
        @Expose
        private String lng;
        /**
         * Compare it with equals against "0", "1" or "2". A null or unknown value matches none of
         * them.
         */
        @SerializedName("booking_status")
        @Expose
        private String bookingStatus;
        /**
         * May be empty or absent (null); check it before showing.
         */
        @SerializedName("special_request")
        @Expose
        private String specialRequest;
        @SerializedName("booking_address")
        @Expose
        private String bookingAddress;
        /**
         * A string flag, not a boolean, so test it with equals.
         */
        @SerializedName("is_redeemed")
        @Expose
        private String isRedeemed;
        /**
         * A boxed Boolean: it is null when the key is absent, and unboxing it into a plain boolean
         * then throws NullPointerException.
         */
        @SerializedName("is_ticked")
        @Expose
        private Boolean isTicked;

        public String getId() {
            return id;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getTitle() {
            return title;
        }

        public String getService() {
            return service;
        }

        public String getBookingDate() {
            return bookingDate;
        }

        public String getBookingTime() {
            return bookingTime;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getBookingStatus() {
            return bookingStatus;
        }

        public String getSpecialRequest() {
            return specialRequest;
        }

        public String getBookingAddress() {
            return bookingAddress;
        }

        public String getIsRedeemed() {
            return isRedeemed;
        }

        public Boolean getIsTicked() {
            return isTicked;
        }
    }
}
