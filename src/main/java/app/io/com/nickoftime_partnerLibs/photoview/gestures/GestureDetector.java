/*
 * Contract for a recognizer that takes MotionEvents, reports whether a scale is in progress, and
 * passes gestures to one listener.
 */
package app.io.com.nickoftime_partnerLibs.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    void setOnGestureListener(OnGestureListener listener);

}
