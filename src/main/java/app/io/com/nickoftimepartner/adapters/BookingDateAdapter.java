/*
 * Shows a list of date cells, each with a day text from mD and a weekday text from mW, and
 * highlights one selected cell. selectedPos starts at day - 1, so a day of 5 preselects index 4.
 * Tapping a cell moves selectedPos and rebinds every cell, so only the chosen one carries the
 * circle background.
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
public class BookingDateAdapter extends RecyclerView.Adapter<BookingDateAdapter.View_Holder> {
    Context mContext;
    Bundle translateBundle;
    ArrayList<String> mDay_ArrayList;
    ArrayList<String> mFormatDay_arrayList;
    ArrayList<String> mD;
    ArrayList<String> mW;
    /**
     * Index of the highlighted cell. It may fall outside the list: a day of 0 gives -1, and then
     * no cell is highlighted.
     */
    int selectedPos;
    int day;

    public BookingDateAdapter(Context mContext, ArrayList<String> mDay_ArrayList, ArrayList<String> mFormatDay_arrayList, ArrayList<String> d, ArrayList<String> w, int day) {
        this.mContext = mContext;
        this.mDay_ArrayList = mDay_ArrayList;
        this.mFormatDay_arrayList = mFormatDay_arrayList;
        this.mD = d;
        this.day = day;
        this.mW = w;
        this.selectedPos = day - 1;
    }

    @Override
    public View_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_datetext, parent, false);
        View_Holder holder = new View_Holder(v);
        translateBundle = ActivityOptions.makeCustomAnimation(mContext, R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
        return holder;
    }

    @Override
    public void onBindViewHolder(View_Holder holder, final int position) {
        // mD and mW are read by position, but the item count comes from mDay_ArrayList. Both must
        // therefore hold at least as many entries as mDay_ArrayList.
        holder.dTextView.setText(mD.get(position));
        holder.wTextView.setText(mW.get(position));
        holder.wTextView.setTypeface(Fonts.boldText(mContext));
        // The listener captures the position from this bind. It stays correct because
        // notifyDataSetChanged rebinds every cell and replaces each listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPos = position;
                notifyDataSetChanged();
            }
        });

        if (selectedPos == position) {
            // Both branches set the background because a reused cell keeps the one from its
            // previous bind.
            holder.dTextView.setBackground(mContext.getResources().getDrawable(R.drawable.circle_date_selector));
        } else {
            holder.dTextView.setBackground(null);
        }
    }

    @Override
    public int getItemCount() {
        return mDay_ArrayList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused at the position it was
        // first built for.
        return position;
    }

    public class View_Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.dTextView)
        TextView dTextView;
        @BindView(R.id.wTextView)
        TextView wTextView;

        View_Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
