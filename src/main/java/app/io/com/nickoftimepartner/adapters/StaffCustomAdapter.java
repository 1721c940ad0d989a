/*
 * Shows a list of StaffData as RecyclerView rows: the staff name on a card, with backgrounds that
 * alternate by position. Tapping a row's edit image opens a details dialog. From there the user
 * can open the bookings or services screen, or send a hide or terminate status update to the
 * server through Retrofit. After a successful update and the user's confirm, the row is removed
 * from the shared list and the host StaffListActivity reloads its list. That path casts the
 * context, so it must be a StaffListActivity. The list passed to the constructor is changed in
 * place by remove().
 */
package app.io.com.nickoftimepartner.adapters;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.activities.BookingsActivity;
import app.io.com.nickoftimepartner.activities.ServicesActivity;
import app.io.com.nickoftimepartner.activities.StaffListActivity;
import app.io.com.nickoftimepartner.dataModel.StaffData;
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
public class StaffCustomAdapter extends RecyclerView.Adapter<StaffCustomAdapter.View_Holder> {

    Context mContext;
    List<StaffData> mList;
    /**
     * Holds the most recently opened details dialog; its option listeners dismiss it through this
     * field.
     */
    Dialog dialog;
    /**
     * Built once with the slide-in and slide-out animations, and passed to startActivity for both
     * screens opened from the dialog.
     */
    Bundle translateBundle;
    /**
     * Progress dialog for the status update in flight; both Retrofit callbacks dismiss it through
     * this field.
     */
    SweetAlertDialog sweetAlertDialog;

    public StaffCustomAdapter(Context mContext, List<StaffData> mList) {
        this.mContext = mContext;
        this.mList = mList;
        translateBundle = ActivityOptions.makeCustomAnimation(mContext, R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
    }

    @Override
    public View_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_staff_list, parent, false);
        View_Holder holder = new View_Holder(view);
        // Fonts are applied once when a holder is created, not on every bind.
        Fonts.overrideFonts(mContext, holder.cardView);
        return holder;
    }

    @Override
    public void onBindViewHolder(View_Holder holder, int position) {
        // The animation is loaded again on each bind, so a row animates every time it is bound.
        this.animate(holder);
        holder.titleTextview.setText(mList.get(position).mName);
        holder.titleTextview.setTypeface(Fonts.boldText(mContext));
        // The background comes from the position's parity, so it must be set on every bind.
        this.alterBackground(position, holder.cardView);
    }

    /**
     * Removes the item from the backing list and notifies only that slot; later rows shift down by
     * one, e.g. removing 1 from [A,B,C] leaves C at position 1.
     */
    public void remove(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
    }

    public void animate(RecyclerView.ViewHolder viewHolder) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anticipateovershoot_interpolator);
        viewHolder.itemView.setAnimation(animation);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Each position is its own view type, so RecyclerView never reuses one position's holder for
     * another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Even positions get appItemGray and odd ones appItemlight, e.g. row 0 is gray and row 1 is
     * light.
     */
    private void alterBackground(int position, CardView cardView) {
        if ((position % 2) == 0)
            cardView.setBackgroundColor(mContext.getResources().getColor(R.color.appItemGray));
        else
            cardView.setBackgroundColor(mContext.getResources().getColor(R.color.appItemlight));
    }

    /**
     * Does nothing when InternetConnection reports no connection. position is the row to remove
     * after success, staffStatus picks the success message, and title is the progress text.
     */
    public void UpdateStaffStatus(final int position, String staffId, final String staffStatus, String title) {
        if (InternetConnection.checkConnection(mContext)) {
            sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE).setTitleText(title);
            sweetAlertDialog.show();
            // Made non-cancelable so the progress dialog stays up until a callback dismisses it.
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.getProgressHelper().setBarColor(mContext.getResources().getColor(R.color.orange_btn_bg_color));
            // The third argument is a fixed string sent along with the staff id and status.
            final Call<StaffStatusUpdateResponse> callUpdate = RetroClient.getApiServices().updateStaffStatus(staffId, staffStatus, "set_staff_status");
            // enqueue runs the call in the background; Retrofit on Android delivers these
            // callbacks on the main thread, so they can touch dialogs.
            callUpdate.enqueue(new Callback<StaffStatusUpdateResponse>() {
                @Override
                public void onResponse(Call<StaffStatusUpdateResponse> call, Response<StaffStatusUpdateResponse> response) {
                    // The progress dialog closes before the result is checked; a non-successful
                    // response ends with the error alert.
                    sweetAlertDialog.dismiss();
                    if (response.isSuccessful()) {
                        String message = "";
                        // Any status other than STAFF_SET_HIDE gets the terminated message.
                        if (staffStatus.equals(NickOfTimePartnerConstants.STAFF_SET_HIDE))
                            message = mContext.getString(R.string.success_hide);
                        else
                            message = mContext.getString(R.string.success_terminated);
                        new SweetAlertDialog(mContext, SweetAlertDialog.SUCCESS_TYPE)
                                .setTitleText(mContext.getResources().getString(R.string.text_success))
                                .setContentText(message)
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        // The parameter hides the field, so this closes the
                                        // success dialog. The row is removed and the activity
                                        // reloads only after the user confirms.
                                        sweetAlertDialog.dismiss();
                                        //Remove Selected Item
                                        remove(position);
                                        ((StaffListActivity) mContext).getStaffList();//Update List on Activity
                                    }
                                }).show();

                    } else {
                        // A non-successful HTTP response shows the same error text as a network
                        // failure.
                        AlertDialogs.showErrorAlert(mContext, "Error Found! " + mContext.getResources().getString(R.string.failure_occurred));
                    }
                }

                @Override
                public void onFailure(Call<StaffStatusUpdateResponse> call, Throwable t) {
                    // Called on network errors or when the response cannot be converted; the
                    // progress dialog is closed before the error shows.
                    sweetAlertDialog.dismiss();
                    AlertDialogs.showErrorAlert(mContext, "Error Found! " + mContext.getResources().getString(R.string.failure_occurred));
                }
            });
        }
    }

    /**
     * An inner class, so Details can reach the adapter's list, dialog, translateBundle and
     * UpdateStaffStatus.
     */
    public class View_Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.cardView)
        CardView cardView;
        @BindView(R.id.titleTextview)
        TextView titleTextview;

        View_Holder(View itemView) {
            super(itemView);
            // ButterKnife.bind uses the generated View_Holder_ViewBinding to fill cardView and
            // titleTextview and to route edit-image clicks to Details.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Each tap builds a new dialog for this row. The position and StaffData are captured when
         * it opens, so the hide and terminate options use those values even if the list changes
         * while the dialog is showing.
         */
        @OnClick(R.id.editImageView)
    void Details() {
        final int position = getPosition();
        final StaffData table = mList.get(position);
        dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_details);
        // The enter and exit animation is set on the window's attributes before the dialog is
        // shown.
        dialog.getWindow().getAttributes().windowAnimations = R.style.animation_animation;
        // A transparent window background leaves only the layout's own card visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        Fonts.overrideFonts(mContext, dialog.findViewById(R.id.cardView));
        TextView titleText = dialog.findViewById(R.id.dialogStaffTitleName);
        titleText.setTypeface(Fonts.boldText(mContext));
        // Reads the name again through getPosition(); at this moment it points at the same row as
        // table.
        titleText.setText(mList.get(getPosition()).mName);
        dialog.findViewById(R.id.rlAppointments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(mContext, BookingsActivity.class);
                // BookingsActivity is started with no extras, only the slide animation.
                mContext.startActivity(intent, translateBundle);
            }
        });
        dialog.findViewById(R.id.rlSchedule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The value is set on a static field of ServicesActivity before it starts, not
                // passed as an intent extra.
                ServicesActivity.SERVICES_FOR = 2;
                Intent intent = new Intent(mContext, ServicesActivity.class);
                mContext.startActivity(intent, translateBundle);
            }
        });
        dialog.findViewById(R.id.rlHideEmployee).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // STAFF_SET_HIDE makes UpdateStaffStatus show the hide success message.
                UpdateStaffStatus(position, table.mStaffId, NickOfTimePartnerConstants.STAFF_SET_HIDE, mContext.getString(R.string.progress_hiding));
            }
        });
        dialog.findViewById(R.id.rlTerminate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // STAFF__SET_TERMINATE takes the non-hide branch, so success shows the terminated
                // message.
                UpdateStaffStatus(position, table.mStaffId, NickOfTimePartnerConstants.STAFF__SET_TERMINATE, mContext.getString(R.string.progress_hiding));
            }
        });
        dialog.show();
    }

    }

}
