/*
 * Wheel adapter over a caller-supplied string list: the count is the list size, and each label is
 * the entry at that index.
 */
package app.io.com.nickoftime_partnerLibs.pickView;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class StringWheelViewAdapter implements WheelAdapter {
    private List<String> mItems = new ArrayList<>();

    public StringWheelViewAdapter(List<String> items) {
        // The list is kept by reference, not copied, so later changes the caller makes to it show
        // up in the count and the labels.
        this.mItems = items;
    }

    @Override
    public int getItemsCount() {
        // A null list counts as zero items.
        return mItems == null ? 0 : mItems.size();
    }

    public String getItem(int index) {
        return mItems.get(index);
    }
    @NonNull
    @Override
    public String getItemLabel(int index) {
        return getItem(index);
    }
}
