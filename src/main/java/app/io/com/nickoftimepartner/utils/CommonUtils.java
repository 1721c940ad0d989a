/*
 * Static helpers for the partner app. Login state and partner details are read from the PREF_NAME
 * preference file. expand and collapse animate a view's height. Time and date strings are
 * converted and compared with the patterns in NickOfTimePartnerConstants. Adapters are wrapped for
 * a scale-in effect, and a picked image is recompressed. Parse failures do not throw: converters
 * return "", comparisons return false, and checkBookingDate returns "". Each call builds its own
 * SimpleDateFormat in the default locale and time zone.
 */
package app.io.com.nickoftimepartner.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;

import app.io.com.nickoftime_partnerLibs.animations.ScaleInAnimationAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CommonUtils {


    /**
     * False until something stores ISPARTNERLOGIN as true. It is false again after logout clears
     * the file.
     */
    public static boolean USERLOGIN(Context context) {
        SharedPreferences preference = context.getSharedPreferences(NickOfTimePartnerConstants.PREF_NAME, Context.MODE_PRIVATE);
        return preference.getBoolean(NickOfTimePartnerConstants.ISPARTNERLOGIN, false);
    }


    /**
     * The partner ID is stored under the SALON_ID key; returns "" when absent.
     */
    public static String PARTNER_ID(Context context) {
        SharedPreferences preference = context.getSharedPreferences(NickOfTimePartnerConstants.PREF_NAME, Context.MODE_PRIVATE);
        return preference.getString(NickOfTimePartnerConstants.SALON_ID, "");
    }


    public static String PARTNER_IMAGE(Context context) {
        SharedPreferences preference = context.getSharedPreferences(NickOfTimePartnerConstants.PREF_NAME, Context.MODE_PRIVATE);
        return preference.getString(NickOfTimePartnerConstants.PARTNER_IMAGE, "");
    }

    public static String SALON_NAME(Context context) {
        SharedPreferences preference = context.getSharedPreferences(NickOfTimePartnerConstants.PREF_NAME, Context.MODE_PRIVATE);
        return preference.getString(NickOfTimePartnerConstants.SALON_NAME, "");
    }


    /**
     * Measures the natural height, starts the view at 1 px and grows it linearly over 500 ms. For
     * a 200 px target the height is 50 at interpolatedTime 0.25. The last frame sets WRAP_CONTENT
     * so later content changes still resize the view.
     */
    public static void expand(final View view) {
        view.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targetHeight = view.getMeasuredHeight();

        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(500);
        view.startAnimation(a);
    }

    public static void collapse(final View view) {
        // Uses the height from the last measure, so the view should already be laid out. For 300
        // px, interpolatedTime 0.5 gives 300 - 150 = 150. The final frame only hides the view and
        // leaves the height at its last shrunk value; expand resets it.
        final int initialHeight = view.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(500);
        view.startAnimation(a);
    }

    /**
     * Builds an HTML font tag; text and color are inserted as given, e.g. ("5", "#FF0000") gives
     * <font color=#FF0000>5</font>.
     */
    public static String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }


    /**
     * "14:30" becomes "02:30 PM", with the AM/PM marker from the default locale. Any exception,
     * including null input, yields "".
     */
    public static String ConvertTimeInto12(String twentyFourHourTime) {
        String twelveHoursTime = "";

        SimpleDateFormat parseFormat = new SimpleDateFormat(NickOfTimePartnerConstants.TIME24_FORMAT);
        SimpleDateFormat displayFormat = new SimpleDateFormat(NickOfTimePartnerConstants.TIME12_withAMPM_FORMAT);
        try {
            Date date = parseFormat.parse(twentyFourHourTime);
            twelveHoursTime = displayFormat.format(date);
            Log.e("TIME CONVERTED", twelveHoursTime + "::::");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return twelveHoursTime;

    }


    /**
     * Same conversion with literal patterns, but only ParseException is caught, so null input
     * throws.
     */
    public static String convertTo12Hour(String time) {
        final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String convertedTime = "";
        try {
            final Date dateObj = sdf.parse(time);
            convertedTime = new SimpleDateFormat("hh:mm a").format(dateObj);
        } catch (final ParseException e) {
            e.printStackTrace();
        }
        Log.e("endtime x", convertedTime);
        return convertedTime;
    }


    /**
     * "02:30 PM" becomes "14:30". The AM/PM text must match the default locale or parsing fails
     * and "" is returned.
     */
    public static String ConvertTimeInto24(String twelveHoursTime) {
        String twentyFourHourTime = "";

        SimpleDateFormat parseFormat = new SimpleDateFormat(NickOfTimePartnerConstants.TIME12_withAMPM_FORMAT);
        SimpleDateFormat displayFormat = new SimpleDateFormat(NickOfTimePartnerConstants.TIME24_FORMAT);
        try {
            Date date = parseFormat.parse(twelveHoursTime);
            twentyFourHourTime = displayFormat.format(date);
            Log.e("TIME CONVERTED", twentyFourHourTime + "::::");
        } catch (Exception e) {
            e.printStackTrace();
        }


        return twentyFourHourTime;

    }


    public static String getCurrenDate() {
        DateFormat df = new SimpleDateFormat(NickOfTimePartnerConstants.outputFormat);

        return df.format(Calendar.getInstance().getTime());
    }


    /**
     * Both strings are parsed as day-month-year with no time, so equality means the same day.
     * Returns true when date is on or before currentdate, and false when it is later or either
     * string fails to parse.
     */
    public static boolean isDates(String date, String currentdate) {
        SimpleDateFormat sdf = new SimpleDateFormat(NickOfTimePartnerConstants.outputFormat);
        Date convertedDate = null;
        Date currentDate = null;
        try {
            convertedDate = sdf.parse(date);
            currentDate = sdf.parse(currentdate);

            if (currentDate.equals(convertedDate)) {
                return true;
            } else if (currentDate.after(convertedDate)) {
                Log.e("convertedDate2 ", "after");

                return true;
            } else {
                Log.e("convertedDate2 ", "before");
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * "09:30" gives 9 * 60 + 30 = 570. Input without a colon or with non-digits throws instead of
     * returning.
     */
    public static int convertHoursToMinutes(String time) {
        String[] fields = time.split(":");
        int hour = Integer.parseInt(fields[0]);
        int minute = Integer.parseInt(fields[1]);

        Log.e("Time", hour + "hours");
        Log.e("Time", minute + "minutes");
        hour = hour * 60 + minute;
        Log.e("Time", hour + "Check");

        return hour;
    }


    /**
     * Open 09:00 and close 17:00: 09:00 and 12:00 give true, while 17:00 and 08:59 give false. A
     * range past midnight, such as 22:00 to 02:00, matches only the exact opening time.
     */
    public static boolean isTimeCompare(String openTime, String closeTime, String currentTime) {

        SimpleDateFormat sdf = new SimpleDateFormat(NickOfTimePartnerConstants.TIME24_FORMAT);
        Date open24hr = null;
        Date close24hr = null;
        Date current24hr = null;
        try {
            open24hr = sdf.parse(openTime);
            close24hr = sdf.parse(closeTime);
            current24hr = sdf.parse(currentTime);

            if (current24hr.equals(open24hr)) {
                return true;
            } else if ((current24hr.after(open24hr)) && (current24hr.before(close24hr))) {
                Log.e("checkDate", currentTime + "after " + openTime + " before" + closeTime);
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;


    }


    /**
     * Re-formats dd-MM-yyyy as dd-MM-yy, keeping two year digits; "" on failure.
     */
    public static String convertDateWithDays(String startdate) {

        String convertResponse = "";
        SimpleDateFormat originalFormat = new SimpleDateFormat(NickOfTimePartnerConstants.outputFormat);
        SimpleDateFormat targetFormat = new SimpleDateFormat(NickOfTimePartnerConstants.outputDateNew);
        try {
            Date date = originalFormat.parse(startdate);
            convertResponse = targetFormat.format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }


        return convertResponse;
    }


    /**
     * Compares to the minute. "current" means the same minute, "after" means now is past the
     * booking, and "before" means the booking is still ahead. "" means a parse failure.
     */
    public static String checkBookingDate(String bookingDateTime, String currentDateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat(NickOfTimePartnerConstants.outputFormatWithTime);
        Date convertedDate = null;
        Date currentDate = null;
        String result = null;
        try {
            convertedDate = sdf.parse(bookingDateTime);
            currentDate = sdf.parse(currentDateTime);

            if (currentDate.equals(convertedDate)) {
                result = "current";
                Log.e("currentDate+ curent", currentDateTime);

            } else if (currentDate.after(convertedDate)) {
                Log.e("convertedDate2 ", "after");
                result = "after";
                Log.e("currentDate +after", currentDateTime);
            } else {
                Log.e("convertedDate2 ", "before");
                result = "before";
                Log.e("currentDate +before", currentDateTime);
            }
        } catch (ParseException e) {
            result = "";
            e.printStackTrace();
        }
        return result;

    }



    /**
     * Items start from a scale of .5f and animate for 600 ms with a mild overshoot;
     * setFirstOnly(false) is passed to the wrapper as is.
     */
    public static ScaleInAnimationAdapter setAnimAdapter(RecyclerView.Adapter adapter) {
        ScaleInAnimationAdapter mAnimAdapter;
        mAnimAdapter = new ScaleInAnimationAdapter(adapter, .5f);
        mAnimAdapter.setFirstOnly(false);
        mAnimAdapter.setDuration(600);
        mAnimAdapter.setInterpolator(new OvershootInterpolator(.5f));
        return mAnimAdapter;
    }


    /**
     * Decodes the image at selectedUri's path and writes it as a quality-80 JPEG to external
     * storage. The name is "NickOfTime" joined directly to path's file name, so "img.png" becomes
     * "NickOfTimeimg.png". Returns null when the image can't be decoded or written.
     */
    public static File compress(String path, Uri selectedUri) {
        // path only supplies the output file name; the pixels are decoded from selectedUri's path.
        File original = new File(path);
        File mCompressedImage = null;
        FileOutputStream out = null;
        try {
            Bitmap bitmap;
            // decodeFile returns null for a missing or non-image file, and then no output file is
            // created.
            bitmap = BitmapFactory.decodeFile(selectedUri.getPath());
            if (bitmap == null) {
                return null;
            }

            // FileOutputStream truncates any earlier file with the same name.
            mCompressedImage = new File(Environment.getExternalStorageDirectory().toString() + "/NickOfTime" + original.getName());

            out = new FileOutputStream(mCompressedImage);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                throw new IOException("Cannot write " + mCompressedImage);
            }

            out.flush();

        } catch (FileNotFoundException exception) {
            exception.printStackTrace();
            mCompressedImage = null;
        } catch (IOException e) {
            e.printStackTrace();
            mCompressedImage = null;
        } finally {
            // Runs on every path so the stream is closed even after a failed write.
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mCompressedImage;
    }


}
