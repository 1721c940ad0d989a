/*
 * Shows a partner's appointments as cards in a RecyclerView. From each card the partner can open
 * directions, read a special request, or accept or decline a pending booking. onBindViewHolder
 * fills each card from the AppointmentData at its position and switches the action icons by
 * booking status. Taps reach View_Holder's handlers, which read the same list by position. Accept
 * and Decline both go through AccepDecline, which sends the status to the server and, on any HTTP
 * response, asks the hosting BookingsActivity to reload bookings.
 */
package app.io.com.nickoftimepartner.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.activities.BookingsActivity;
import app.io.com.nickoftimepartner.dataModel.AppointmentData;
import app.io.com.nickoftimepartner.retroClient.RetroClient;
import app.io.com.nickoftimepartner.utils.AlertDialogs;
import app.io.com.nickoftimepartner.utils.CommonUtils;
import app.io.com.nickoftimepartner.utils.Fonts;
import app.io.com.nickoftimepartner.utils.InternetConnection;
import app.io.com.nickoftimepartner.utils.NickOfTimePartnerConstants;
import app.io.com.sweetalerts.SweetAlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppointmentCustomAdapter extends RecyclerView.Adapter<AppointmentCustomAdapter.View_Holder> {
    /**
     * The empty default is replaced in the constructor. The list passed in is the adapter's own
     * backing store, and it must allow positional add and remove for insert and remove to work.
     */
    List<AppointmentData> list = Collections.emptyList();
    /**
     * Used for fonts, animations, dialogs and starting activities. It is also cast to
     * BookingsActivity after a status change, so it must be that activity whenever Accept or
     * Decline is used.
     */
    Context context;

    public AppointmentCustomAdapter(List<AppointmentData> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public View_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_appointments_list, parent, false);
        View_Holder holder = new View_Holder(v);
        // Fonts are applied once, when the holder is created, rather than on every bind.
        Fonts.overrideBoldFonts(context, holder.cv);
        return holder;
    }

    @Override
    public void onBindViewHolder(View_Holder holder, int position) {
        // The user name gets an "@" prefix and is colored red, and the title is colored black.
        // Both are joined with a space and rendered through Html.fromHtml, so the colors come from
        // the markup CommonUtils.getColoredSpanned returns.
        String Partner_name = "@" + this.list.get(position).mUserName;
        String Name = this.list.get(position).mTitle;

        String colorBlack = "#212121";
        String colorRed = "#d50000";
        Partner_name = CommonUtils.getColoredSpanned(Partner_name, colorRed);
        Name = CommonUtils.getColoredSpanned(Name, colorBlack);

        // Underscores are stripped from the stored address, so "12_Main_St" is shown as
        // "12MainSt".
        String Address = this.list.get(position).address.replaceAll("_", "");
        holder.tv_title1.setText(Html.fromHtml(Name + " " + Partner_name));
        holder.titleTextView.setText(this.list.get(position).ServiceName);
        holder.tv_title1.setTypeface(Fonts.boldText(context));
        holder.tv_address.setText("ADDRESS: " + Address);
        // Both branches set visibility because a recycled holder keeps whatever the previous bind
        // left. An empty request hides the label so no bare "SPECIAL REQUEST:" line appears.
        if (this.list.get(position).specialRequest.isEmpty() | this.list.get(position).specialRequest.equals("")) {
            holder.tv_special_req.setVisibility(View.GONE);
        } else {
            holder.tv_special_req.setVisibility(View.VISIBLE);
            holder.tv_special_req.setText("SPECIAL REQUEST: " + this.list.get(position).specialRequest);
        }

        // Status "0" is a pending booking that offers Accept and Decline. Status "1" hides both,
        // shows the accepted icon and appends "(Accepted)" to the date text.
        switch (list.get(position).bookingStatus) {
            case "0":
                holder.imgDecline.setVisibility(View.VISIBLE);
                holder.imgAccept.setVisibility(View.VISIBLE);
                holder.imgAccepted.setVisibility(View.GONE);
                holder.subTitleTextView.setText(this.list.get(position).ServiceDateTime);
                break;
            case "1":
                holder.imgAccept.setVisibility(View.GONE);
                holder.imgDecline.setVisibility(View.GONE);
                holder.imgAccepted.setVisibility(View.VISIBLE);
                holder.subTitleTextView.setText(this.list.get(position).ServiceDateTime + " " + "(Accepted)");
                break;
        }
    }

    /**
     * Loads the anticipate-overshoot animation and assigns it to the given holder's row view with
     * setAnimation.
     */
    public void animate(RecyclerView.ViewHolder viewHolder) {
        Animation animAnticipateOvershoot = AnimationUtils.loadAnimation(context, R.anim.anticipateovershoot_interpolator);
        viewHolder.itemView.setAnimation(animAnticipateOvershoot);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Holder for one card. Its click handlers look up the AppointmentData by the holder's
     * position, so they read the list as it stands at tap time.
     */
    public class View_Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title1)
        TextView tv_title1;
        @BindView(R.id.tv_address)
        TextView tv_address;
        @BindView(R.id.tv_special_req)
        TextView tv_special_req;
        @BindView(R.id.titleTextView)
        TextView titleTextView;
        @BindView(R.id.subTitleTextView)
        TextView subTitleTextView;
        @BindView(R.id.imgDecline)
        ImageView imgDecline;
        @BindView(R.id.imgAccept)
        ImageView imgAccept;
        @BindView(R.id.imgLoc)
        ImageView imgLoc;
        @BindView(R.id.cardView)
        CardView cv;
        @BindView(R.id.imgAccepted)
        ImageView imgAccepted;

        View_Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.imgLoc)
        void Directions() {
            // Latitude and Longitude are stored as strings and parsed here, so a non-numeric value
            // makes parseDouble throw. The daddr parameter makes the coordinates the destination,
            // and ACTION_VIEW lets the system choose an app for the maps URL.
            LatLng latLng = new LatLng(Double.parseDouble(list.get(getPosition()).Latitude), Double.parseDouble(list.get(getPosition()).Longitude));
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=" + latLng.latitude + "," + latLng.longitude));
            context.startActivity(mapIntent);
        }

        @OnClick(R.id.imgDecline)
        void Decline() {
            String bookingId = list.get(getPosition()).mBookingId;
            String orderId = list.get(getAdapterPosition()).OrderId;
            // The booking id and order id are sent together, with the DECLINE constant as the
            // status value.
            AccepDecline(bookingId, orderId, NickOfTimePartnerConstants.DECLINE);

        }

        @OnClick(R.id.imgAccept)
        void Accept() {
            String bookingId = list.get(getPosition()).mBookingId;
            String orderId = list.get(getAdapterPosition()).OrderId;
            AccepDecline(bookingId, orderId, NickOfTimePartnerConstants.ACCEPT);
        }

        @OnClick(R.id.lnMid)
        void SpecialRequest() {
            // Only a non-empty request opens the alert. Tapping the middle of a card with no
            // request does nothing.
            String special_request = list.get(getPosition()).specialRequest;
            if (!special_request.equals("")) {
                new SweetAlertDialog(context)
                        .setTitleText(context.getResources().getString(R.string.dialog_title_alert))
                        .setContentText("Special Request:\n" + special_request)
                        .show();
            }
        }

    }

    public void insert(int position, AppointmentData data) {
        // position must lie between 0 and the list size. notifyItemInserted then updates only that
        // row instead of redrawing the whole list.
        this.list.add(position, data);
        notifyItemInserted(position);
    }

    public void remove(AppointmentData data) {
        // data must be in the list. indexOf compares with equals and returns -1 for an absent
        // item, which makes remove throw before any notification is sent.
        int position = list.indexOf(data);
        this.list.remove(position);
        notifyItemRemoved(position);
    }

    private void AccepDecline(String bookingId, String orderId, String status) {
        System.out.println("rowan data book for : " + bookingId + " status : " + status + " who book : " + CommonUtils.PARTNER_ID(context));
        // Without a connection the request is skipped and the user sees no message.
        if (InternetConnection.checkConnection(context)) {
            Log.e("status", status);
            // The loading dialog shown here is hidden again in both onResponse and onFailure.
            AlertDialogs.showLoading(context);
            RetroClient.getApiServices().AcceptRejectBooking(bookingId, orderId, status, CommonUtils.PARTNER_ID(context), "Booking Status").enqueue(new Callback<Void>() {
                // Any HTTP response, error codes included, reloads the bookings, so context must
                // be a BookingsActivity or the cast throws. An error code is also shown.
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    ((BookingsActivity) context).getStaffBooking();
                    System.out.println(" geted data : " + String.valueOf(response.body()));
                    AlertDialogs.hideLoading();
                    if (!response.isSuccessful()) {
                        AlertDialogs.showErrorAlert(context, "Error Found! " + response.message());
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    // Network or conversion failures do not reload the bookings. The loader is
                    // hidden and the exception's message is shown.
                    AlertDialogs.hideLoading();
                    AlertDialogs.showErrorAlert(context, "Error Found! " + t.getMessage());
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView reuses a
        // holder only at the position it was created for. onCreateViewHolder ignores viewType.
        return position;
    }

}
