/*
 * Both overloads report a failed image-reference update: each writes an error to Logcat, adds a
 * Crashlytics log line with the crystal id and refs, then records the throwable. The second
 * overload takes its values through Ref.ObjectRef holders and reads their current element when it
 * runs.
 */
package app.viewmodel.coroutines

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.jvm.internal.Ref

internal suspend fun CrystalUpdateErrorHandler(error: Throwable, customCrystalId: String, imageRefs: Ref.ObjectRef<List<Any?>?>) {
    // localizedMessage may be null, so a fallback text keeps the log line readable.
    Log.e("AddCrystalViewModel", "UpdateCustomCrystalImageReferences: ${error.localizedMessage ?: "Unknown error"}")
    // This line is logged before recordException so that it appears with that non-fatal report.
    FirebaseCrashlytics.getInstance().log("UpdateCustomCrystalImageReferences exception: customCrystalId: $customCrystalId, imageRefs: ${imageRefs.element}")
    FirebaseCrashlytics.getInstance().recordException(error)
}

internal suspend fun CrystalUpdateErrorHandler(error: Throwable, customCrystalId: Ref.ObjectRef<String?>, imageRefs: Ref.ObjectRef<List<String>?>) {
    Log.e("CrystalDetailViewModel", "UpdateCustomCrystalImageReferences: ${error.localizedMessage ?: "Unknown error"}")
    FirebaseCrashlytics.getInstance().log("UpdateCustomCrystalImageReferences exception: customCrystalId: ${customCrystalId.element}, imageRefs: ${imageRefs.element}")
    FirebaseCrashlytics.getInstance().recordException(error)
}
