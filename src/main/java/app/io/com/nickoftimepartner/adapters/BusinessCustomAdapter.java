package app.io.com.nickoftimepartner.adapters;

import android.app.TimePickerDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.activities.BusinessActivity;
import app.io.com.nickoftimepartner.dataModel.BusinessData;
import app.io.com.nickoftimepartner.pojoModels.businessDays.BusinessUpdateResponse;
import app.io.com.nickoftimepartner.retroClient.RetroClient;
import app.io.com.nickoftimepartner.utils.AlertDialogs;
import app.io.com.nickoftimepartner.utils.CommonUtils;
import app.io.com.nickoftimepartner.utils.InternetConnection;
import app.io.com.nickoftimepartner.utils.NickOfTimePartnerConstants;
import app.io.com.sweetalerts.SweetAlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One row per business day: the day, its hours (12-hour text) and an open/closed switch. Tapping
 * the hours asks for the opening then the closing time; toggling the switch opens or closes the
 * day. Each change is posted with updateBusinessDays (times in 24-hour form) and, on success,
 * BusinessActivity reloads the list.
 */
public class BusinessCustomAdapter extends RecyclerView.Adapter<BusinessCustomAdapter.View_Holder> {

    List<BusinessData> list;
    Context context;
    SweetAlertDialog sweetAlertDialog;

    public BusinessCustomAdapter(Context context, List<BusinessData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public View_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_business_list, parent, false);
        return new View_Holder(view);
    }

    @Override
    public void onBindViewHolder(View_Holder holder, int position) {
        BusinessData current = list.get(position);
        holder.tvDay.setText(current.mDays);
        holder.tvHours.setText(current.mOpenTime + " - " + current.mCloseTime);
        holder.switchOpen.setChecked(current.is_open);
        holder.tvOpenStatus.setText(current.is_open ? R.string.business_day_open : R.string.business_day_closed);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Posts one day's hours and state. Times come in as 12-hour text and are sent as "HH:mm".
     * Offline nothing is sent; on any failure the rows are redrawn from the unchanged list.
     */
    void updateDay(View anchor, BusinessData day, String openTime12, String closeTime12, boolean isOpen) {
        if (!InternetConnection.checkConnection(context)) {
            AlertDialogs.showSnack(anchor);
            notifyDataSetChanged();
            return;
        }
        sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText(context.getString(R.string.progress_wait));
        sweetAlertDialog.show();
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.getProgressHelper().setBarColor(context.getResources().getColor(R.color.orange_btn_bg_color));

        Call<BusinessUpdateResponse> call = RetroClient.getApiServices().updateBusinessDays(day.mDayId,
                CommonUtils.ConvertTimeInto24(openTime12), CommonUtils.ConvertTimeInto24(closeTime12),
                isOpen ? NickOfTimePartnerConstants.SALON_OPEN : NickOfTimePartnerConstants.SALON_CLOSE,
                "update_business_days");
        call.enqueue(new Callback<BusinessUpdateResponse>() {
            @Override
            public void onResponse(Call<BusinessUpdateResponse> call, Response<BusinessUpdateResponse> response) {
                sweetAlertDialog.dismiss();
                if (response.isSuccessful() && response.body() != null && "1".equals(response.body().getStatus())) {
                    ((BusinessActivity) context).getBusinessDays();
                } else {
                    notifyDataSetChanged();
                    AlertDialogs.showErrorAlert(context, response.body() != null && response.body().getMessage() != null
                            ? response.body().getMessage() : context.getString(R.string.error_api));
                }
            }

            @Override
            public void onFailure(Call<BusinessUpdateResponse> call, Throwable t) {
                sweetAlertDialog.dismiss();
                notifyDataSetChanged();
                AlertDialogs.showErrorAlert(context, context.getString(R.string.error_api));
            }
        });
    }

    /**
     * Shows the platform time picker preset to a 12-hour text ("hh:mm a"); now when it does not
     * parse.
     */
    void pickTime(String time12, int titleRes, TimePickerDialog.OnTimeSetListener listener) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(NickOfTimePartnerConstants.TIME12_withAMPM_FORMAT).parse(time12));
        } catch (Exception e) {
            // keep the current time
        }
        TimePickerDialog dialog = new TimePickerDialog(context, listener,
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
        dialog.setTitle(titleRes);
        dialog.show();
    }

    /**
     * The picked time as the same 12-hour text the list shows.
     */
    static String toTime12(int hourOfDay, int minute) {
        return CommonUtils.ConvertTimeInto12(String.format(Locale.US, "%02d:%02d", hourOfDay, minute));
    }

    public class View_Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvDay)
        TextView tvDay;
        @BindView(R.id.tvHours)
        TextView tvHours;
        @BindView(R.id.tvOpenStatus)
        TextView tvOpenStatus;
        @BindView(R.id.switchOpen)
        Switch switchOpen;

        View_Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Opening time first, then closing time; the day keeps its open/closed state.
         */
        @OnClick(R.id.tvHours)
        void ChangeHours() {
            final int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            final BusinessData day = list.get(position);
            pickTime(day.mOpenTime, R.string.business_pick_open_time, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    final String open12 = toTime12(hourOfDay, minute);
                    pickTime(day.mCloseTime, R.string.business_pick_close_time, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            updateDay(itemView, day, open12, toTime12(hourOfDay, minute), day.is_open);
                        }
                    });
                }
            });
        }

        /**
         * Runs on every change of the switch (tap, drag or onBindViewHolder); only a state that
         * differs from the day's is posted.
         */
        @OnCheckedChanged(R.id.switchOpen)
        void ToggleOpen(boolean isChecked) {
            final int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION || list.get(position).is_open == isChecked) return;
            BusinessData day = list.get(position);
            updateDay(itemView, day, day.mOpenTime, day.mCloseTime, isChecked);
        }
    }
}
