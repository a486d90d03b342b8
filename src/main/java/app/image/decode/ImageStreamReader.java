/*
 * Declares an image source that decodes a Bitmap with given options, reports its Glide image type
 * and orientation, and can be reset.
 */
package app.image.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface ImageStreamReader {
    Bitmap decodeBitmap(BitmapFactory.Options options);

    ImageHeaderParser.ImageType getImageType() throws IOException;

    int getOrientation() throws IOException;

    void reset();
}
