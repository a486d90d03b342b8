// Plain declarations of the library internals app/presentation/handlers/FieldTextWatcher uses: appcompat's SearchView and Material's TextInputLayout
// private members under their shrunk names (SearchView: i0 mUserQuery, w mSearchSrcTextView, x updateSubmitButton, g0 mVoiceButtonEnabled, W mIconified,
// B mGoButton, D mVoiceButton, t updateCloseButton, w() updateSubmitArea, R mOnQueryChangeListener, h0 mOldQueryText; TextInputLayout: t updateLabelState,
// E0 restoringSavedState, r counterEnabled, n updateCounter, placeholderEnabled, u updatePlaceholderText).
package app.presentation.handlers

import android.text.Editable
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import com.google.android.material.textfield.TextInputLayout

var SearchView.i0: CharSequence?
    get() = absent()
    set(value) = absent()
val SearchView.w: EditText get() = absent()
fun SearchView.x(enabled: Boolean): Unit = absent()
val SearchView.g0: Boolean get() = absent()
val SearchView.W: Boolean get() = absent()
val SearchView.B: View get() = absent()
val SearchView.D: View get() = absent()
fun SearchView.t(): Unit = absent()
fun SearchView.w(): Unit = absent()
val SearchView.R: Any? get() = absent()
var SearchView.h0: CharSequence?
    get() = absent()
    set(value) = absent()

fun TextInputLayout.t(animate: Boolean, force: Boolean): Unit = absent()
val TextInputLayout.E0: Boolean get() = absent()
val TextInputLayout.r: Boolean get() = absent()
fun TextInputLayout.n(text: Editable?): Unit = absent()
val TextInputLayout.placeholderEnabled: Boolean get() = absent()
fun TextInputLayout.u(text: Editable?): Unit = absent()

private fun absent(): Nothing = throw UnsupportedOperationException("appcompat and Material internals are not part of this build")
