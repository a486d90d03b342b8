/*
 * Base binding for an included item card with an icon and a label. Subclasses store a drawable and
 * a string through setImage and setText and push them to imageView and textView. bind builds the
 * concrete ImageTextBindingImpl from a card's root and queues a first pass that pushes both
 * fields.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norlanor.R;

public abstract class ImageTextBinding extends ViewDataBinding {

  public ImageTextBinding(View root, ImageView imageView, AppCompatImageView appCompatImage,
      ConstraintLayout rootLayout, TextView textView) {
    super((Object) null, root, 0);
    this.imageView = imageView;
    this.appCompatImage = appCompatImage;
    this.rootLayout = rootLayout;
    this.textView = textView;
  }

  public final ImageView imageView;

  public final AppCompatImageView appCompatImage;

  public final ConstraintLayout rootLayout;

  public final TextView textView;

  /**
   * Both start null, so a pass run before any setter clears the image and the label.
   */
  public Drawable imageDrawable;

  public String text;

  public abstract void setImage(Drawable imageDrawable);

  public abstract void setText(String text);

  /** Binds an included card_add_crystal_collection_item (written by hand; no mapper runs). */
  public static ImageTextBinding bind(View view) {
    // The root itself is cast to ConstraintLayout, so the included card's top view must be one, or
    // the cast throws.
    ImageTextBinding binding = new ImageTextBindingImpl(view, (ImageView) view.findViewById(R.id.icon_image),
        (AppCompatImageView) view.findViewById(R.id.imageItemIcon), (ConstraintLayout) view,
        (TextView) view.findViewById(R.id.label));
    binding.invalidateAll();
    return binding;
  }
}
