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
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Only bit 2 is ever set; it makes hasPendingBindings report the initial refresh once.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected final void executeBindings() {
    // Nothing is bound; clearing the flag ends the pending state that hasPendingBindings reports.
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
