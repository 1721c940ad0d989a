/*
 * StaffCustomAdapter shows mName in each row and sends mStaffId in status updates.
 */
package app.io.com.nickoftimepartner.dataModel;

public class StaffData {

    public String mStaffId,mPartnerId, mName;

    public StaffData(String mStaffId, String mPartnerId, String mName) {
        this.mStaffId = mStaffId;
        this.mPartnerId = mPartnerId;
        this.mName = mName;
    }
}
