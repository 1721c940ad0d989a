/*
 * Callbacks for recognized gestures: drags as deltas, flings as a start point with velocity, and
 * scales as a factor around a focus point.
 */
package app.io.com.nickoftime_partnerLibs.photoview.gestures;

public interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX,
            float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

}
