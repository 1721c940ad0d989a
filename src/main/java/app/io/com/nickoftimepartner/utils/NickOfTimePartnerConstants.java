/*
 * Shared string constants: font asset paths, the preference file name and its keys, the date and
 * time patterns the helpers parse with, and status codes. Apart from the two fonts, the fields are
 * static but not final, so any code can reassign them.
 */
package app.io.com.nickoftimepartner.utils;

public class NickOfTimePartnerConstants {
    public static final String FONT_REGULAR = "fonts/CaviarDreams.ttf";
    public static final String FONT_BOLD = "fonts/CaviarDreamsBold.ttf";
    /**
     * File opened by BaseActivity and CommonUtils; logout clears every key in it.
     */
    public static String PREF_NAME = "app.io.com.nickoftimepartner";
    public static String DEVICE_TYPE = "1";
    public static String INVOICE_URL = "https://booking.example/submit-%20invoice";
    public static String ISPARTNERLOGIN = "isNickPartnerLogin";
    public static String APP_WORKING_IN_BACKGROUND = "nickOfTimePartner_in_background";
    public static String refreshedToken = "";
    public static String SALON_CONTACT = "user_Contact";
    public static String SALON_EMAIL = "user_email";
    public static String SALON_ID = "salon_id";
    public static String SALON_NAME= "salon_name";
    public static String PARTNER_IMAGE= "not_profile_picture";

    /**
     * SimpleDateFormat patterns. outputFormat drives getCurrenDate and isDates, and
     * outputFormatWithTime drives checkBookingDate at minute precision.
     */
    public static String inputFormat = "EEE MMM dd HH:mm:ss z yyyy";
    public static String outputFormat = "dd-MM-yyyy";
    public static String outputDateNew = "dd-MM-yy";
    public static String outputFormatWithDay = "EEE dd-MM-yyyy";
    public static String outputFormatWithTime = "dd-MM-yyyy HH:mm";
    public static String outpudateWithDays = "EEEE MMMM dd, yyyy";
    public static String TIME24_FORMAT = "HH:mm";
    public static String TIME12_withAMPM_FORMAT = "hh:mm a";


    public static String BOOKED_BY = "2";


    public static String IS_COME = "1";
    public static String IS_NOT_COME = "0";


    public static String ACCEPT = "1";
    public static String DECLINE = "2";


    public static String PAY_LATER = "2";


    public static String STAFF_VISIBLE = "1";
    public static String STAFF_HIDDEN = "2";

    /**
     * Actions that set staff state, separate from the visible/hidden values above, though "1" and
     * "2" coincide.
     */
    public static String STAFF_SET_UNHIDE = "1";
    public static String STAFF_SET_HIDE = "2";
    public static String STAFF__SET_TERMINATE = "3";


    public static String SALON_CLOSE = "0";
    public static String SALON_OPEN = "1";







    public interface PicModes {
        String CAMERA = "Camera";
        String GALLERY = "Gallery";
    }

    /**
     * QR_CODE and IMAGE_PATH share the value "image-path", so an extra stored under one is read
     * back under the other.
     */
    public interface IntentExtras {
        String ACTION_GALLERY = "action-gallery";
        String IMAGE_PATH = "image-path";
        String ACTION_CAMERA = "action-camera";

        String QR_CODE = "image-path";
    }



}
