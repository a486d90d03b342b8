/*
 * Routes callbacks from Crashlytics, Realm, task, content-insertion and configuration APIs into
 * one object whose behaviour depends on target and kind. Each method casts target to the type its
 * caller expects, so a target of the wrong type fails with ClassCastException on the first call.
 * Only then() and d() branch on kind, and the other methods ignore it and assume one fixed target
 * type. Whoever creates the adapter must pair kind with a matching target.
 */
package app.diagnostics

import android.content.ClipData
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import app.realm.BadAuthHandler
import app.realm.RealmManager
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import io.realm.kotlin.internal.interop.AsyncOpenCallback
import io.realm.kotlin.internal.interop.DataInitializationCallback
import io.realm.kotlin.mongodb.exceptions.SyncException
import io.realm.kotlin.mongodb.sync.SyncSession
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Shared callback object for several interfaces.
 * Where one interface serves more than one caller, [kind] selects which body runs.
 */
class CallbackAdapter(
    val target: Any,
    val kind: Int
) : S5.a, R2.e_2, AsyncOpenCallback, X0.b_2,
    DataInitializationCallback, Continuation<Any?, Any?> {

    /**
     * Runs the continuation body selected by [kind].
     */
    override fun then(task: Task<Any?>): Any? {
        // The else branch covers every kind other than 7, 8 and 10, including 0. It runs target as
        // a Runnable and returns a task already completed with a null result.
        when (kind) {
            7 -> {
                if (task.isSuccessful) {
                    val result = task.getResult() as j5.b_2
                    val logger = g5.d_2.a
                    logger.c("Crashlytics report successfully enqueued to DataTransport: " + result.b)
                    val file = result.c
                    // A report that was enqueued but whose file cannot be deleted still yields
                    // true, and the failed delete is only logged.
                    if (file.delete()) {
                        logger.c("Deleted report file: " + file.path)
                    } else {
                        logger.g("Crashlytics could not delete report file: " + file.path, null)
                    }
                    return true
                } else {
                    Log.w(
                        "FirebaseCrashlytics",
                        "Crashlytics report could not be enqueued to DataTransport",
                        task.getException()
                    )
                    // Returning false instead of rethrowing task.getException() lets the
                    // continuation's own task complete normally with false.
                    return false
                }
            }
            // Kind 8 only counts the latch down, releasing threads blocked in await(), then falls
            // through to return null.
            8 -> {
                (target as CountDownLatch).countDown()
            }
            10 -> {
                // Kind 10 chains to the task made by the Callable, and the cast fails if call()
                // returns something that is not a Task.
                return (target as Callable<*>).call() as Task<*>
            }
            else -> {
                (target as Runnable).run()
                return Tasks.forResult(null)
            }
        }
        return null
    }

    override fun invoke(exc: Throwable?) {
        val channel = target as X9.h
        // A null exception becomes true, so channel.l receives either true or the Throwable
        // itself.
        val result: Any = (if (exc == null) true else exc)
        channel.l(result)
        return
    }

    override fun invoke() {
        val fileCreated = target as Ref.BooleanRef
        // Sets the flag through the shared reference, so any other holder of the same BooleanRef
        // sees that this callback ran.
        fileCreated.element = true
    }

    override fun apply(obj: Any?): Any? {
        val sessionEvent = obj as i6.E_2
        val encodedEvent = i6.F_2.b.d(sessionEvent)
        Log.d("EventGDTLogger", "Session Event: $encodedEvent")
        // The encoded text is logged at debug level before it is converted to bytes with charset
        // S9.a.a.
        val bytes = encodedEvent.toByteArray(S9.a.a)
        return bytes
    }

    override fun d(provider: S5.b_2) {
        when (kind) {
            0 -> {
                // Kind 0 stores the provided value in proxy.b, and provider.get() must yield a
                // g5.b_2 or the cast fails.
                val proxy = target as g5.b_2
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
                }
                proxy.b.set(provider.get() as g5.b_2)
            }
            else -> {
                val subscriptionHandler = ((provider.get() as g6.a) as d6.i_2).a().j
                val subscribers = subscriptionHandler.d as MutableSet<Any?>
                val updater = target as RolloutsStateUpdater
                // The updater joins the subscriber set before the success listener is attached, so
                // it is already in the set whenever N5.D_2 can run, even if the task has already
                // completed.
                subscribers.add(updater)
                val task = (subscriptionHandler.a_2 as e6.d_2).b()
                val listener = N5.D_2(subscriptionHandler, task, updater, 3)
                val taskSuccessExecutor = subscriptionHandler.c as Executor
                task.addOnSuccessListener(taskSuccessExecutor, listener)
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null)
                }
            }
        }
    }

    override fun a(configuration: X0.a): X0.c_2 {
        val context = target as Context
        val callback = configuration.e as D4.n_2
        // A null or empty name throws before Y0.g_2 is called, so no result is built for an
        // unnamed configuration.
        val name = configuration.d as String?
        if (name == null || name.length == 0) {
            throw IllegalArgumentException(
                "Must set a non-null database name to a configuration that uses the no backup directory."
            )
        }
        return Y0.g_2(context, name, callback, true, true)
    }

    fun onCommitContent(inputContentInfo: W.j_2, flags: Int, opts: Bundle?): Boolean {
        var bundle = opts
        val sdkInt = Build.VERSION.SDK_INT
        var accepted = false
        // Only on API level 25 or higher with the lowest flag bit set is p() called and the
        // content info added to the extras.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                (inputContentInfo.b as k0.g_2).p()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e
                )
                // If p() throws, the content is not passed on and the method returns false.
                return accepted
            }
            val parcelable = (inputContentInfo.b as k0.g_2).j() as Parcelable?
            bundle = if (bundle == null) Bundle() else Bundle(bundle)
            // opts is copied before the put, so the caller's Bundle is not changed. A null opts is
            // replaced by a new empty Bundle.
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val contentInfo = inputContentInfo.b as k0.g_2
        val clipData = ClipData(contentInfo.description, ClipData.Item(contentInfo.m()))
        val builder: f0.c_2
        // API level 31 and up use X3.e_2, and older levels fill an f0.d_2 directly. Both get the
        // same clip and the value 2.
        if (sdkInt >= 31) {
            builder = X3.e_2(clipData, 2)
        } else {
            val compatBuilder = f0.d_2()
            builder = compatBuilder
            compatBuilder.b = clipData
            compatBuilder.c = 2
        }
        builder.k(contentInfo.q())
        builder.f(bundle)
        val payload = builder.c()
        val view = target as View
        // A null return from S_2.h counts as accepted, and any other return leaves the result
        // false.
        if (app.view.S_2.h(view, payload) == null) {
            accepted = true
        }
        return accepted
    }

    fun onRealmError(session: SyncSession, error: SyncException) {
        val realmManager = target as RealmManager
        Log.e("RealmManager", "Realm errorHandler SyncException: " + error.message)
        val message = error.message
        // A message that S9.g_2.T matches against this text goes to f5.c_2.a().b here. It equals
        // none of the listed messages, so it is reported again in the else branch.
        if (message != null && S9.g_2.T(message, "ProtocolErrorCode=209", false)) {
            Log.e(
                "RealmManager",
                "Realm errorHandler detected ProtocolErrorCode=209: " + error.message
            )
            f5.c_2.a().b("ProtocolErrorCode=209 detected: " + error.message)
        }

        // Matching compares the whole message exactly. A null message or any wording that differs
        // goes to the else branch, while "[System][110] Connection timed out." returns with
        // nothing reported.
        when (error.message) {
            "[Session][BadAuthentication(203)] Bad user authentication (BIND)." -> {
                val badAuthJob = BadAuthHandler(realmManager)
                // The handler is launched in realmManager.applicationScope, so this callback
                // returns without waiting for it to finish.
                realmManager.applicationScope.launch { badAuthJob.handle() }
            }
            "[Unknown][1] End of input.", "[Unknown][1] Host not found (authoritative).", "[System][110] Connection timed out.", "[System][103] Software caused connection abort.", "[Websocket][Unknown(4400)] WebSocket: Resolve Failed." -> return
            else -> {
                f5.c_2.a().b("Realm error handler")
                f5.c_2.a().c(error)
            }
        }
    }
}
