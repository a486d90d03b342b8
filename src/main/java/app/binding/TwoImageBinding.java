// The guide card binding (res/layout/card_guide.xml; the layout and sw600dp variants were one binding), written as view binding generates it.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norlanor.norlanor.R;

/**
 * Holds the guide card's root and three child views, found once by bind; unlike the data-binding
 * classes, it keeps no dirty state.
 */
public final class TwoImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageGuideCollection;

  @NonNull
  public final TextView textGuideName;

  @NonNull
  public final ImageView imageGuideLockKey;

  /**
   * Private, so bindings come only from inflate or bind.
   */
  private TwoImageBinding(@NonNull CardView rootView, @NonNull ImageView imageGuideCollection, @NonNull TextView textGuideName, @NonNull ImageView imageGuideLockKey) {
    this.rootView = rootView;
    this.imageGuideCollection = imageGuideCollection;
    this.textGuideName = textGuideName;
    this.imageGuideLockKey = imageGuideLockKey;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a parent at inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_guide, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoImageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view; the lookups run collection image, then name, then lock key.
    missingId: {
    id = R.id.image_guide_collection;
    // findChildViewById searches the root's children, not the root itself.
    ImageView imageGuideCollection = ViewBindings.findChildViewById(rootView, id);
    if (imageGuideCollection == null) {
      break missingId;
    }

    id = R.id.text_guide_name;
    TextView textGuideName = ViewBindings.findChildViewById(rootView, id);
    if (textGuideName == null) {
      break missingId;
    }

    id = R.id.image_guide_lock_key;
    ImageView imageGuideLockKey = ViewBindings.findChildViewById(rootView, id);
    if (imageGuideLockKey == null) {
      break missingId;
    }

      // The root is cast to CardView, so the card layout's top view must be one.
      return new TwoImageBinding((CardView) rootView, imageGuideCollection, textGuideName, imageGuideLockKey);
    }
    // getResourceName turns the id into its package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
