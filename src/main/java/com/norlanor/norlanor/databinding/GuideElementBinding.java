// Written by hand as view binding generates it, for res/layout/guide_element.xml.
package com.norlanor.norlanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norlanor.norlanor.R;

/**
 * Holds the LinearLayout root of guide_element with an image, two text views and a divider;
 * instances come only from bind.
 */
public final class GuideElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Filled from R.id.guide_title, not from an ID matching the field name.
   */
  @NonNull
  public final TextView paceRadio;

  @NonNull
  public final TextView guideDescription;

  /**
   * Typed as plain View, so any view type under R.id.guide_divider is accepted.
   */
  @NonNull
  public final View divider;

  private GuideElementBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView paceRadio, @NonNull TextView guideDescription, @NonNull View divider) {
    this.rootView = rootView;
    this.image = image;
    this.paceRadio = paceRadio;
    this.guideDescription = guideDescription;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Two-argument form: uses parent for layout params but never attaches, leaving attaching to the
   * caller.
   */
  @NonNull
  public static GuideElementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static GuideElementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; the flag is applied by the addView below.
    View root = inflater.inflate(R.layout.guide_element, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideElementBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id holding that lookup's ID; for example, if the image and
    // title exist but guide_description does not, the message names guide_description and the
    // divider is never searched.
    missingId: {
    id = R.id.guide_image;
    ImageView image = ViewBindings.findChildViewById(rootView, id);
    if (image == null) {
      break missingId;
    }

    id = R.id.guide_title;
    TextView paceRadio = ViewBindings.findChildViewById(rootView, id);
    if (paceRadio == null) {
      break missingId;
    }

    id = R.id.guide_description;
    TextView guideDescription = ViewBindings.findChildViewById(rootView, id);
    if (guideDescription == null) {
      break missingId;
    }

    id = R.id.guide_divider;
    View divider = ViewBindings.findChildViewById(rootView, id);
    if (divider == null) {
      break missingId;
    }

      // All four views found; the cast throws ClassCastException unless the root is a
      // LinearLayout.
      return new GuideElementBinding((LinearLayout) rootView, image, paceRadio, guideDescription, divider);
    }
    // Resource name of the missing ID, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
