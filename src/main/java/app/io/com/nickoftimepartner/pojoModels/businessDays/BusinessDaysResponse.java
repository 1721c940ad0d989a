/*
 * Parsed form of the business-days reply: a status, a message and a list of day rows, which Gson
 * fills by the keys in @SerializedName. There are no setters, so values come only from parsing. A
 * key absent from the JSON leaves its field null. If result is missing, getResult returns null
 * rather than an empty list, so callers must check for null before looping.
 */
package app.io.com.nickoftimepartner.pojoModels.businessDays;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getBusinessDays: the partner's seven days with their hours.
 */
public class BusinessDaysResponse {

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
     * One day; times are "HH:mm" and is_open is "1" or "0".
     */
    public static class Result {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("partner_id")
        @Expose
        private String partnerId;
        @SerializedName("days")
        @Expose
        private String days;
        @SerializedName("day_short_name")
        @Expose
        private String dayShortName;
        /**
         * Times stay strings; nothing here parses or checks their form, so a caller comparing
         * hours must convert them first.
         */
        @SerializedName("open_time")
        @Expose
        private String openTime;
        @SerializedName("close_time")
        @Expose
        private String closeTime;
        /**
         * Test it with "1".equals(getIsOpen()), which also treats a null value as closed instead
         * of throwing.
         */
        @SerializedName("is_open")
        @Expose
        private String isOpen;

        public String getId() {
            return id;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getDays() {
            return days;
        }

        public String getDayShortName() {
            return dayShortName;
        }

        public String getOpenTime() {
            return openTime;
        }

        public String getCloseTime() {
            return closeTime;
        }

        public String getIsOpen() {
            return isOpen;
        }
    }
}
