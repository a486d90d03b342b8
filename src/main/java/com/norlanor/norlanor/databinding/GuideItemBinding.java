// Written by hand as view binding generates it, for res/layout/guide_item.xml.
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
 * Holds the LinearLayout root of guide_item and five required child views; bind is the only
 * builder, and every inflate overload ends in it.
 */
public final class GuideItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Filled from R.id.guide_title.
   */
  @NonNull
  public final TextView paceRadio;

  /**
   * Filled from R.id.guide_call_to_action.
   */
  @NonNull
  public final TextView header;

  /**
   * Filled from R.id.guide_description.
   */
  @NonNull
  public final TextView content;

  /**
   * Plain View type: whatever view has R.id.guide_divider is accepted.
   */
  @NonNull
  public final View divider;

  private GuideItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView paceRadio, @NonNull TextView header, @NonNull TextView content, @NonNull View divider) {
    this.rootView = rootView;
    this.image = image;
    this.paceRadio = paceRadio;
    this.header = header;
    this.content = content;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // Never attaches; parent gives layout params only.
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static GuideItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation stays detached; attachToParent is acted on below.
    View root = inflater.inflate(R.layout.guide_item, parent, false);
    if (attachToParent) {
      // NullPointerException here if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideItemBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in field order, and the first null breaks out with its ID left in id; for
    // example, with guide_call_to_action absent, id is R.id.guide_call_to_action, and
    // guide_description and guide_divider are never searched.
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

    id = R.id.guide_call_to_action;
    TextView header = ViewBindings.findChildViewById(rootView, id);
    if (header == null) {
      break missingId;
    }

    id = R.id.guide_description;
    TextView content = ViewBindings.findChildViewById(rootView, id);
    if (content == null) {
      break missingId;
    }

    id = R.id.guide_divider;
    View divider = ViewBindings.findChildViewById(rootView, id);
    if (divider == null) {
      break missingId;
    }

      // Reached only with all five views; the cast needs a LinearLayout root.
      return new GuideItemBinding((LinearLayout) rootView, image, paceRadio, header, content, divider);
    }
    // Converts the failed ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
