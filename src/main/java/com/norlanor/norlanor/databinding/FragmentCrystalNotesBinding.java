/*
 * Groups the notes screen's ScrollView root with its notes input, title input and last-edited
 * label, built through the public constructor. No lookup or null check happens here, so whoever
 * calls the constructor must pass every view.
 */
package com.norlanor.norlanor.databinding;

import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** View binding of fragment_crystal_notes (written by hand); the fragment binds it itself. */
public final class FragmentCrystalNotesBinding implements ViewBinding {
  private final ScrollView rootView;

  public final EditText notesInput;

  public final EditText titleEditText;

  public final TextView lastEditedText;

  public FragmentCrystalNotesBinding(ScrollView rootView, EditText notesInput, EditText titleEditText,
      TextView lastEditedText) {
    this.rootView = rootView;
    this.notesInput = notesInput;
    this.titleEditText = titleEditText;
    this.lastEditedText = lastEditedText;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }
}
