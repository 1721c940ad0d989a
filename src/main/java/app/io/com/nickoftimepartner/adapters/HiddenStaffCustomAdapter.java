/*
 * Shows hidden staff members as striped rows, each with a name and an unhide image. Tapping the
 * image reads the row's current position, looks up that entry's staff id and calls
 * UpdateStaffStatus. When a connection is available, that method shows a blocking progress dialog
 * and sends an asynchronous status update through the Retrofit service. On a successful response
 * the row is removed and the hosting StaffListActivity reloads both its visible and hidden staff
 * lists; any other outcome dismisses the dialog and shows an error alert.
 */
package app.io.com.nickoftimepartner.adapters;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.activities.StaffListActivity;
import app.io.com.nickoftimepartner.dataModel.HiddenStaffData;
import app.io.com.nickoftimepartner.pojoModels.partnerBooking.StaffStatusUpdateResponse;
import app.io.com.nickoftimepartner.retroClient.RetroClient;
import app.io.com.nickoftimepartner.utils.AlertDialogs;
import app.io.com.nickoftimepartner.utils.Fonts;
import app.io.com.nickoftimepartner.utils.InternetConnection;
import app.io.com.nickoftimepartner.utils.NickOfTimePartnerConstants;
import app.io.com.sweetalerts.SweetAlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("NewApi")
public class HiddenStaffCustomAdapter extends RecyclerView.Adapter<HiddenStaffCustomAdapter.View_Holder> {
    /**
     * Must be a StaffListActivity whenever a status update succeeds, because the success path
     * casts it to that class.
     */
    Context mContext;
    List<HiddenStaffData> mList;
    Bundle translateBundle;
    /**
     * Progress dialog of the latest update request; the callback dismisses whichever dialog this
     * field holds when the response arrives.
     */
    SweetAlertDialog sweetAlertDialog;

    public HiddenStaffCustomAdapter(Context context, List<HiddenStaffData> list) {
        mContext = context;
        mList = list;
        translateBundle = ActivityOptions
                .makeCustomAnimation(mContext, R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
    }

    @Override
    public HiddenStaffCustomAdapter.View_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_hidden_emplyees, parent, false);
        View_Holder holder = new View_Holder(view);
        // Fonts are applied once per created holder rather than per bind, since they do not depend
        // on the row's data.
        Fonts.overrideFonts(mContext, holder.cardView);
        return holder;
    }

    @Override
    public void onBindViewHolder(View_Holder holder, final int position) {
        holder.titleTextview.setText(mList.get(position).mName);
        holder.titleTextview.setTypeface(Fonts.boldText(mContext));
        alterBackground(position, holder.cardView);
    }

    /**
     * Removes the entry and notifies only that slot, so RecyclerView animates the removal;
     * position must be inside the list, or List.remove throws.
     */
    public void remove(final int position) {
        mList.remove(position);
        notifyItemRemoved(position);
    }

    public void animate(RecyclerView.ViewHolder holder) {
        final Animation animAnticipateOvershoot = AnimationUtils.loadAnimation(mContext, R.anim.anticipateovershoot_interpolator);
        holder.itemView.setAnimation(animAnticipateOvershoot);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Alternates the row color by position: even rows such as 0 and 2 get appItemGray, and odd
     * rows such as 1 and 3 get appWhite.
     */
    private void alterBackground(int position, CardView mCardView) {
        if (position % 2 == 0) {
            mCardView.setBackgroundColor(mContext.getResources().getColor(R.color.appItemGray));
        } else {
            mCardView.setBackgroundColor(mContext.getResources().getColor(R.color.appWhite));
        }
    }

    public class View_Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.cardView)
        CardView cardView;
        @BindView(R.id.titleTextview)
        TextView titleTextview;

        View_Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.unhideImageView)
        void Unhide() {
            // The position is read at tap time rather than captured at bind time, so it reflects
            // the row's current place in the list.
            int position = getPosition();
            HiddenStaffData mHiddenStaffData = mList.get(position);
            UpdateStaffStatus(position, mHiddenStaffData.mStaffId, NickOfTimePartnerConstants.STAFF_SET_UNHIDE);
        }
    }

    public void UpdateStaffStatus(final int position, String userId, final String status) {
        // Without a connection the method returns without showing anything, and the row stays in
        // place.
        if (InternetConnection.checkConnection(mContext)) {
            sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE).setTitleText(mContext.getString(R.string.progress_loding));
            sweetAlertDialog.show();
            // Not cancelable, so the user cannot dismiss the progress dialog and act on the list
            // while the request is pending.
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.getProgressHelper().setBarColor(mContext.getResources().getColor(R.color.orange_btn_bg_color));
            // The third argument is a fixed action name sent along with the staff id and the new
            // status.
            Call<StaffStatusUpdateResponse> mStaffStatusUpdateResponseCall = RetroClient
                    .getApiServices().updateStaffStatus(userId, status, "set_staff_status");
            mStaffStatusUpdateResponseCall.enqueue(new Callback<StaffStatusUpdateResponse>() {
                @Override
                public void onResponse(Call<StaffStatusUpdateResponse> call, Response<StaffStatusUpdateResponse> response) {
                    // The dialog is dismissed first on every path, whether success or error.
                    sweetAlertDialog.dismiss();
                    // isSuccessful checks only for an HTTP status code from 200 to 299; the
                    // response body is not inspected.
                    if (response.isSuccessful()) {
                        // Uses the position read when the tap happened; the row is removed locally
                        // before the activity reloads its lists.
                        remove(position);
                        ((StaffListActivity) mContext).getStaffList();
                        ((StaffListActivity) mContext).getHiddenStaffList();
                    } else {
                        AlertDialogs.showErrorAlert(mContext, "Error Found! " + mContext.getResources().getString(R.string.failure_occurred));
                    }
                }

                @Override
                public void onFailure(Call<StaffStatusUpdateResponse> call, Throwable t) {
                    sweetAlertDialog.dismiss();
                    AlertDialogs.showErrorAlert(mContext, "Error Found! " + mContext.getResources().getString(R.string.failure_occurred));
                }
            });
        }
    }

    /**
     * One view type per position, so each row keeps its own holder pool and no holder is shared
     * between positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
