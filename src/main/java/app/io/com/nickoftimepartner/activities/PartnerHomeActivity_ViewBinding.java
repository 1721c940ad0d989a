/*
 * Links PartnerHomeActivity's five label fields and five row click handlers to its layout, and
 * releases them again. The one-argument constructor binds against the window's decor view. The
 * two-argument constructor looks up each label by id, failing with the description if a view is
 * missing or of the wrong type. It then finds each row by id and attaches a debouncing listener
 * that calls the matching handler on target. unbind nulls the labels, removes every row listener
 * and may be called only once.
 */
package app.io.com.nickoftimepartner.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.utils.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PartnerHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * target stays non-null while bound, and unbind uses the null value to reject a second call.
   */
  private PartnerHomeActivity target;

  /**
   * The row views are kept only so unbind can remove their listeners, since the activity has no
   * fields for them.
   */
  private View businessView;
  private View staffView;
  private View portfolioView;
  private View submitInvoiceView;
  private View myBioView;

  @UiThread
  public PartnerHomeActivity_ViewBinding(PartnerHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerHomeActivity_ViewBinding(final PartnerHomeActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.businessTextView = Utils.findRequiredViewAsType(source, R.id.businessTextView, "field 'businessTextView'", TextView.class);
    target.staffTextView = Utils.findRequiredViewAsType(source, R.id.staffTextView, "field 'staffTextView'", TextView.class);
    // The field is spelled potfolioTextView while the id is portfolioTextView; the description
    // string uses the field name.
    target.potfolioTextView = Utils.findRequiredViewAsType(source, R.id.portfolioTextView, "field 'potfolioTextView'", TextView.class);
    target.bioTextView = Utils.findRequiredViewAsType(source, R.id.bioTextView, "field 'bioTextView'", TextView.class);
    target.submitInvoiceTextView = Utils.findRequiredViewAsType(source, R.id.submitInvoiceTextView, "field 'submitInvoiceTextView'", TextView.class);
    // Each row is looked up with findRequiredView, so a layout without rlBusiness, rlStaff,
    // rlPortfolio, rlSubmitInvoice or rlMyBio fails at bind time.
    view = Utils.findRequiredView(source, R.id.rlBusiness, "method 'Business'");
    businessView = view;
    // Every row uses the same debouncing listener, so a quick double tap starts its screen only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Business();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlStaff, "method 'Staff'");
    staffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Staff();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPortfolio, "method 'Portfolio'");
    portfolioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Portfolio();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSubmitInvoice, "method 'SubmitInvoice'");
    submitInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SubmitInvoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMyBio, "method 'MyBio'");
    myBioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.MyBio();
      }
    });
  }

  @Override
  public void unbind() {
    PartnerHomeActivity target = this.target;
    // A second unbind throws here before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.businessTextView = null;
    target.staffTextView = null;
    target.potfolioTextView = null;
    target.bioTextView = null;
    target.submitInvoiceTextView = null;

    // Removing the listeners drops the references to target that each anonymous listener holds.
    businessView.setOnClickListener(null);
    businessView = null;
    staffView.setOnClickListener(null);
    staffView = null;
    portfolioView.setOnClickListener(null);
    portfolioView = null;
    submitInvoiceView.setOnClickListener(null);
    submitInvoiceView = null;
    myBioView.setOnClickListener(null);
    myBioView = null;

    // The parent unbind runs after this class has cleared its own bindings.
    super.unbind();
  }
}
