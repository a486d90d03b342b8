// Written by hand as view binding generates it, for res/layout/edit_account.xml.
package com.norlanor.norlanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norlanor.norlanor.R;

/**
 * Binds the seven required views of edit_account: the email, current-password and new-password
 * inputs, each with its TextInputLayout, and the save button.
 */
public final class EditAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout newPasswordLayout;

  @NonNull
  public final TextInputEditText newPasswordInput;

  @NonNull
  public final Button saveButton;

  private EditAccountBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText emailInput, @NonNull TextInputLayout passwordLayout, @NonNull TextInputEditText passwordInput, @NonNull TextInputLayout newPasswordLayout, @NonNull TextInputEditText newPasswordInput, @NonNull Button saveButton) {
    this.rootView = rootView;
    this.emailLayout = emailLayout;
    this.emailInput = emailInput;
    this.passwordLayout = passwordLayout;
    this.passwordInput = passwordInput;
    this.newPasswordLayout = newPasswordLayout;
    this.newPasswordInput = newPasswordInput;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached and then adding the view keeps bind working on the layout root; with
    // attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.edit_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAccountBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block to the shared error below, with id
    // still set to the view that failed; if only new_password_input is absent, for example, the
    // first five lookups pass and the error names new_password_input.
    missingId: {
    id = R.id.email_layout;
    // Each layout is looked up before its input, so when both are absent the layout is the one
    // reported.
    TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
    if (emailLayout == null) {
      break missingId;
    }

    id = R.id.email_input;
    TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
    if (emailInput == null) {
      break missingId;
    }

    id = R.id.password_layout;
    TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
    if (passwordLayout == null) {
      break missingId;
    }

    id = R.id.password_input;
    TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
    if (passwordInput == null) {
      break missingId;
    }

    id = R.id.new_password_layout;
    TextInputLayout newPasswordLayout = ViewBindings.findChildViewById(rootView, id);
    if (newPasswordLayout == null) {
      break missingId;
    }

    id = R.id.new_password_input;
    TextInputEditText newPasswordInput = ViewBindings.findChildViewById(rootView, id);
    if (newPasswordInput == null) {
      break missingId;
    }

    id = R.id.save_button;
    Button saveButton = ViewBindings.findChildViewById(rootView, id);
    if (saveButton == null) {
      break missingId;
    }

      // Reached only when all seven lookups succeeded; the cast assumes the layout root is a
      // LinearLayout.
      return new EditAccountBinding((LinearLayout) rootView, emailLayout, emailInput, passwordLayout, passwordInput, newPasswordLayout, newPasswordInput, saveButton);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
