/*
 * Binds the fragment_my_collection layout: bind finds four views inside a LinearLayout root and
 * returns them in one holder, and inflate inflates the layout and hands its root to bind. A
 * missing view ends binding with a NullPointerException that names it. The one inflate method
 * takes the parent and the attach flag explicitly.
 */
package com.norlanor.norlanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norlanor.norlanor.R;

/** View binding of fragment_my_collection (written by hand as generated). */
public final class FragmentMyCollectionBinding implements ViewBinding {
  /**
   * Returned by getRoot; the other fields are views found within it.
   */
  private final LinearLayout rootView;

  public final LinearLayout llAddNewCrystal;

  public final RecyclerView rvMyCollection;

  public final LinearLayout layoutCollectionPlaceholder;

  public final TextView emptyMessage;

  private FragmentMyCollectionBinding(LinearLayout rootView, LinearLayout llAddNewCrystal,
      RecyclerView rvMyCollection, LinearLayout layoutCollectionPlaceholder, TextView emptyMessage) {
    this.rootView = rootView;
    this.llAddNewCrystal = llAddNewCrystal;
    this.rvMyCollection = rvMyCollection;
    this.layoutCollectionPlaceholder = layoutCollectionPlaceholder;
    this.emptyMessage = emptyMessage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentMyCollectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches in the step below, so parent here only gives the root its
    // layout params.
    View root = inflater.inflate(R.layout.fragment_my_collection, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMyCollectionBinding bind(View rootView) {
    // id is reassigned before each lookup, so the throw at the end reports the lookup that failed;
    // for example, if only emptyMessage is absent, id is R.id.emptyMessage.
    int id = R.id.llAddNewCrystal;
    LinearLayout llAddNewCrystal = ViewBindings.findChildViewById(rootView, id);
    if (llAddNewCrystal != null) {
      id = R.id.rvMyCollection;
      RecyclerView rvMyCollection = ViewBindings.findChildViewById(rootView, id);
      if (rvMyCollection != null) {
        id = R.id.layoutCollectionPlaceholder;
        LinearLayout placeholder = ViewBindings.findChildViewById(rootView, id);
        if (placeholder != null) {
          id = R.id.emptyMessage;
          TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
          if (emptyMessage != null) {
            // Innermost branch, reached only when all four lookups succeed; the cast requires a
            // LinearLayout root.
            return new FragmentMyCollectionBinding((LinearLayout) rootView, llAddNewCrystal,
                rvMyCollection, placeholder, emptyMessage);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
