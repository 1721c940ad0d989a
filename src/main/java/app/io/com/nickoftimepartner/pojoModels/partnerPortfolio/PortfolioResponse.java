/*
 * Parsed portfolio reply: a status, a message and a list of image rows, filled by Gson from their
 * JSON keys, with getters only. A missing result key makes getResult return null, so callers must
 * check for null before listing images.
 */
package app.io.com.nickoftimepartner.pojoModels.partnerPortfolio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getPartnerPortfolio: the partner's work images.
 */
public class PortfolioResponse {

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

    public String getMessage() {
        return message;
    }

    public List<Result> getResult() {
        return result;
    }

    /**
     * One portfolio image row.
     */
    public static class Result {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("partner_id")
        @Expose
        private String partnerId;
        /**
         * Kept as the server sends it; its form is not checked here.
         */
        @SerializedName("image")
        @Expose
        private String image;

        public String getId() {
            return id;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getImage() {
            return image;
        }
    }
}
