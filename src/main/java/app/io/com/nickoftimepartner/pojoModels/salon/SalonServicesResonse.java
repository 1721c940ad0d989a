package app.io.com.nickoftimepartner.pojoModels.salon;

import app.io.com.nickoftimepartner.pojoModels.partnerBooking.StaffServicesResponse;

/**
 * Reply of getSalonServices: every service of the partner's salon, in the same form as a staff
 * member's services (its Result is StaffServicesResponse.Result).
 */
public class SalonServicesResonse extends StaffServicesResponse {
}
