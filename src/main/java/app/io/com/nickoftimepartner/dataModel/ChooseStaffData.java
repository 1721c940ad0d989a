/*
 * Pairs a staff member with a service, the salon, the service days, start and end times, and a
 * list of time strings.
 */
package app.io.com.nickoftimepartner.dataModel;

import java.util.ArrayList;

public class ChooseStaffData {

    public String service_id, staffId, mName, SalonID, service_days, endTime, startTime;
    public ArrayList<String> timeList;

    /**
     * The given timeList is stored by reference, so later changes the caller makes to that list
     * show up here.
     */
    public ChooseStaffData(String service_id, String staffId, String mName, String SalonID, String service_days, String endTime, String startTime, ArrayList<String> timeList) {
        this.service_id = service_id;
        this.staffId = staffId;
        this.mName = mName;
        this.SalonID = SalonID;
        this.service_days = service_days;
        this.endTime = endTime;
        this.timeList = timeList;
        this.startTime = startTime;
    }

}
