/*
 * Binds one row layout, list_item_my_collection: bind finds an ImageView and a TextView inside a
 * LinearLayout root, and the single inflate method inflates the row and passes its root to bind.
 */
package com.norlanor.norlanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norlanor.norlanor.R;

/** View binding of list_item_my_collection, one row of My collection (written by hand). */
public final class ListItemMyCollectionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView crystalImage;

  public final TextView crystalName;

  private ListItemMyCollectionBinding(LinearLayout rootView, ImageView crystalImage, TextView crystalName) {
    this.rootView = rootView;
    this.crystalImage = crystalImage;
    this.crystalName = crystalName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListItemMyCollectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Detached inflation; parent supplies layout params only.
    View root = inflater.inflate(R.layout.list_item_my_collection, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemMyCollectionBinding bind(View rootView) {
    // id is updated before each lookup, so the final throw names whichever lookup failed; if
    // crystalImage is missing, crystalName is never looked up.
    int id = R.id.crystalImage;
    ImageView crystalImage = ViewBindings.findChildViewById(rootView, id);
    if (crystalImage != null) {
      id = R.id.crystalName;
      TextView crystalName = ViewBindings.findChildViewById(rootView, id);
      if (crystalName != null) {
        // The cast requires a LinearLayout root.
        return new ListItemMyCollectionBinding((LinearLayout) rootView, crystalImage, crystalName);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
