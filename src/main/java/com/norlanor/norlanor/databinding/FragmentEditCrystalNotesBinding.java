/*
 * Wraps fragment_edit_crystal_notes, whose LinearLayout root holds one required EditText,
 * notesInput. inflate inflates unattached, adds the view to the parent when asked and then calls
 * bind. bind throws NullPointerException with the full resource name if notesInput is absent;
 * otherwise it casts the root to LinearLayout.
 */
package com.norlanor.norlanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norlanor.norlanor.R;

/** View binding of fragment_edit_crystal_notes (written by hand as generated). */
public final class FragmentEditCrystalNotesBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText notesInput;

  private FragmentEditCrystalNotesBinding(LinearLayout rootView, EditText notesInput) {
    this.rootView = rootView;
    this.notesInput = notesInput;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists, so callers always pass a parent and a flag; with
   * attachToParent true and a null parent, addView throws NullPointerException.
   */
  public static FragmentEditCrystalNotesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_crystal_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEditCrystalNotesBinding bind(View rootView) {
    EditText notesInput = ViewBindings.findChildViewById(rootView, R.id.notesInput);
    if (notesInput == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.notesInput)));
    }
    return new FragmentEditCrystalNotesBinding((LinearLayout) rootView, notesInput);
  }
}
