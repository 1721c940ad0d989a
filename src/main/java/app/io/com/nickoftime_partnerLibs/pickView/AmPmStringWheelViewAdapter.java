/*
 * Wheel adapter that labels each position with the string at that index of a caller-supplied list,
 * but reports a fixed count of two items whatever the list holds.
 */
package app.io.com.nickoftime_partnerLibs.pickView;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class AmPmStringWheelViewAdapter implements WheelAdapter {

    private List<String> mItems = new ArrayList<>();


    public AmPmStringWheelViewAdapter(List<String> items) {
        this.mItems = items;
    }

    public String getItem(int index) {
        return mItems.get(index);
    }

    @Override
    public int getItemsCount() {
        // Positions 0 and 1 both reach List.get through getItemLabel, so the list needs at least
        // two entries.
        return 2;
    }

    @NonNull
    @Override
    public String getItemLabel(int index) {
        return getItem(index);
    }

}
