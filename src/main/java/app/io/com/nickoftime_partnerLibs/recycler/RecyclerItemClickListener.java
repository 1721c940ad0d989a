package app.io.com.nickoftime_partnerLibs.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Reports a single tap on a RecyclerView item with the item's view and adapter position. It never
 * takes the touch from the list, so the item's own click listener still runs, and a tap on a view
 * inside the item that has its own click listener (a button, an icon) is left to that view alone.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private final OnItemClickListener mListener;
    private final GestureDetector mGestureDetector;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        if (child != null && mGestureDetector.onTouchEvent(e) && mListener != null) {
            int position = view.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION
                    && !hasClickableUnder(child, e.getX() - child.getLeft(), e.getY() - child.getTop())) {
                mListener.onItemClick(child, position);
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * True when a visible view inside item, under the point (x, y in item's coordinates), has a
     * click listener of its own.
     */
    private static boolean hasClickableUnder(View item, float x, float y) {
        if (!(item instanceof ViewGroup)) {
            return false;
        }
        ViewGroup group = (ViewGroup) item;
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View c = group.getChildAt(i);
            if (c.getVisibility() == View.VISIBLE && x >= c.getLeft() && x < c.getRight()
                    && y >= c.getTop() && y < c.getBottom()) {
                if (c.hasOnClickListeners() || hasClickableUnder(c, x - c.getLeft(), y - c.getTop())) {
                    return true;
                }
            }
        }
        return false;
    }
}
