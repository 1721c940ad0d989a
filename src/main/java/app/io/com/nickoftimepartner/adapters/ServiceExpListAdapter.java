/*
 * Backs an ExpandableListView of service groups, where each child row shows a service name and its
 * duration. The child and group views are inflated once per recycled view and then refilled on
 * every call. filterData rebuilds groupList from originalList and calls notifyDataSetChanged,
 * which makes the list call getGroupCount, getChildrenCount and the view getters again against the
 * new contents.
 */
package app.io.com.nickoftimepartner.adapters;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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

/**
 * Expandable list of service groups with search. groupList is what is shown; originalList is
 * the full set that filterData starts from.
 */
@SuppressLint("NewApi")
public class ServiceExpListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private ArrayList<ExpGroupInfo> groupList;
    private ArrayList<ExpGroupInfo> originalList;

    /**
     * Overwritten by every getChildView call, so it holds the duration of the child view built
     * most recently.
     */
    int durationTime;
    Bundle translateBundle;

    public ServiceExpListAdapter(Context context, ArrayList<ExpGroupInfo> groupList) {
        this.context = context;
        // Both lists are copies, so clearing groupList leaves originalList and the caller's
        // list intact. The ExpGroupInfo objects inside are still shared.
        this.groupList = new ArrayList<>();
        this.groupList.addAll(groupList);
        this.originalList = new ArrayList<>();
        this.originalList.addAll(groupList);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Resolves the child through the currently filtered groupList, so positions refer to what
        // is displayed, not to originalList.
        ArrayList<ExpChildInfo> servicesList = groupList.get(groupPosition).getServicesList();
        return servicesList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The position itself serves as the id. Together with hasStableIds returning true, ids
        // refer to positions, and those change after filtering.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean b, View convertview, ViewGroup
            viewGroup) {
        ExpChildInfo detailInfo = (ExpChildInfo) getChild(groupPosition, childPosition);
        // A recycled view already carries its layout and overridden fonts, so only a freshly
        // inflated view needs that setup.
        if (convertview == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertview = inflater.inflate(R.layout.exp_child_items, null);
            Fonts.overrideFonts(context, convertview);
            translateBundle = ActivityOptions.makeCustomAnimation(context, R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
        }

        TextView childItemTxt = convertview.findViewById(R.id.childItem);
        TextView durationTime = convertview.findViewById(R.id.subTitleTextView);
        childItemTxt.setText(detailInfo.name.trim());
        childItemTxt.setTypeface(Fonts.boldText(context));
        // A value without a colon is parsed as a whole number and shown unchanged with no "mins"
        // suffix. A non-numeric value makes parseInt throw NumberFormatException.
        String value = detailInfo.mTime.trim();
        // "h:mm" durations are shown in minutes
        if(value.contains(":")) {
            // The qualified name is needed because the local TextView named durationTime hides the
            // int field.
            ServiceExpListAdapter.this.durationTime = CommonUtils.convertHoursToMinutes(value);
            value = ServiceExpListAdapter.this.durationTime + "mins";
        }
        else{
            ServiceExpListAdapter.this.durationTime = Integer.parseInt(value);
        }
        durationTime.setText(value);

        return convertview;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<ExpChildInfo> servicesList = groupList.get(groupPosition).getServicesList();
        return servicesList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View convertview, ViewGroup viewGroup) {
        ExpGroupInfo groupInfo = (ExpGroupInfo) getGroup(groupPosition);
        if (convertview == null) {
            LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertview = inf.inflate(R.layout.exp_group_items, null);
            Fonts.overrideFonts(context, convertview);
        }
        TextView heading = convertview.findViewById(R.id.heading);
        heading.setText(groupInfo.getName().trim());
        heading.setTypeface(Fonts.boldText(context));
        return convertview;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Case-insensitive substring match on child names. For example, the query "Cut" becomes "cut"
     * and matches "Haircut" but not "Shave". A null query throws at toLowerCase.
     */
    public void filterData(String query) {

        query = query.toLowerCase();
        // Logs the size before clearing, which is the result of the previous filter.
        Log.e("MyListAdapter", String.valueOf(groupList.size()));
        groupList.clear();
        if (query.isEmpty()) {
            // An empty query restores every original group, with its full service list, in the
            // original order.
            groupList.addAll(originalList);

        } else {

            for (ExpGroupInfo groupInfo : originalList) {
                ArrayList<ExpChildInfo> servicesList = groupInfo.getServicesList();
                ArrayList<ExpChildInfo> servicesList1 = new ArrayList<>();
                for (ExpChildInfo model : servicesList) {
                    if (model.name.toLowerCase().contains(query) || model.name.toLowerCase().contains(query)) {
                        servicesList1.add(model);
                    }
                }

                if (servicesList1.size() > 0) {
                    // A new ExpGroupInfo holds only the matching children, so the group objects in
                    // originalList keep their full lists. Groups with no match are left out, so
                    // group positions can shift.
                    groupList.add(new ExpGroupInfo(groupInfo.getName(), servicesList1));
                }
            }
        }
        Log.v("MyListAdapter", String.valueOf(groupList.size()));
        // Without this call the list would keep drawing from stale counts after groupList was
        // cleared and refilled.
        notifyDataSetChanged();

    }
}
