/*
 * Backs an ExpandableListView of service groups, each holding service rows that show a name and a
 * duration. It reads straight from the list passed to the constructor. The list asks for counts
 * through getGroupCount and getChildrenCount, then calls getGroupView and getChildView to fill
 * recycled or new rows. There is no filtering, and no method here changes titleList.
 */
package app.io.com.nickoftimepartner.adapters;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.dataModel.ExpChildInfo;
import app.io.com.nickoftimepartner.dataModel.ExpGroupInfo;
import app.io.com.nickoftimepartner.utils.CommonUtils;
import app.io.com.nickoftimepartner.utils.Fonts;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class ServiceExpendableAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * This is the caller's list itself, not a copy. Changes the caller makes show up only after
     * the caller notifies the adapter.
     */
    private ArrayList<ExpGroupInfo> titleList;

    /**
     * Rewritten on each child bind, so it holds the duration of the child view built most
     * recently.
     */
    int durationTime;
    Bundle translateBundle;

    public ServiceExpendableAdapter(Context context, ArrayList<ExpGroupInfo> titleList) {
        this.context = context;
        this.titleList = titleList;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        ArrayList<ExpChildInfo> servicesList = titleList.get(groupPosition).getServicesList();
        // Throws IndexOutOfBoundsException if either position is outside the current list or its
        // services list.
        return servicesList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions. Because hasStableIds returns true, the list treats position-based ids
        // as persistent, which holds only while the contents do not reorder.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean b, View convertview, ViewGroup
            viewGroup) {
        ExpChildInfo detailInfo = (ExpChildInfo) getChild(groupPosition, childPosition);
        // Layout inflation and font overrides run only for a new view. A recycled view is simply
        // refilled below.
        if (convertview == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertview = inflater.inflate(R.layout.exp_child_items, null);
            Fonts.overrideFonts(context, convertview);
            translateBundle = ActivityOptions.makeCustomAnimation(context, R.anim.slide_in_left, R.anim.slide_out_left).toBundle();

        }
        TextView childItemTxt = convertview.findViewById(R.id.childItem);
        // This local shadows the int field, which is why the field is written through
        // this.durationTime below.
        TextView durationTime = convertview.findViewById(R.id.subTitleTextView);
        childItemTxt.setText(detailInfo.name.trim());
        childItemTxt.setTypeface(Fonts.boldText(context));
        String value = detailInfo.mTime.trim();
        // "h:mm" durations are shown in minutes
        if(value.contains(":")) {
            this.durationTime = CommonUtils.convertHoursToMinutes(value);
            value = this.durationTime+"mins";
        }
        else {
            this.durationTime = Integer.parseInt(value);
        }
        durationTime.setText(value);


        return convertview;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<ExpChildInfo> servicesList = titleList.get(groupPosition).getServicesList();
        return servicesList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the ExpGroupInfo stored at that position, which getGroupView casts back.
        return titleList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return titleList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View convertview, ViewGroup viewGroup) {
        ExpGroupInfo groupinfo = (ExpGroupInfo) getGroup(groupPosition);
        if (convertview == null) {
            LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertview = inf.inflate(R.layout.exp_group_items, null);
            Fonts.overrideFonts(context, convertview);
        }
        TextView heading = convertview.findViewById(R.id.heading);
        // Group names are trimmed before display, so leading or trailing spaces in the data do not
        // show.
        heading.setText(groupinfo.getName().trim());
        heading.setTypeface(Fonts.boldText(context));
        return convertview;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row reports itself selectable, so the list can dispatch child click events
        // for any service.
        return true;
    }
}
