/*
 * Concrete crystal card binding with no bound values: invalidateAll sets the flag to 2 and
 * requests a rebind, executeBindings only clears it, and hasPendingBindings reports whether it is
 * nonzero. sViewsWithIds puts the two card views in slots 1 and 2 for mapBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ImageAndLabelBindingImpl extends ImageAndLabelBinding  {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362066, 1);
    sViewsWithIds.put(2131362065, 2);
  }

  public long mDirtyFlags;

  public ImageAndLabelBindingImpl(View root, ImageView crystalImage, TextView crystalName) {
    super(root, crystalImage, crystalName);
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
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
