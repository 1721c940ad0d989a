/*
 * Lists staff members as rows; each row shows a name, a horizontal list of that member's time
 * slots and a radio button for single selection. onBindViewHolder fills a row from the list entry
 * at its position and builds a new SalonBookingsTimeAdapter for the nested list. A click on a row
 * stores its position in the static selectedPos and redraws every row, so only the row whose
 * position equals selectedPos is checked.
 */
package app.io.com.nickoftimepartner.adapters;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;
import android.widget.TextView;

import app.io.com.nickoftime_partnerLibs.animations.FadeInAnimator;
import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.dataModel.ChooseStaffData;
import app.io.com.nickoftimepartner.utils.CommonUtils;
import app.io.com.nickoftimepartner.utils.Fonts;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

/*
 * Staff Name List Adapter*/
@SuppressLint("NewApi")
public class ChooseStaffNTimeAdapter extends RecyclerView.Adapter<ChooseStaffNTimeAdapter.View_Holder> {
    Context mContext;
    List<ChooseStaffData> staffData;
    /**
     * Static, so the choice is shared by every instance of this adapter; it starts at 0, which
     * leaves the first row checked until a row is clicked.
     */
    public static int selectedPos = 0;
    SalonBookingsTimeAdapter adapter;
    Bundle translateBundle;

    public ChooseStaffNTimeAdapter(Context context, List<ChooseStaffData> list) {
        mContext = context;
        staffData = list;
    }

    @Override
    public ChooseStaffNTimeAdapter.View_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_staff_time_list, parent, false);
        ChooseStaffNTimeAdapter.View_Holder holder = new ChooseStaffNTimeAdapter.View_Holder(view);
        translateBundle = ActivityOptions
                .makeCustomAnimation(mContext, R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
        return holder;
    }

    @Override
    public void onBindViewHolder(ChooseStaffNTimeAdapter.View_Holder holder, final int position) {
        holder.staffNameTextview.setTypeface(Fonts.boldText(mContext));
        holder.staffNameTextview.setText(staffData.get(position).mName);
        holder.RecyclerTimeSlots.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        holder.RecyclerTimeSlots.setItemAnimator(new FadeInAnimator());
        // The nested adapter is rebuilt on every bind from this entry's timeList, and this field
        // keeps only the one made last.
        adapter = new SalonBookingsTimeAdapter(mContext, staffData.get(position).timeList);
        holder.RecyclerTimeSlots.setAdapter(CommonUtils.setAnimAdapter(adapter));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position is captured when the row is bound; because there is one view type per
                // position (see getItemViewType), this holder is only ever bound at this same
                // position.
                selectedPos = position;
                // A full refresh rebinds all rows, so the old radio button is cleared and the new
                // one checked; for example, clicking row 2 after row 0 sets selectedPos to 2, and
                // row 0 rebinds unchecked.
                notifyDataSetChanged();
            }
        });
        if (selectedPos == position) {
            holder.radioCheck.setChecked(true);
        } else {
            holder.radioCheck.setChecked(false);

        }
    }

    /**
     * Attaches the anticipate-overshoot animation resource to the row's view; nothing in this
     * adapter calls it.
     */
    public void animate(RecyclerView.ViewHolder holder) {
        final Animation animAnticipateOvershoot = AnimationUtils.loadAnimation(mContext, R.anim.anticipateovershoot_interpolator);
        holder.itemView.setAnimation(animAnticipateOvershoot);
    }

    @Override
    public int getItemCount() {
        return staffData.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView keeps a separate
     * pool per row and never rebinds a holder at a different position, at the cost of inflating
     * one layout per position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class View_Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.timeRecyclerView)
        RecyclerView RecyclerTimeSlots;
        @BindView(R.id.staffNameTextview)
        TextView staffNameTextview;
        @BindView(R.id.radioCheck)
        RadioButton radioCheck;

        View_Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
