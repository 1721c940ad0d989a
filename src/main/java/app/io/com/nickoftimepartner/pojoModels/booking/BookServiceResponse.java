/*
 * Gson fills status and message from the JSON keys in @SerializedName. Only status has a getter.
 */
package app.io.com.nickoftimepartner.pojoModels.booking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of bookService.
 */
public class BookServiceResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;

    /**
     * A string, so compare it with equals; it is null when the reply has no status key.
     */
    public String getStatus() {
        return status;
    }
}
