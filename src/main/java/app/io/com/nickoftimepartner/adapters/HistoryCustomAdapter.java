/*
 * Displays a list of history entries. Each row shows a colored title and user name, a service name
 * rendered from HTML, the service date and time, an address and an optional special request.
 * onBindViewHolder formats every field from the HistoryData at the row's position, while insert
 * and remove change the backing list and notify RecyclerView of the single affected slot.
 */
package app.io.com.nickoftimepartner.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.dataModel.HistoryData;
import app.io.com.nickoftimepartner.utils.CommonUtils;
import app.io.com.nickoftimepartner.utils.Fonts;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Collections;
import java.util.List;

public class HistoryCustomAdapter extends RecyclerView.Adapter<HistoryCustomAdapter.View_Holder> {

    /**
     * The empty default is replaced by the constructor's list, and insert and remove need that
     * list to be modifiable.
     */
    List<HistoryData> list = Collections.emptyList();
    Context context;

    public HistoryCustomAdapter(List<HistoryData> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public HistoryCustomAdapter.View_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_history_list, parent, false);
        HistoryCustomAdapter.View_Holder holder = new HistoryCustomAdapter.View_Holder(view);
        // Bold fonts are applied to the whole card once, when the holder is created.
        Fonts.overrideBoldFonts(context, holder.cv);
        return holder;
    }

    @Override
    public void onBindViewHolder(final HistoryCustomAdapter.View_Holder holder, final int position) {
        // A userName of x becomes @x, which is shown after the title.
        String name = "@" + list.get(position).userName;
        // Both parts go through CommonUtils.getColoredSpanned with fixed hex colors and are joined
        // by a space before Html.fromHtml parses them, so the title and the name keep separate
        // colors within one TextView.
        String colorTitle = CommonUtils.getColoredSpanned(list.get(position).title, "#212121");
        String colorName = CommonUtils.getColoredSpanned(name, "#d50000");
        // Every underscore is stripped without replacement, so 12_North_Road becomes 12NorthRoad.
        String address = list.get(position).address.replaceAll("_", "");
        holder.tv_title.setText(Html.fromHtml(colorTitle + " " + colorName));
        // ServiceName is parsed as HTML, so any markup in it is rendered rather than shown as
        // text.
        holder.titleTextView.setText(Html.fromHtml(list.get(position).ServiceName));
        holder.subTitleTextView.setText(list.get(position).ServiceDateTime);
        holder.tv_address.setText("ADDRESS: " + address);
        // The labelled special-request line is shown only when the text is non-empty; otherwise
        // the view is set to GONE so it takes no space in the row.
        if (!list.get(position).specialRequest.isEmpty() | !list.get(position).specialRequest.equals("")) {
            holder.tv_special_req.setVisibility(View.VISIBLE);
            holder.tv_special_req.setText("SPECIAL REQUEST: " + list.get(position).specialRequest);
        } else {
            holder.tv_special_req.setVisibility(View.GONE);
        }
        holder.tv_title.setTypeface(Fonts.boldText(context));
    }

    public void animate(RecyclerView.ViewHolder holder) {
        final Animation animAnticipateOvershoot = AnimationUtils.loadAnimation(context, R.anim.anticipateovershoot_interpolator);
        holder.itemView.setAnimation(animAnticipateOvershoot);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returning the position gives each row its own view type, so a holder is bound only at the
     * position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public class View_Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.cardView)
        CardView cv;
        @BindView(R.id.titleTextView)
        TextView titleTextView;
        @BindView(R.id.subTitleTextView)
        TextView subTitleTextView;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_address)
        TextView tv_address;
        @BindView(R.id.tv_special_req)
        TextView tv_special_req;

        View_Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Adds data at position and animates only that slot; position must lie between 0 and the list
     * size, inclusive.
     */
    public void insert(int position, HistoryData data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * Finds the entry with equals and removes its first occurrence; data must be in the list,
     * because a missing entry gives index -1, which List.remove rejects.
     */
    public void remove(HistoryData data) {
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }
}
