// Written by hand as view binding generates it, for res/layout/fragment_notification.xml.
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
import com.norlanor.norlanor.R;

/**
 * Binds fragment_notification: a LinearLayout root and two required buttons, found by bind, which
 * every inflate overload calls.
 */
public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button allowButton;

  @NonNull
  public final Button skipAllowNotificationButton;

  private FragmentNotificationBinding(@NonNull LinearLayout rootView, @NonNull Button allowButton, @NonNull Button skipAllowNotificationButton) {
    this.rootView = rootView;
    this.allowButton = allowButton;
    this.skipAllowNotificationButton = skipAllowNotificationButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root is returned on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach; the flag is handled by the addView below, after
    // the root has been built against parent's layout params.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id before searching; breaking out keeps that ID for the message
    // built after the block.
    missingId: {
    id = R.id.allow_button;
    Button allowButton = ViewBindings.findChildViewById(rootView, id);
    if (allowButton == null) {
      break missingId;
    }

    // Looked up only after allow_button is found, so if both are missing the error names
    // allow_button.
    id = R.id.skip_allow_notification_button;
    Button skipAllowNotificationButton = ViewBindings.findChildViewById(rootView, id);
    if (skipAllowNotificationButton == null) {
      break missingId;
    }

      // Throws ClassCastException unless rootView is a LinearLayout.
      return new FragmentNotificationBinding((LinearLayout) rootView, allowButton, skipAllowNotificationButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
