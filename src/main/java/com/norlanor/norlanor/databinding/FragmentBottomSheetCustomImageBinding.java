package com.norlanor.norlanor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_bottom_sheet_custom_image (written by hand): the three rows camera,
 * choose image and featured image, bound by the sheet itself.
 */
public final class FragmentBottomSheetCustomImageBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout firstChild;

  public final LinearLayout secondChild;

  public final LinearLayout thirdChild;

  public FragmentBottomSheetCustomImageBinding(LinearLayout rootView, LinearLayout firstChild,
      LinearLayout secondChild, LinearLayout thirdChild) {
    this.rootView = rootView;
    this.firstChild = firstChild;
    this.secondChild = secondChild;
    this.thirdChild = thirdChild;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
