/*
 * Declares the Retrofit calls the partner app makes to its web service. Every method posts to the
 * same path, so the set of field or part names sent is all that sets one request apart from
 * another. Most requests include a field named after the action, such as partner_login or
 * save_bio, which carries a value supplied by the caller. Form methods send their arguments as
 * application/x-www-form-urlencoded key/value pairs, while the two multipart methods send a file
 * part alongside named parts. Each method returns an unexecuted Call that the caller runs with
 * execute or enqueue, as AppointmentsFragment does with sendStatus.
 */
package app.io.com.nickoftimepartner.retroClient;

import app.io.com.nickoftimepartner.pojoModels.bio.ProfileUploadImageResponse;
import app.io.com.nickoftimepartner.pojoModels.bio.SaveBioResponse;
import app.io.com.nickoftimepartner.pojoModels.booking.BookServiceResponse;
import app.io.com.nickoftimepartner.pojoModels.booking.SendCustomerStatusResponse;
import app.io.com.nickoftimepartner.pojoModels.businessDays.BusinessDaysResponse;
import app.io.com.nickoftimepartner.pojoModels.businessDays.BusinessUpdateResponse;
import app.io.com.nickoftimepartner.pojoModels.loginModel.LoginResponse;
import app.io.com.nickoftimepartner.pojoModels.loginModel.SaveDeviceIdResponse;
import app.io.com.nickoftimepartner.pojoModels.partnerBooking.BookingsResponse;
import app.io.com.nickoftimepartner.pojoModels.partnerBooking.StaffListResponse;
import app.io.com.nickoftimepartner.pojoModels.partnerBooking.StaffServicesResponse;
import app.io.com.nickoftimepartner.pojoModels.partnerBooking.StaffStatusUpdateResponse;
import app.io.com.nickoftimepartner.pojoModels.partnerPortfolio.PortfolioResponse;
import app.io.com.nickoftimepartner.pojoModels.salon.ChooseSlotsResponse;
import app.io.com.nickoftimepartner.pojoModels.salon.SalonServicesResonse;
import app.io.com.nickoftimepartner.pojoModels.uploadWorkImage.UploadImageResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Every path here starts with a slash, so Retrofit resolves it against the host root of the base
 * URL and drops any path the base URL carries. Retrofit leaves a form field out of the body when
 * its argument is null.
 */
public interface RetroInterface {

    /**
     * With Void as the result type the response body is discarded, so callers learn only the HTTP
     * status. Shares booking_Status and change_booking_status with changeBookingStatus but adds
     * order_id and partner_id.
     */
    @FormUrlEncoded
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<Void> AcceptRejectBooking(@Field("booking_id") String bookingId,
                                   @Field("order_id") String orderId,
                                   @Field("booking_Status") String isApcepted,
                                   @Field("partner_id") String partnerId,
                                   @Field("change_booking_status") String ChangeBooking
    );

    /**
     * Email and password travel as plain form fields; the third argument fills the partner_login
     * field.
     */
    @FormUrlEncoded
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<LoginResponse> LoginCall(@Field("email") String email,
                                  @Field("password") String password,
                                  @Field("partner_login") String partner_login
    );

    /**
     * Sends a device id and device type for one partner; the last argument fills the
     * partner_deviceid field.
     */
    @FormUrlEncoded
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<SaveDeviceIdResponse> SaveDeviceIdPartner(@Field("partner_id") String partnerid,
                                                   @Field("device_id") String deviceid,
                                                   @Field("device_type") String devicetype,
                                                   @Field("partner_deviceid") String partnerdeviceid
    );

    /**
     * id goes as a named part. The unnamed MultipartBody.Part carries its own form name and file
     * name in its headers, so the caller decides the name under which the image is sent. works is
     * a String part, so Retrofit passes it through the converter configured on the client rather
     * than sending it as raw bytes.
     */
    @Multipart
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<UploadImageResponse> UploadWorkImages(
            @Part("id") RequestBody id,
            @Part MultipartBody.Part body,
            @Part("works") String works
    );

    /**
     * Ten fields go in one request. service_ids, staff_ids, booking_dates and booking_times are
     * each passed as a single string, so the caller builds each one in whatever text form the
     * server reads.
     */
    @FormUrlEncoded
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<BookServiceResponse> bookService(
            @Field("user_id") String userId,
            @Field("service_ids") String serviceIds,
            @Field("staff_ids") String staffIds,
            @Field("booking_dates") String bookingDate,
            @Field("booking_times") String bookingTimes,
            @Field("payment") String payments,
            @Field("booked_by") String bookedBy,
            @Field("name") String name,
            @Field("number") String number,
            @Field("save_booking") String saveBooking
    );

    /**
     * Returns the same response type as sendStatus, so both can share response handling.
     */
    @FormUrlEncoded
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<SendCustomerStatusResponse> changeBookingStatus(
            @Field("booking_id") String bookingId,
            @Field("booking_Status") String bookingStatus,
            @Field("change_booking_status") String changeBookingStatus
    );

    /**
     * Identifies the partner by the generic id key, as most partner lookups here do.
     */
    @FormUrlEncoded
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<BusinessDaysResponse> getBusinessDays(
            @Field("id") String partnerId,
            @Field("get_business_days") String getBusinessDays
    );

    @FormUrlEncoded
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<PortfolioResponse> getPartnerPortfolio(
            @Field("id") String partnerId,
            @Field("works_list") String gettingPortfolio
    );

    @FormUrlEncoded
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<SalonServicesResonse> getSalonServices(
            @Field("id") String partnerId,
            @Field("service_by_salon") String getSalonServices
    );

    /**
     * Unlike the other lookups, the owner is sent as salon_id, together with a date.
     */
    @FormUrlEncoded
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<ChooseSlotsResponse> getSaloonStaff(
            @Field("date") String date,
            @Field("salon_id") String salon_id,
            @Field("get_staff_details") String getStaffDetails
    );

    @FormUrlEncoded
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<BookingsResponse> getStaffBookings(
            @Field("id") String staffId,
            @Field("get_bookings_by_staff") String getBookingsByStaff
    );

    /**
     * staff_status appears here as a value to filter by, and in updateStaffStatus as the new
     * status to store.
     */
    @FormUrlEncoded
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<StaffListResponse> getStaffList(
            @Field("id") String partnerId,
            @Field("staff_status") String staffStatus,
            @Field("partner_staff") String partnerStaff
    );

    @FormUrlEncoded
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<StaffServicesResponse> getStaffServices(
            @Field("id") String partnerId,
            @Field("service_by_staff") String serivceStaff
    );

    /**
     * The bio text is sent whole as one form field.
     */
    @FormUrlEncoded
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<SaveBioResponse> saveBio(
            @Field("id") String partnerId,
            @Field("bio") String bio,
            @Field("save_bio") String save_bio
    );

    /**
     * The field is spelled if_came. AppointmentsFragment passes IS_COME or IS_NOT_COME into it and
     * the literal "give_points" into give_points.
     */
    @FormUrlEncoded
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<SendCustomerStatusResponse> sendStatus(
            @Field("booking_id") String bookingId,
            @Field("user_id") String userId,
            @Field("if_came") String ifCame,
            @Field("give_points") String givePoints
    );

    /**
     * One call carries a single open_time, close_time and is_open value; is_open is a string, so
     * the caller picks its text form.
     */
    @FormUrlEncoded
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<BusinessUpdateResponse> updateBusinessDays(
            @Field("id") String partnerId,
            @Field("open_time") String openTime,
            @Field("close_time") String closeTime,
            @Field("is_open") String isOpen,
            @Field("update_business_days") String businessUpdateDays
    );

    /**
     * Same id key as the other staff calls; set_staff_status names the action.
     */
    @FormUrlEncoded
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<StaffStatusUpdateResponse> updateStaffStatus(
            @Field("id") String staffId,
            @Field("staff_status") String status,
            @Field("set_staff_status") String setStaffStatus
    );

    /**
     * Unlike UploadWorkImages, every named part here is a RequestBody, so Retrofit sends those
     * bytes unconverted, and the update_profile_image action marker is itself one of the parts.
     */
    @Multipart
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<ProfileUploadImageResponse> uploadProfileImage(
            @Part("partner_id") RequestBody id,
            @Part MultipartBody.Part image,
            @Part("update_profile_image") RequestBody bodyUpdate
    );
}
