// Written by hand as view binding generates it, for res/layout/show_more_list_header.xml.
package com.norlanor.norlanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norlanor.norlanor.R;

/**
 * Holds the root LinearLayout and the title TextView of show_more_list_header. Instances come only
 * from bind, so both views are known to be present.
 */
public final class ShowMoreListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private ShowMoreListHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowMoreListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowMoreListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than parent, so
    // bind works on the header itself. When attachToParent is true, parent must not be null,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.show_more_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowMoreListHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets the missing-view check jump past the constructor to the single throw,
    // with id still holding the view that was not found.
    missingId: {
    id = R.id.more_header_title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      break missingId;
    }

      // The cast assumes the layout's root is a LinearLayout; any other root fails with
      // ClassCastException.
      return new ShowMoreListHeaderBinding((LinearLayout) rootView, title);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
