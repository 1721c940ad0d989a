package app.io.com.nickoftimepartner.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Sets the app's fonts on views. The regular and bold faces are loaded once from the assets
 * (FONT_REGULAR / FONT_BOLD) and reused. A null view or a view that shows no text is left as it
 * is.
 */
public class Fonts {

    private static Typeface regular;
    private static Typeface bold;

    /**
     * Sets the regular face on the view, or on every TextView (buttons and edit texts included)
     * inside it when it is a ViewGroup.
     */
    public static void overrideFonts(Context context, View v) {
        applyTypeface(v, regularText(context));
    }

    /**
     * As overrideFonts, with the bold face.
     */
    public static void overrideBoldFonts(Context context, View v) {
        applyTypeface(v, boldText(context));
    }

    public static Typeface boldText(Context context) {
        if (bold == null) {
            bold = Typeface.createFromAsset(context.getAssets(), NickOfTimePartnerConstants.FONT_BOLD);
        }
        return bold;
    }

    private static Typeface regularText(Context context) {
        if (regular == null) {
            regular = Typeface.createFromAsset(context.getAssets(), NickOfTimePartnerConstants.FONT_REGULAR);
        }
        return regular;
    }

    private static void applyTypeface(View v, Typeface typeface) {
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTypeface(group.getChildAt(i), typeface);
            }
        } else if (v instanceof TextView) {
            ((TextView) v).setTypeface(typeface);
        }
    }
}
