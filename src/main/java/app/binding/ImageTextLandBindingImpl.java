/*
 * Runs the same card binding logic for another layout variant. setImage and setText keep the
 * value, OR in bit 1 or bit 2, notify observers and request a rebind, and executeBindings applies
 * only what the collected bits select.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ImageTextLandBindingImpl extends ImageTextBinding  {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362110, 3);
    sViewsWithIds.put(2131362248, 4);
  }

  // bit 1: image, bit 2: text, bit 4: everything
  public long mDirtyFlags;

  public ImageTextLandBindingImpl(View root, ImageView imageView, AppCompatImageView appCompatImage,
      ConstraintLayout rootLayout, TextView textView) {
    super(root, imageView, appCompatImage, rootLayout, textView);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // The value 4 is the all-fields bit, so the next executeBindings pushes the image and the text.
      mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public final void setImage(Drawable imageDrawable) {
    this.imageDrawable = imageDrawable;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // notifyChange comes before requestRebind, so observers of this binding hear of the change
    // before the views update.
    notifyChange();
    super.requestRebind();
  }

  @Override
  public final void setText(String text) {
    this.text = text;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyChange();
    super.requestRebind();
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Reading and zeroing together means two setters before one pass merge: setImage then
      // setText leave 3, and one pass applies both.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Drawable imageDrawable = this.imageDrawable;
    String text = this.text;
    // Example: after invalidateAll the flags are 4; 4 & 5 and 4 & 6 are both nonzero, so both
    // views are refreshed even if no setter ran.
    if ((dirtyFlags & 0x5L) != 0) {
      this.imageView.setImageDrawable(imageDrawable);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.textView, text);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
