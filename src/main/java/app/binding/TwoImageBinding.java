package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.f_2;

/**
 * Base for the layout with two images and a title; like the label binding, it declares no
 * variables.
 */
public abstract class TwoImageBinding extends f_2 {

  public static final int DEFAULT_VALUE = 0;

  public TwoImageBinding(View root, ImageView firstImageView, ImageView secondImageView,
      TextView titleText) {
    // It watches no observables, so only h0 ever marks this binding dirty.
    super(root, 0);
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.titleText = titleText;
  }

  public final ImageView firstImageView;

  public final ImageView secondImageView;

  public final TextView titleText;
}
