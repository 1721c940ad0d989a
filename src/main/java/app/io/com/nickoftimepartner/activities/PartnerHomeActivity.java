/*
 * The partner's home menu, where each of five rows opens a screen: business, staff, portfolio,
 * invoice submission and bio. onCreate inflates the layout, binds the views, sets a centred title
 * with up navigation turned off and makes each row label bold. Each click handler starts its
 * activity with translateBundle as the start options.
 */
package app.io.com.nickoftimepartner.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.utils.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

@SuppressLint("NewApi")
public class PartnerHomeActivity extends BaseActivity {

    @BindView(R.id.businessTextView)
    TextView businessTextView;
    @BindView(R.id.staffTextView)
    TextView staffTextView;
    @BindView(R.id.portfolioTextView)
    TextView potfolioTextView;
    @BindView(R.id.bioTextView)
    TextView bioTextView;
    @BindView(R.id.submitInvoiceTextView)
    TextView submitInvoiceTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_home);
        // activity has to be set before any click, because each handler uses it as the Intent's
        // context.
        activity = this;
        ButterKnife.bind(this);
        SetCenterActionBarTitle(text_title_home);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        changeFonts();
    }


    /**
     * Only the labels get the bold typeface; clicks go to the surrounding rl* rows, which are not
     * fields here.
     */
    private void changeFonts() {
        businessTextView.setTypeface(boldText());
        staffTextView.setTypeface(boldText());
        potfolioTextView.setTypeface(boldText());
        bioTextView.setTypeface(boldText());
        submitInvoiceTextView.setTypeface(boldText());
    }

    @OnClick(R.id.rlBusiness)
    void Business() {
        // translateBundle is passed as the options bundle for starting the activity, and every row
        // on this screen uses the same one.
        startActivity(new Intent(activity, BusinessActivity.class), translateBundle);
    }

    @OnClick(R.id.rlStaff)
    void Staff() {
        // The staff row opens the staff list; a member's details lead on to BookingsActivity.
        startActivity(new Intent(activity, StaffListActivity.class), translateBundle);
    }

    @OnClick(R.id.rlPortfolio)
    void Portfolio() {
        startActivity(new Intent(activity, PortfolioActivity.class), translateBundle);
    }

    @OnClick(R.id.rlSubmitInvoice)
    void SubmitInvoice() {
        startActivity(new Intent(activity, SubmitInvoiceActivity.class), translateBundle);
    }

    @OnClick(R.id.rlMyBio)
    void MyBio() {
        startActivity(new Intent(activity, MyBioActivity.class), translateBundle);
    }

}
