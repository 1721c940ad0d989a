/*
 * Holds one appointment's booking, service, customer, location, status and order values as public
 * strings, all set by the constructor.
 */
package app.io.com.nickoftimepartner.dataModel;

public class AppointmentData {
    public String mTitle, mBookingId, ServiceName, ServiceDateTime, mUserId, mUserName, Latitude, Longitude;
    public String isRedeemed, bookingStatus, specialRequest, address;
    public String OrderId;

    /**
     * The parameter order differs from the field order: isRedeemed comes fifth, right after
     * ServiceDateTime, and latitude and longitude are strings. Callers must follow this parameter
     * list.
     */
    public AppointmentData(String mTitle, String mBookingId, String ServiceName, String ServiceDateTime, String isRedeemed, String mUserId, String mUserName, String latitude, String longitude, String bookingStatus, String specialRequest, String address, String OrderId) {
        this.mTitle = mTitle;
        this.mBookingId = mBookingId;
        this.ServiceName = ServiceName;
        this.ServiceDateTime = ServiceDateTime;
        this.mUserId = mUserId;
        this.mUserName = mUserName;
        this.Latitude = latitude;
        this.Longitude = longitude;
        this.isRedeemed = isRedeemed;
        this.bookingStatus = bookingStatus;
        this.specialRequest = specialRequest;
        this.address = address;
        this.OrderId = OrderId;
    }
}
