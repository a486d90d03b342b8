// Written by hand as view binding generates it, for res/layout/show_more_list_item.xml.
package com.norlanor.norlanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norlanor.norlanor.R;

/**
 * Holds the root and the icon, title, description and radio button of one show_more_list_item row.
 * Every field is final and filled once by bind.
 */
public final class ShowMoreListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final RadioButton radioButton;

  private ShowMoreListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView description, @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.description = description;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowMoreListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowMoreListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The row is inflated unattached so that root is the row itself, then added by hand. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.show_more_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowMoreListItemBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in a fixed order: icon, title, description, radio. The first one missing
    // breaks out with id naming it, and the later lookups are skipped. For example, if
    // more_item_title and more_item_radio are both absent, only more_item_title appears in the
    // message.
    missingId: {
    id = R.id.more_item_icon;
    ImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon == null) {
      break missingId;
    }

    id = R.id.more_item_title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      break missingId;
    }

    id = R.id.more_item_description;
    TextView description = ViewBindings.findChildViewById(rootView, id);
    if (description == null) {
      break missingId;
    }

    id = R.id.more_item_radio;
    RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
    if (radioButton == null) {
      break missingId;
    }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ShowMoreListItemBinding((LinearLayout) rootView, icon, title, description, radioButton);
    }
    // The failing id is turned into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
