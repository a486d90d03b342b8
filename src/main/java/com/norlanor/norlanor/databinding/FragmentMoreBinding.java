// Written by hand as view binding generates it, for res/layout/fragment_more.xml.
package com.norlanor.norlanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norlanor.norlanor.R;

/**
 * Ties the LinearLayout root of fragment_more to its progress bar, RecyclerView and button; bind
 * requires all three and is the only way to build an instance.
 */
public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBarMore;

  @NonNull
  public final RecyclerView recyclerViewMore;

  @NonNull
  public final AppCompatButton buttonMore;

  private FragmentMoreBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBarMore, @NonNull RecyclerView recyclerViewMore, @NonNull AppCompatButton buttonMore) {
    this.rootView = rootView;
    this.progressBarMore = progressBarMore;
    this.recyclerViewMore = recyclerViewMore;
    this.buttonMore = buttonMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached; parent only shapes its layout params, and attaching is left
    // to the flag check below.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first one that returns null ends the block, leaving its
    // ID in id.
    missingId: {
    id = R.id.progress_bar_more;
    ProgressBar progressBarMore = ViewBindings.findChildViewById(rootView, id);
    if (progressBarMore == null) {
      break missingId;
    }

    // Example: if the progress bar is found but this lookup returns null, id is
    // R.id.recycler_view_more at the break, and the message names that view, not the button.
    id = R.id.recycler_view_more;
    RecyclerView recyclerViewMore = ViewBindings.findChildViewById(rootView, id);
    if (recyclerViewMore == null) {
      break missingId;
    }

    id = R.id.button_more;
    AppCompatButton buttonMore = ViewBindings.findChildViewById(rootView, id);
    if (buttonMore == null) {
      break missingId;
    }

      // Reached only when all three views exist; the cast throws ClassCastException unless the
      // root is a LinearLayout.
      return new FragmentMoreBinding((LinearLayout) rootView, progressBarMore, recyclerViewMore, buttonMore);
    }
    // getResourceName gives the full name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
