/*
 * Runs as a coroutine block that awaits Firebase's reset-email task for the given address. Any
 * exception is logged and swallowed, so the caller sees neither a failure nor a result.
 */
package app.viewmodel.coroutines

import android.util.Log
import com.google.firebase.auth.ktx.auth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.norlanor.norlanor.presentation.viewmodels.AuthViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await
import kotlin.coroutines.Continuation

/** The forgot-password dialog's job: sends the reset email to [email]; a failure is logged. */
class SendPasswordResetEmailCoroutine(
    private val viewModel: AuthViewModel,
    private val email: String,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // await suspends until the task finishes and rethrows its failure, which the catch
            // below receives.
            Firebase.auth.sendPasswordResetEmail(email).await()
        } catch (e: Exception) {
            Log.e("AuthViewModel", "sendPasswordResetEmail() exception: ${e.message}")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
