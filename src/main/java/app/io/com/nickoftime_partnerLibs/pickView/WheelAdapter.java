/*
 * Data source for a wheel picker: an item count plus a non-null text label for each index.
 */
package app.io.com.nickoftime_partnerLibs.pickView;

import android.support.annotation.NonNull;

public interface WheelAdapter {
    @NonNull
    String getItemLabel(int index);
    int getItemsCount();
}
