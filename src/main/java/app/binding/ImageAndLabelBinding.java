package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.f_2;

/**
 * Base for the image-and-label layout, which has no bound variables and only holds view
 * references.
 */
public abstract class ImageAndLabelBinding extends f_2 {

  public static final int DEFAULT_VALUE = 0;

  public ImageAndLabelBinding(View root, ImageView imageView, TextView labelText) {
    // Zero observed objects, so the only dirty state is the initial full refresh.
    super(root, 0);
    this.imageView = imageView;
    this.labelText = labelText;
  }

  public final ImageView imageView;

  public final TextView labelText;
}
