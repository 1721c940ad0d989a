/*
 * Shows a full-screen splash layout for three seconds, then opens the partner home screen when
 * CommonUtils.USERLOGIN reports a logged-in user, or the login screen otherwise, and finishes
 * itself.
 */
package app.io.com.nickoftimepartner.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.utils.BaseActivity;
import app.io.com.nickoftimepartner.utils.CommonUtils;

@SuppressLint("NewApi")
public class SplashActivity extends BaseActivity {

    /**
     * Runs the delayed routing; what it still holds is dropped when the splash goes away first.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag hides the status bar while the splash is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        activity = this;
        bind();
        HideActionBar();

        // The delay is 3000 milliseconds, and the runnable runs on the thread whose looper the
        // handler was created on, here the one running onCreate.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (CommonUtils.USERLOGIN(activity)){
                    startActivity(new Intent(activity, PartnerHomeActivity.class),translateBundle);
                }
                else {
                    startActivity(new Intent(activity,LoginActivity.class),translateBundle);
                }
                // Finishing removes the splash from the back stack, so Back from the next screen
                // does not return here.
                finish();
            }
        },3000);

    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
