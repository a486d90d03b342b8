/*
 * Tracks a single flag for the guide card and binds no values: h0 stores 1 and then calls k0, c0
 * resets it to 0, and f0 returns true while it is nonzero. The id table assigns three view ids to
 * slots 1 to 3.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class TwoImageBindingImplAlt extends TwoImageBinding  {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362629, 1);
    sViewsWithIds.put(2131362241, 2);
    sViewsWithIds.put(2131362242, 3);
  }

  public long mDirtyFlags;

  public TwoImageBindingImplAlt(View root, ImageView firstImageView, ImageView secondImageView,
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
