/*
 * Connects LoginActivity to its layout. It fills the container, button and two edit text fields,
 * and attaches a debouncing click listener on the login button that calls Login. One lookup of the
 * button serves both the field and the click listener, and the button is stored so that unbind can
 * detach the listener. All four views are required, so the content view must be set before
 * construction. unbind nulls the fields and the listener once; a second call throws.
 */
package app.io.com.nickoftimepartner.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.utils.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  private View view2131230968;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.rlLogin = Utils.findRequiredViewAsType(source, R.id.rlLogin, "field 'rlLogin'", RelativeLayout.class);
    View view;
    // The looked-up view is assigned to view inside the call, so the same instance is cast into
    // the field and receives the click listener below.
    target.loginButton = Utils.castView(view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'Login'"), R.id.loginButton, "field 'loginButton'", Button.class);
    view2131230968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Login();
      }
    });
    // Both edit texts are bound after the listener, but all lookups finish inside the constructor,
    // before any click can reach Login.
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // The target is nulled right after this check, so calling unbind twice fails here rather than
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLogin = null;
    target.loginButton = null;
    target.emailEditText = null;
    target.passwordEditText = null;

    view2131230968.setOnClickListener(null);
    view2131230968 = null;

    super.unbind();
  }
}
