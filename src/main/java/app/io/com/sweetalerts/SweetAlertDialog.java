/*
 * Builds an alert dialog whose texts, buttons and listeners can be set before or after it is
 * shown. The setters store values in fields and call applyTexts, which writes them to the views
 * only once onCreate has found those views. onCreate then calls applyTexts itself, so values set
 * earlier still appear. Button taps go through onClick to the stored listeners, and any button
 * without a listener dismisses the dialog. ProgressHelper uses the same deferral for the bar
 * colour.
 */
package app.io.com.sweetalerts;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.io.com.nickoftimepartner.R;

/**
 * Alert dialog with a title, a content text, a confirm and an optional cancel button. The type
 * picks the mark above the title (error red, success green, warning orange, normal none) or, for
 * PROGRESS_TYPE, a spinning progress bar and no buttons. The setters keep their values in fields,
 * so they work before and after show().
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {

    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int PROGRESS_TYPE = 5;

    /**
     * Fixed at construction; onCreate reads it to pick the mark and whether to show the progress
     * bar, and applyTexts reads it to hide the buttons.
     */
    private final int mAlertType;
    private String mTitleText;
    private String mContentText;
    private String mConfirmText;
    private String mCancelText;
    /**
     * False by default, so the cancel button stays hidden until showCancelButton(true).
     */
    private boolean mShowCancel;
    private OnSweetClickListener mConfirmClickListener;
    private OnSweetClickListener mCancelClickListener;
    /**
     * Created with the dialog, so getProgressHelper works before show().
     */
    private final ProgressHelper mProgressHelper = new ProgressHelper();

    /**
     * These views are null until onCreate; applyTexts uses mTitleTextView as its guard.
     */
    private TextView mTitleTextView;
    private TextView mContentTextView;
    private Button mConfirmButton;
    private Button mCancelButton;

    /**
     * Called with the dialog on a button tap. The dialog stays open unless the listener closes it.
     */
    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context) {
        this(context, NORMAL_TYPE);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        mAlertType = alertType;
        // Default button labels, used until setConfirmText or setCancelText replaces them.
        mConfirmText = context.getString(R.string.sweet_ok);
        mCancelText = context.getString(R.string.sweet_cancel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; requesting a window feature after content is added
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sweet_alert_dialog);
        if (getWindow() != null) {
            // The transparent window lets the layout's own background show.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mTitleTextView = findViewById(R.id.sweet_title);
        mContentTextView = findViewById(R.id.sweet_content);
        mConfirmButton = findViewById(R.id.sweet_confirm_button);
        mCancelButton = findViewById(R.id.sweet_cancel_button);
        // Both buttons share this listener, and onClick tells them apart by id.
        mConfirmButton.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);

        View mark = findViewById(R.id.sweet_mark);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.sweet_progress);
        // 0 means no mark: NORMAL_TYPE, PROGRESS_TYPE and any other value keep it, so the mark is
        // hidden.
        int markDrawable = 0;
        if (mAlertType == ERROR_TYPE) {
            markDrawable = R.drawable.sweet_mark_error;
        } else if (mAlertType == SUCCESS_TYPE) {
            markDrawable = R.drawable.sweet_mark_success;
        } else if (mAlertType == WARNING_TYPE) {
            markDrawable = R.drawable.sweet_mark_warning;
        }
        if (markDrawable != 0) {
            mark.setBackgroundResource(markDrawable);
            mark.setVisibility(View.VISIBLE);
        } else {
            mark.setVisibility(View.GONE);
        }
        progressBar.setVisibility(mAlertType == PROGRESS_TYPE ? View.VISIBLE : View.GONE);
        // Any colour set earlier through ProgressHelper is applied here, once the bar exists.
        mProgressHelper.setProgressBar(progressBar);

        // Pushes text, labels and button visibility that were set before show().
        applyTexts();
    }

    @Override
    public void onClick(View v) {
        // With a listener set, the dialog is closed only if the listener calls dismiss.
        if (v.getId() == R.id.sweet_confirm_button) {
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onClick(this);
            } else {
                dismiss();
            }
        } else if (v.getId() == R.id.sweet_cancel_button) {
            if (mCancelClickListener != null) {
                mCancelClickListener.onClick(this);
            } else {
                dismiss();
            }
        }
    }

    /**
     * Each setter returns this for chaining and calls applyTexts, so a change also reaches an
     * already visible dialog.
     */
    public SweetAlertDialog setTitleText(String text) {
        mTitleText = text;
        applyTexts();
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        mContentText = text;
        applyTexts();
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        mConfirmText = text;
        applyTexts();
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        mCancelText = text;
        applyTexts();
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        mShowCancel = show;
        applyTexts();
        return this;
    }

    /**
     * Stored only; onClick reads it at tap time, so it can be replaced at any point.
     */
    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    public ProgressHelper getProgressHelper() {
        return mProgressHelper;
    }

    /**
     * Puts the kept values on the views. Does nothing before onCreate has found them. A progress
     * dialog shows no buttons, so only code can close it.
     */
    private void applyTexts() {
        if (mTitleTextView == null) {
            return;
        }
        setText(mTitleTextView, mTitleText);
        setText(mContentTextView, mContentText);
        mConfirmButton.setText(mConfirmText);
        mCancelButton.setText(mCancelText);
        boolean buttons = mAlertType != PROGRESS_TYPE;
        mConfirmButton.setVisibility(buttons ? View.VISIBLE : View.GONE);
        // The cancel button shows only when the dialog has buttons and showCancelButton(true) was
        // called.
        mCancelButton.setVisibility(buttons && mShowCancel ? View.VISIBLE : View.GONE);
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        // Null or empty text hides the view, so setContentText("") removes the content line.
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Colours the progress bar of a PROGRESS_TYPE dialog. The colour is kept and applied once the
     * bar exists.
     */
    public static class ProgressHelper {
        private ProgressBar mProgressBar;
        /**
         * Null means no colour has been chosen, and the bar keeps its default tint.
         */
        private Integer mBarColor;

        public void setBarColor(int color) {
            mBarColor = color;
            applyColor();
        }

        /**
         * Package-private; onCreate calls it with the bar from the layout.
         */
        void setProgressBar(ProgressBar progressBar) {
            mProgressBar = progressBar;
            applyColor();
        }

        private void applyColor() {
            // Whichever of setBarColor and setProgressBar runs second applies the colour.
            if (mProgressBar == null || mBarColor == null) {
                return;
            }
            Drawable drawable = mProgressBar.getIndeterminateDrawable();
            if (drawable != null) {
                // mutate gives this bar its own drawable state, so the filter does not tint other
                // bars that share the drawable.
                drawable = drawable.mutate();
                // SRC_IN keeps the drawable's shape and alpha and replaces its colour.
                drawable.setColorFilter(mBarColor, PorterDuff.Mode.SRC_IN);
                mProgressBar.setIndeterminateDrawable(drawable);
            }
        }
    }
}
