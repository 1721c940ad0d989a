/*
 * Parsed login reply: Gson fills status, message and the nested result object from their JSON
 * keys. There are no setters. getResult returns null whenever the reply has no result key, so
 * check status or test for null before reading the partner's details.
 */
package app.io.com.nickoftimepartner.pojoModels.loginModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of LoginCall: status "1" with the partner's details, or "0" with a message.
 */
public class LoginResponse {

    /**
     * A string: compare it with equals, since == checks identity rather than content.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("result")
    @Expose
    private LoginMessage result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public LoginMessage getResult() {
        return result;
    }

    /**
     * The signed-in partner's salon.
     */
    public static class LoginMessage {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("salon_name")
        @Expose
        private String salonName;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("phone")
        @Expose
        private String phone;

        /**
         * Kept as the string the server sends; nothing here converts it to a number.
         */
        public String getId() {
            return id;
        }

        public String getSalonName() {
            return salonName;
        }

        public String getEmail() {
            return email;
        }

        public String getPhone() {
            return phone;
        }
    }
}
