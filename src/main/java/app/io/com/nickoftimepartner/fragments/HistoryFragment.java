/*
 * Gives the History tab a vertical list. onCreateView inflates fragment_history, binds
 * recyclerview through ButterKnife, and gives it a LinearLayoutManager so rows stack top to
 * bottom. recyclerview stays null until onCreateView has run, so any adapter or data must be set
 * on it after that point.
 */
package app.io.com.nickoftimepartner.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.dataModel.HistoryData;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

/**
 * The History tab of BookingsActivity: past bookings. BookingsActivity fills historyList and sets
 * a HistoryCustomAdapter on recyclerview.
 */
public class HistoryFragment extends Fragment {

    private View rootView;
    /**
     * Public and not set here, so it stays null until code outside this fragment assigns it.
     */
    public List<HistoryData> historyList;

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;

    /**
     * The framework re-creates fragments through this no-argument constructor, so state must not
     * be passed in through constructor arguments.
     */
    public HistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_history, container, false);
        // Must follow inflate, because the binding looks recyclerview up inside rootView.
        ButterKnife.bind(this, rootView);
        // Without a layout manager, a RecyclerView lays out no rows.
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        return rootView;
    }
}
