/*
 * Holds a hidden staff member's ids and name, with the same fields as StaffData.
 */
package app.io.com.nickoftimepartner.dataModel;

public class HiddenStaffData {

    public String mStaffId,mPartnerId, mName;

    public HiddenStaffData(String mStaffId, String mPartnerId, String mName) {
        this.mStaffId = mStaffId;
        this.mPartnerId = mPartnerId;
        this.mName = mName;
    }
}
