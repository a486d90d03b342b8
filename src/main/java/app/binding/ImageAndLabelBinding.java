// The crystal card binding (res/layout/card_crystal.xml), written as view binding generates it.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norlanor.norlanor.R;

public final class ImageAndLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView crystalImage;

  @NonNull
  public final TextView crystalName;

  private ImageAndLabelBinding(@NonNull LinearLayout rootView, @NonNull ImageView crystalImage, @NonNull TextView crystalName) {
    this.rootView = rootView;
    this.crystalImage = crystalImage;
    this.crystalName = crystalName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageAndLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageAndLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_crystal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageAndLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
    id = R.id.crystal_image;
    ImageView crystalImage = ViewBindings.findChildViewById(rootView, id);
    if (crystalImage == null) {
      break missingId;
    }

    id = R.id.crystal_name;
    TextView crystalName = ViewBindings.findChildViewById(rootView, id);
    if (crystalName == null) {
      break missingId;
    }

      return new ImageAndLabelBinding((LinearLayout) rootView, crystalImage, crystalName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
