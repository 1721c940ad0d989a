/*
 * Connects ConfirmActivity's annotated fields and its book-button handler to views found under a
 * source view, and undoes that in unbind. The one-argument constructor uses the window's decor
 * view as the source. The two-argument constructor finds each required view by id, casts it, and
 * attaches a debouncing click listener that calls Book. unbind clears the fields and the listener
 * and may run only once; a second call throws.
 */
package app.io.com.nickoftimepartner.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.utils.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConfirmActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ConfirmActivity target;

  /**
   * Holds the book button so that unbind can remove its listener.
   */
  private View view2131755228;

  @UiThread
  public ConfirmActivity_ViewBinding(ConfirmActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmActivity_ViewBinding(final ConfirmActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has the wrong type; the quoted
    // string names the field in that error.
    target.rlConfirm = Utils.findRequiredViewAsType(source, R.id.rlConfirm, "field 'rlConfirm'", RelativeLayout.class);
    target.usernameEditText = Utils.findRequiredViewAsType(source, R.id.usernameEditText, "field 'usernameEditText'", EditText.class);
    target.phonedEditText = Utils.findRequiredViewAsType(source, R.id.phonedEditText, "field 'phonedEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bookButton, "method 'Book'");
    view2131755228 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not call Book
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Book();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmActivity target = this.target;
    // A null target marks that unbinding already happened.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlConfirm = null;
    target.usernameEditText = null;
    target.phonedEditText = null;

    view2131755228.setOnClickListener(null);
    view2131755228 = null;

    // The superclass releases BaseActivity's own bindings, after this class's fields are cleared.
    super.unbind();
  }
}
