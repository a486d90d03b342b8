/*
 * Binds the five required views of activity_main (bottom navigation, constraint layout, nav host
 * container, tab layout and toolbar) to typed fields once, so callers reach them without looking
 * them up again. Both inflate overloads end in bind, which checks each id in turn and throws at
 * the first one it cannot find.
 */
package com.norlanor.norlanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.norlanor.norlanor.R;

/** View binding of res/layout/activity_main.xml, written as the generated ones are. */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull ConstraintLayout constraintLayout,
      @NonNull FragmentContainerView navHostFragment, @NonNull TabLayout tabLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.constraintLayout = constraintLayout;
    this.navHostFragment = navHostFragment;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards makes sure bind receives
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one shared error path, and id is set before
    // each lookup so it still holds the failing id there; if the nav host is absent, for example,
    // the block is left with id equal to nav_host_fragment.
    missingId: {
      id = R.id.bottomNavigationView;
      // findViewById searches rootView and its whole subtree for the id.
      BottomNavigationView bottomNavigationView = rootView.findViewById(id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = rootView.findViewById(id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast assumes the layout root is a
      // LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, bottomNavigationView,
          constraintLayout, navHostFragment, tabLayout, toolbar);
    }
    // getResourceName gives the full package:type/entry name, so a missing toolbar is reported as
    // com.norlanor.norlanor:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
