/*
 * Links MyBioActivity's annotated fields, strings and click handlers to its layout, and releases
 * them again. The one-argument constructor binds against the window's decor view. The two-argument
 * constructor looks up each view by id and fails with the given description when a view is missing
 * or has the wrong type. It attaches debouncing listeners that call Submit and UploadPicture, and
 * reads four string resources into the activity. unbind undoes the view and listener links and may
 * run only once.
 */
package app.io.com.nickoftimepartner.activities;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.utils.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyBioActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * target is non-null only while bound; unbind sets it to null, and that is how a second unbind
   * is detected.
   */
  private MyBioActivity target;

  /**
   * The clicked views are kept here so unbind can remove their listeners; iconCam has no field in
   * the activity.
   */
  private View submitButtonView;
  private View iconCamView;

  @UiThread
  public MyBioActivity_ViewBinding(MyBioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBioActivity_ViewBinding(final MyBioActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.txtComments = Utils.findRequiredViewAsType(source, R.id.txtComments, "field 'txtComments'", EditText.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.rlMyBio = Utils.findRequiredViewAsType(source, R.id.rlMyBio, "field 'rlMyBio'", RelativeLayout.class);
    // submitButton is both a field and a click target, so it is looked up once, cast, and its
    // description names both uses.
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'Submit'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
    submitButtonView = view;
    // A debouncing listener ignores rapid repeated taps, so one fast double tap does not run
    // Submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Submit();
      }
    });
    target.partnerProfileImageView = Utils.findRequiredViewAsType(source, R.id.partnerProfileImageView, "field 'partnerProfileImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iconCam, "method 'UploadPicture'");
    iconCamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.UploadPicture();
      }
    });

    // The strings come from the source view's context resources and are not cleared by unbind.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.saving_bio = res.getString(R.string.saving_bio);
    target.error_about = res.getString(R.string.error_about);
    target.text_home_mybio = res.getString(R.string.text_home_mybio);
    target.success_saved_bio = res.getString(R.string.success_saved_bio);
  }

  @Override
  public void unbind() {
    MyBioActivity target = this.target;
    // Calling unbind a second time throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtComments = null;
    target.nameTextView = null;
    target.rlMyBio = null;
    target.submitButton = null;
    target.partnerProfileImageView = null;

    // Removing the listeners drops their references to target, which the anonymous listener
    // classes capture.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    iconCamView.setOnClickListener(null);
    iconCamView = null;

    // The parent unbind runs last, after this class's own bindings are cleared.
    super.unbind();
  }
}
