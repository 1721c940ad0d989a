/*
 * Shows booking time slots as a single-choice grid. Each bind sets the slot's text and bold font,
 * and picks a dark or light circle background depending on whether its position equals the static
 * selectedTimePos. Tapping a slot stores its position there and rebinds every row, so the old slot
 * turns light and the new one dark.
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
public class SalonBookingsTimeAdapter extends RecyclerView.Adapter<SalonBookingsTimeAdapter.View_Holder> {
    Context mContext;

    ArrayList<String> timeList;
    Bundle translateBundle;

    /**
     * Static, so it is shared by every instance of this adapter and survives a new adapter being
     * created. It defaults to 0, which means the first slot is selected initially.
     */
    public static int selectedTimePos;
    /**
     * Overwritten on each bind, so it holds the text of the row bound most recently, not the
     * selected one.
     */
    public String newTime;


    public SalonBookingsTimeAdapter(Context context, ArrayList<String> timeList) {
        this.mContext = context;

        this.timeList = timeList;


    }

    @Override
    public View_Holder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cutom_salon_time, parent, false);
        View_Holder holder = new View_Holder(view);
        translateBundle = ActivityOptions.makeCustomAnimation(mContext, R.anim.slide_in_left, R.anim.slide_out_left).toBundle();

        return holder;
    }

    @Override
    public void onBindViewHolder(final View_Holder holder, final int position) {

        holder.itemView.setSelected(selectedTimePos == position);

        holder.titleTextView.setTypeface(Fonts.boldText(mContext));




        newTime = timeList.get(position);


        // Reads the first two characters as the hour, for example 9 from "09:30". This throws if
        // the string is shorter than two characters or does not start with two digits.
        if (Integer.parseInt(newTime.substring(0, 2)) >= 12) {

            newTime = newTime + "";


        } else {


            newTime = newTime + "";
        }

        holder.titleTextView.setText(newTime);


        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time. notifyDataSetChanged then rebinds all
                // rows, so both the previous and the new selection repaint.
                selectedTimePos = position;
                notifyDataSetChanged();
            }
        });


        // Chooses between the dark and light circle backgrounds by the same test used for
        // setSelected above.
        if (selectedTimePos == position) {
            holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.circle_grid));
        } else {
            holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.circle_grid_light));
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


    public class View_Holder extends RecyclerView.ViewHolder {


        @BindView(R.id.timeTextview)
        TextView titleTextView;


        View_Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }


    }

    @Override
    public int getItemViewType(int position) {
        // Gives every position its own view type, so holders are never shared between positions.
        return position;
    }

}
