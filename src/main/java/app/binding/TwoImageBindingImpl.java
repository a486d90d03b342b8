/*
 * Keeps one flag for the guide card with nothing bound: h0 sets it to 1 and calls k0, c0 clears
 * it, and f0 reports whether it is nonzero. sViewsWithIds gives three view ids the slots 1, 2 and
 * 3.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class TwoImageBindingImpl extends TwoImageBinding  {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362629, 1);
    sViewsWithIds.put(2131362241, 2);
    sViewsWithIds.put(2131362242, 3);
  }

  public long mDirtyFlags;

  public TwoImageBindingImpl(View root, ImageView firstImageView, ImageView secondImageView,
      TextView titleText) {
    super(root, firstImageView, secondImageView, titleText);
  }

  @Override
  public final boolean f0() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final void h0() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    k0();
  }

  @Override
  public final void c0() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
