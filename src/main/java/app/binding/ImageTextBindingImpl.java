/*
 * Pushes a card's drawable and label into its views only when they are marked dirty. The setters
 * store the value, set their bit and request a rebind. executeBindings takes and clears the flags,
 * then updates the image when bit 1 or 4 is set and the text when bit 2 or 4 is set.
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

public final class ImageTextBindingImpl extends ImageTextBinding  {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362110, 3);
    sViewsWithIds.put(2131362248, 4);
  }

  // bit 1: image, bit 2: text, bit 4: everything
  public long mDirtyFlags;

  public ImageTextBindingImpl(View root, ImageView imageView, AppCompatImageView appCompatImage,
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
      // Bit 4 forces both branches in executeBindings, so every field is pushed again whether or not a setter
      // ran.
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
      // Snapshot and clear in one locked step, so a setter that runs after this point marks the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Drawable imageDrawable = this.imageDrawable;
    String text = this.text;
    // Mask 5 means image or all: after only setText the flags are 2, and 2 & 5 is 0, so the image
    // is left alone while 2 & 6 pushes the text.
    if ((dirtyFlags & 0x5L) != 0) {
      this.imageView.setImageDrawable(imageDrawable);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // The adapter leaves the TextView untouched when the new text equals what it already shows.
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
