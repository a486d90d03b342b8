// Written by hand as view binding generates it, for res/layout/fragment_guides.xml.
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
 * Wraps the FrameLayout root of fragment_guides and the one RecyclerView it must contain; only
 * bind builds instances, and both inflate overloads call it.
 */
public final class FragmentGuidesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewGuides;

  private FragmentGuidesBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerViewGuides) {
    this.rootView = rootView;
    this.recyclerViewGuides = recyclerViewGuides;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuidesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuidesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here, so a given parent is used only to work out the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_guides, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, addView is called on null and throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuidesBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still set to R.id.recycler_view_guides,
    // and the code after the block names it in the exception.
    missingId: {
    id = R.id.recycler_view_guides;
    // Looks through the child views of rootView and their descendants.
    RecyclerView recyclerViewGuides = ViewBindings.findChildViewById(rootView, id);
    if (recyclerViewGuides == null) {
      break missingId;
    }

      // Casting fails with ClassCastException unless rootView is a FrameLayout.
      return new FragmentGuidesBinding((FrameLayout) rootView, recyclerViewGuides);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
