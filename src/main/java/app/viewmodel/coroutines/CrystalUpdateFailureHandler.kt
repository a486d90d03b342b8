/*
 * These overloads log a failed image-reference update to Logcat and Crashlytics, then publish a
 * general error event to the screen. The first serves AddCrystalViewModel through uiStateFlow. The
 * second serves CrystalDetailViewModel through uiEventFlow and reads the id and refs from
 * Ref.ObjectRef holders.
 */
package app.viewmodel.coroutines

import android.util.Log
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.viewmodels.AddCrystalViewModel
import com.norlanor.norlanor.presentation.viewmodels.CrystalDetailViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import events.AddCrystalErrorEvent
import events.CrystalDetailErrorEvent
import kotlin.jvm.internal.Ref
import texts.StringResourceText

internal suspend fun CrystalUpdateFailureHandler(error: Throwable, customCrystalId: String, imageRefs: List<Any?>?, model: AddCrystalViewModel) {
    Log.e("AddCrystalViewModel", "UpdateCustomCrystalImageReferences: ${error.localizedMessage ?: "Unknown error"}")
    // A null imageRefs is printed as the text null.
    FirebaseCrashlytics.getInstance().log("UpdateCustomCrystalImageReferences exception: customCrystalId: $customCrystalId, imageRefs: $imageRefs")
    FirebaseCrashlytics.getInstance().recordException(error)
    // The user sees only the generic text_error_general message; the error's own text goes to the
    // logs alone.
    model.uiStateFlow.value = AddCrystalErrorEvent(StringResourceText(R.string.text_error_general))
}

internal suspend fun CrystalUpdateFailureHandler(error: Throwable, customCrystalId: Ref.ObjectRef<String?>, imageRefs: Ref.ObjectRef<List<String>?>, model: CrystalDetailViewModel) {
    Log.e("CrystalDetailViewModel", "UpdateCustomCrystalImageReferences: ${error.localizedMessage ?: "Unknown error"}")
    FirebaseCrashlytics.getInstance().log("UpdateCustomCrystalImageReferences exception: customCrystalId: ${customCrystalId.element}, imageRefs: ${imageRefs.element}")
    FirebaseCrashlytics.getInstance().recordException(error)
    model.uiEventFlow.value = CrystalDetailErrorEvent(StringResourceText(R.string.text_error_general))
}
