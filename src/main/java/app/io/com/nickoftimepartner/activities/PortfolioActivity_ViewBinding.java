/*
 * Butter Knife binding for PortfolioActivity. The base binding is set up first, then the
 * constructor looks up the three views by id and fails on a view that is missing or of the wrong
 * type. unbind clears these fields before the base class clears its own.
 */
package app.io.com.nickoftimepartner.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.utils.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Assigns PortfolioActivity's three views from the window's decor view.
 */
public class PortfolioActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PortfolioActivity target;

  @UiThread
  public PortfolioActivity_ViewBinding(PortfolioActivity target) {
    // Binding against the decor view finds views anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PortfolioActivity_ViewBinding(PortfolioActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.rlPortfolio = Utils.findRequiredViewAsType(source, R.id.rlPortfolio, "field 'rlPortfolio'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.avLoading = Utils.findRequiredViewAsType(source, R.id.avLoading, "field 'avLoading'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    PortfolioActivity target = this.target;
    // target is cleared by the first unbind, so a second call throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPortfolio = null;
    target.recyclerView = null;
    target.avLoading = null;

    super.unbind();
  }
}
