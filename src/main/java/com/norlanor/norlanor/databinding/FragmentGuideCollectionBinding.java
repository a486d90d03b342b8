// Written by hand as view binding generates it, for res/layout/fragment_guide_collection.xml.
package com.norlanor.norlanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norlanor.norlanor.R;

/**
 * Holds the FrameLayout root of fragment_guide_collection and its one RecyclerView; the
 * constructor is private, so every instance comes from bind, which both inflate overloads end in.
 */
public final class FragmentGuideCollectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerGuides;

  private FragmentGuideCollectionBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerGuides) {
    this.rootView = rootView;
    this.recyclerGuides = recyclerGuides;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no container to build layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached; a given parent only supplies the root's layout params, and
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_guide_collection, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent there throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideCollectionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so breaking out of this block leaves id on the view
    // that was not found.
    missingId: {
    id = R.id.recycler_guides;
    // findChildViewById searches the root's children and their descendants, not the root itself.
    RecyclerView recyclerGuides = ViewBindings.findChildViewById(rootView, id);
    if (recyclerGuides == null) {
      break missingId;
    }

      // Throws ClassCastException if the view passed in is not a FrameLayout.
      return new FragmentGuideCollectionBinding((FrameLayout) rootView, recyclerGuides);
    }
    // Turns the int ID into its resource name, such as package:id/recycler_guides, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
