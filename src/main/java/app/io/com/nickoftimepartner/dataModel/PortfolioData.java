/*
 * Holds one portfolio image: its id, the salon id and the image URL.
 */
package app.io.com.nickoftimepartner.dataModel;

public class PortfolioData {

    public String mId, mSalonId, mImageUrl;

    public PortfolioData(String mId, String mSalonId, String mImageUrl) {
        this.mId = mId;
        this.mSalonId = mSalonId;
        this.mImageUrl = mImageUrl;
    }
}
