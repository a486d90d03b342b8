/*
 * The CanHub cropper's getUriForFile (Kotlin-internal in com.canhub.cropper.utils, public on the JVM)
 * under the name realm/transactions/CallbackAdapter uses.
 */
package picker;

import android.content.Context;
import android.net.Uri;
import java.io.File;

public final class UriUtils {
    private UriUtils() {}

    public static Uri getUriForFile(Context context, File file) {
        return com.canhub.cropper.utils.GetUriForFileKt.getUriForFile(context, file);
    }
}
