/*
 * Connects ImageViewActivity to its layout. It looks up the image view and three clickable views,
 * and attaches debouncing click listeners that call the activity's Save, Gallery and Camera
 * methods. It keeps each clicked view so that unbind can detach its listener. Construct it only
 * after the activity's content view is set, because each lookup is required to find its id. unbind
 * works once; after that the target is null and a second call throws.
 */
package app.io.com.nickoftimepartner.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.utils.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ImageViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ImageViewActivity target;

  private View view2131230900;

  private View view2131230941;

  private View view2131230897;

  @UiThread
  public ImageViewActivity_ViewBinding(ImageViewActivity target) {
    // The window's decor view is used as the root, so the id lookups search the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageViewActivity_ViewBinding(final ImageViewActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // A missing id or a wrong view type fails here instead of leaving the field null.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'mImageView'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'Save'");
    // Kept so that unbind can remove this listener later.
    view2131230900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Save();
      }
    });
    view = Utils.findRequiredView(source, R.id.gallery_lay, "method 'Gallery'");
    view2131230941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Gallery();
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_lay, "method 'Camera'");
    view2131230897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Camera();
      }
    });
  }

  @Override
  public void unbind() {
    ImageViewActivity target = this.target;
    // The target is nulled first, so a repeated unbind reaches this check and throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;

    view2131230900.setOnClickListener(null);
    view2131230900 = null;
    view2131230941.setOnClickListener(null);
    view2131230941 = null;
    view2131230897.setOnClickListener(null);
    view2131230897 = null;

    // The base class is unbound last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
