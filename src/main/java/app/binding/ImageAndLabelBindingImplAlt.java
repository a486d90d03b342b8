package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Same layout contract as ImageAndLabelBindingImpl; the id map and flag value must stay identical.
 */
public final class ImageAndLabelBindingImplAlt extends ImageAndLabelBinding  {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362066, 1);
    sViewsWithIds.put(2131362065, 2);
  }

  public long mDirtyFlags;

  public ImageAndLabelBindingImplAlt(View root, ImageView imageView, TextView labelText) {
    super(root, imageView, labelText);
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
      // Only bit 2 is ever set; it makes f0 report the initial refresh once.
      mDirtyFlags = 2;
    }
    k0();
  }

  @Override
  public final void c0() {
    // Nothing is bound; this clearing of the flag ends the pending state that f0 reports.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
