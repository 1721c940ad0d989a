/*
 * Shows a list of time-slot strings and highlights one selected slot. The selection is held in the
 * static selectedTimePos, so every instance shares it, and it starts at index 2 until a slot is
 * tapped. Each tap stores the position and rebinds all cells. Rebinding swaps the selected and
 * unselected backgrounds and updates each item view's selected state.
 */
package app.io.com.nickoftimepartner.adapters;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.utils.Fonts;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class BookingTimeAdapter extends RecyclerView.Adapter<BookingTimeAdapter.View_Holder> {
    Context mContext;
    Bundle translateBundle;
    ArrayList<String> timeList;
    /**
     * Public and static, so the chosen index can be read without a reference to any adapter, and
     * it keeps its value across adapter instances.
     */
    public static int selectedTimePos = 2;
    /**
     * Holds the text of the last cell bound, not of the selected one, because every bind
     * overwrites it.
     */
    public String newTime;

    public BookingTimeAdapter(Context mContext, ArrayList<String> timeList) {
        this.mContext = mContext;
        this.timeList = timeList;
    }

    @Override
    public View_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_timetext, parent, false);
        View_Holder holder = new View_Holder(v);
        translateBundle = ActivityOptions.makeCustomAnimation(mContext, R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
        return holder;
    }

    @Override
    public void onBindViewHolder(View_Holder holder, final int position) {
        holder.itemView.setSelected(selectedTimePos == position);
        holder.titleTextView.setTypeface(Fonts.boldText(mContext));
        newTime = timeList.get(position);
        // The hour is taken from the first two characters. "14:00" gives 14, while "9:30" gives
        // "9:", which loses its colon and gives 9. Each entry needs at least two characters and
        // must start with digits, or substring or parseInt throws.
        String startTime = newTime.substring(0, 2);
        if (startTime.contains(":")) {
            startTime = startTime.replace(":", "");
        }
        int timeInt = Integer.parseInt(startTime);
        if (timeInt >= 12) {
            newTime = newTime + "";
        } else {
            newTime = newTime + "";
        }

        holder.titleTextView.setText(newTime);
        // The captured position stays valid because notifyDataSetChanged rebinds every cell and
        // sets a fresh listener each time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTimePos = position;
                notifyDataSetChanged();
            }
        });
        // setSelected above and the background here both follow selectedTimePos, so a cell's state
        // and its look always match.
        if (selectedTimePos == position) {
            holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.selected_time));
        } else {
            holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.unselected_time));
        }
    }

    @Override
    public int getItemCount() {
        return timeList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each slot its own view type, so holders are not shared
        // between positions.
        return position;
    }

    public class View_Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.timeTextview)
        TextView titleTextView;

        View_Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
