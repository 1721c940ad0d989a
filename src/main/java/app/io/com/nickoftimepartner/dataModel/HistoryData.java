/*
 * Holds one past booking: booking id, service, customer name, date-time, title, address and
 * special request.
 */
package app.io.com.nickoftimepartner.dataModel;

public class HistoryData {

    public String mBookingId,ServiceName, userName, ServiceDateTime, title, address, specialRequest;
    /**
     * userName is the fourth parameter, after ServiceDateTime, though it is declared third among
     * the fields.
     */
    public HistoryData(String mBookingId,String ServiceName,String ServiceDateTime,String userName,String title, String address,String specialRequest){
        this.mBookingId = mBookingId;
        this.ServiceName = ServiceName;
        this.userName = userName;
        this.ServiceDateTime = ServiceDateTime;
        this.title = title;
        this.address = address;
        this.specialRequest = specialRequest;
    }
}
