/*
 * Declares the two views of the crystal card and builds its binding. inflate creates the card and
 * passes it to bind. bind collects the views through mapBindings into the slots set by
 * ImageAndLabelBindingImpl.sViewsWithIds, tags the root with the binding and invalidates it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norlanor.R;

public abstract class ImageAndLabelBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE = 0;

  public ImageAndLabelBinding(View root, ImageView crystalImage, TextView crystalName) {
    super(null, root, 0);
    this.crystalImage = crystalImage;
    this.crystalName = crystalName;
  }

  public final ImageView crystalImage;

  public final TextView crystalName;

  /** card_crystal inflated and bound (no generated mapper here: bind builds the binding). */
  @NonNull
  public static ImageAndLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root must be non-null when attachToRoot is true, because addView is called on it.
    View view = inflater.inflate(R.layout.card_crystal, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ImageAndLabelBinding bind(@NonNull View view) {
    // Three slots are requested; the image sits at index 2 and the name at index 1, as the id
    // table assigns.
    Object[] bindings = mapBindings(null, view, 3, null, ImageAndLabelBindingImpl.sViewsWithIds);
    ImageAndLabelBindingImpl binding = new ImageAndLabelBindingImpl(view, (ImageView) bindings[2],
        (TextView) bindings[1]);
    binding.mDirtyFlags = -1L;
    // Storing the binding under R.id.dataBinding lets data binding's lookup return it for this
    // view later.
    view.setTag(R.id.dataBinding, binding);
    binding.invalidateAll();
    return binding;
  }
}
