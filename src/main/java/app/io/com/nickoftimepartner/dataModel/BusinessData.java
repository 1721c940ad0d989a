/*
 * Holds one day's business hours for a partner: day id, names, opening and closing times as
 * strings, and whether it is open.
 */
package app.io.com.nickoftimepartner.dataModel;

public class BusinessData {

    public String mDayId, mPartnerId, mDays, mOpenTime, mCloseTime, mDayShortName;
    /**
     * The only non-string field; it says whether the business is open on this day.
     */
    public boolean is_open;

    public BusinessData(String mDayId, String mPartnerId, String mDays, String mOpenTime, String mCloseTime, String mDayShortName, boolean is_open) {
        this.mDayId = mDayId;
        this.mPartnerId = mPartnerId;
        this.mDays = mDays;
        this.mOpenTime = mOpenTime;
        this.mCloseTime = mCloseTime;
        this.mDayShortName = mDayShortName;
        this.is_open = is_open;
    }
}
