/*
 * Runs one of many unrelated small jobs through a single Runnable, and picks the job from taskId
 * when run is called. Each job casts target and argument back to the types it needs. Whoever
 * builds an instance must therefore pair the id with matching objects, or run throws
 * ClassCastException. The jobs cover crystal image changes, experiment activation, saving and
 * restoring App Check tokens, completing tasks and futures, executor scheduling, listener and
 * provider bookkeeping, crash-report writes and forced sends. The class keeps no mutable state of
 * its own; any shared state lives in the target objects, under their own locks where the code
 * takes them.
 */
package app.presentation.handlers

import activities.LifecycleActivity
import actions.IndexedAction
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.util.Log
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.impl.workers.f
import androidx.work.impl.workers.n
import androidx.work.impl.workers.o
import app.presentation.handlers.FragmentLifecycleObserver as MultiTaskCallback
import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import com.norlanor.norlanor.presentation.fragments.CrystalDetailFragment
import com.norlanor.norlanor.presentation.viewmodels.DetailType
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.revenuecat.purchases.`PurchasesOrchestrator$Companion$canMakePayments$2$1`
import com.revenuecat.purchases.common.diagnostics.DiagnosticsEntry
import com.revenuecat.purchases.common.diagnostics.DiagnosticsTracker
import com.revenuecat.purchases.interfaces.Callback
import completers.CompletionHolder
import components.DeferredProvider
import components.LazyProviderSet
import concurrent.Cancelled
import concurrent.ResultFuture
import coroutines.Launcher
import delivery.EventTransport
import delivery.TransportRegistry
import dispatch.SerialExecutor
import enums.EnumIndexes
import executors.ResultSetter
import executors.ThreadSettings
import experiments.ExperimentException
import experiments.ExperimentRecord
import androidx.core.content.res.ResourcesCompat.FontCallback
import futures.ObservableFuture
import headless.ExperimentReporter
import helpers.LogTags
import inject.ValueProvider
import app.viewmodel.coroutines.AddCustomImageCoroutine as AddCrystalImageJob
import app.viewmodel.coroutines.ReplaceCustomImageContinuation as ReplaceCrystalImageJob
import listeners.ListenerRegistry
import org.json.JSONException
import org.json.JSONObject
import payloads.ExperimentPayload
import payments.BillingConnection
import picker.PickerResult
import priorities.DeliveryPriority
import profiles.AsyncHandlers
import profiles.ProfileInstallTask
import queues.LimitedExecutor
import receivers.IntentHandler
import reportdata.ReportSupport
import reports.ReportController
import reports.ReportingCore
import scopes.ActivityScopes
import sending.ReportSender
import shared.Logging
import shared.RetryResult
import sources.ResultSource
import tokens.StoredToken
import tokens.TokenManager
import tokens.TokenStorage
import trackers.StateListener
import tracking.StateTracker
import updates.ProgressTask
import util.SessionStore
import util.Strings
import work.WorkRunner
import workers.WorkerPool
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Random
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Future
import java.util.concurrent.Semaphore
import java.util.concurrent.atomic.AtomicMarkableReference

@Suppress("UPPER_BOUND_VIOLATED_BASED_ON_JAVA_ANNOTATIONS","UPPER_BOUND_VIOLATED_IN_TYPEALIAS_EXPANSION","PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "INVISIBLE_MEMBER","USELESS_ELVIS","SENSELESS_COMPARISON","PLATFORM_CLASS_MAPPED_TO_KOTLIN","INVISIBLE_MEMBER",
    "USELESS_ELVIS","SENSELESS_COMPARISON","UNCHECKED_CAST","SENSELESS_COMPARISON","INVISIBLE_REFERENCE","SAFE_CALL_WILL_CHANGE_NULLABILITY","CAST_NEVER_SUCCEEDS")
/**
 * target and argument are untyped and each job casts them to its own pair of types, so a wrong
 * pairing fails only when run executes.
 */
class MultiTaskRunnable(val taskId: Int, val target: Any?, val argument: Any?) : Runnable
{
    // Chooses between adding and replacing an image for the pager's current page. With
    // DetailType.ORIGINAL the page index is first shifted down by one, then compared with the
    // number of stored image references. For example, ORIGINAL on page 3 gives 2: with two stored
    // images, 2 >= 2 launches the add job; with three, image 2 is replaced.
    private fun changeCrystalImage()
    {
        val fragment = target as CrystalDetailFragment
        val result = argument as PickerResult
        var currentItem = fragment.binding!!.viewPagerCrystalDetail.currentItem
        val selectedColorPath = result.data.toString()

        val viewModel = fragment.viewModel

        // Adjust index for ORIGINAL
        if (viewModel.detailType.value == DetailType.ORIGINAL) {
            currentItem--
        }

        // With no custom crystal or no image list, size falls back to -1, so every index from -1
        // up takes the add path.
        val size = (viewModel.customCrystal.value as CustomCrystal?)?.imageReferences?.size ?: -1

        // Past the stored images a new one is added, otherwise the existing one is replaced
        if (currentItem >= size) {
            // Both branches launch with identical arguments apart from the job class, which
            // receives the adjusted index, the view model and the picked result's data as a
            // string.
            Launcher.launch(androidx.lifecycle.W_2.i(viewModel), null, 0, AddCrystalImageJob(currentItem, viewModel, selectedColorPath, null), 3)
        } else {
            Launcher.launch(androidx.lifecycle.W_2.i(viewModel), null, 0, ReplaceCrystalImageJob(currentItem, viewModel, selectedColorPath, null), 3)
        }
    }

    // Builds an ExperimentRecord from the payload, calls checkAvailable on the connector and
    // validates the record's map. It then rebuilds the record from a map without triggerEvent and
    // replaces the connector's experiments with that one-item list. Only ExperimentException is
    // caught and logged; any other exception escapes run.
    private fun activateExperiment()
    {
        val reporter = target as ExperimentReporter
        val experimentPayload = this.argument as ExperimentPayload

        try
        {
            Logging.debug("Updating active experiment: " + experimentPayload.toString())
            val analyticsConnector = reporter.connector
            val experimentInfo = ExperimentRecord(
                experimentPayload.experimentId(),
                experimentPayload.variantId(),
                experimentPayload.triggerEvent(),
                Date(experimentPayload.startTimeMillis()),
                experimentPayload.triggerTimeoutMillis(),
                experimentPayload.timeToLiveMillis()
            )
            analyticsConnector.checkAvailable()
            // Validation runs on a map that still holds triggerEvent; the removal happens only in
            // the steps after it.
            ExperimentRecord.validate(experimentInfo.toMap())
            val listEffect = ArrayList<Any?>()
            val payload = experimentInfo.toMap()
            payload.remove("triggerEvent")
            listEffect.add(ExperimentRecord.fromMap(payload))
            analyticsConnector.replaceAll(listEffect)
        }
        catch (e: ExperimentException)
        {
            Log.e("FIAM.Headless", "Unable to set experiment as active with ABT, missing analytics?\n" + e.message)
        }
    }

    // Posts a ProfileInstallTask for the Context in argument onto the main looper after a
    // randomised delay. On SDK 28 and later the handler comes from AsyncHandlers.create, earlier
    // from a plain Handler. The target is only cast, which throws if it is not a
    // ProfileInstallerInitializer.
    private fun scheduleProfileInstall()
    {
        target as ProfileInstallerInitializer

        // Create a Handler for the main thread
        val handler = (if (Build.VERSION.SDK_INT >= 28) AsyncHandlers.create(Looper.getMainLooper()) else Handler(Looper.getMainLooper()))

        // Math.max(1000, 1) is 1000, so nextInt yields 0 to 999 and the post delay is 5000 to 5999
        // ms; a draw of 412 gives 5412 ms.
        val randomDelay = Random().nextInt(Math.max(1000, 1))

        // Schedule the task
        handler.postDelayed(ProfileInstallTask(argument as Context, 0), (randomDelay + 5000).toLong())
    }

    // Hands the Typeface in argument straight to the FontCallback, on whatever thread runs this.
    private fun deliverTypeface()
    {
        (target as FontCallback).onFontRetrieved(argument as Typeface)
    }

    // Reads the stored token type and value from preferences and, when both exist, rebuilds a
    // StoredToken. The task in argument is completed with null on every path that returns
    // normally, whether the token was found, missing or discarded.
    private fun restoreAppCheckToken()
    {
        val tokenManager = this.target as TokenManager
        val tag: String = TokenStorage.logger.tag
        val preferences = tokenManager.storage.preferences

        val stringTokenType = (preferences.get() as SharedPreferences).getString("com.google.firebase.appcheck.TOKEN_TYPE", null)
        val tokenValue = (preferences.get() as SharedPreferences).getString("com.google.firebase.appcheck.APP_CHECK_TOKEN", null)
        var retrievedToken: StoredToken? = null

        if (stringTokenType != null && tokenValue != null)
        {
            try
            {
                // The type string maps to 1 or 2. Any other text throws IllegalArgumentException,
                // which the catch below handles like a corrupt entry.
                val tokenType = when (stringTokenType)
                {
                    "DEFAULT_APP_CHECK_TOKEN" -> 1
                    "UNKNOWN_APP_CHECK_TOKEN" -> 2
                    else -> throw IllegalArgumentException("No enum constant com.google.firebase.appcheck.internal.StorageHelper.TokenType."
                        .plus(stringTokenType))
                }
                // EnumIndexes.ordinalOf turns the mapped value into the case. Case 0 parses the
                // stored value in serialized form and case 1 as raw; anything else logs and leaves
                // no token.
                retrievedToken = when (EnumIndexes.ordinalOf(tokenType))
                {
                    0 -> StoredToken.fromSerialized(tokenValue)
                    1 -> StoredToken.fromRaw(tokenValue)
                    else -> {
                        Log.e(tag, "Reached unreachable section in #retrieveAppCheckToken()", null)
                        null
                    }
                }
            }
            catch (e: IllegalArgumentException)
            {
                // Both keys are wiped so the bad type is not read again on the next restore.
                Log.e(tag, "Failed to parse TokenType of stored token  with type [$stringTokenType] with exception: ${e.message}", null)
                // Clear invalid token and type from SharedPreferences
                (preferences.get() as SharedPreferences).edit()
                    .remove("com.google.firebase.appcheck.APP_CHECK_TOKEN")
                    .remove("com.google.firebase.appcheck.TOKEN_TYPE")
                    .apply()
                retrievedToken = null
            }
        }

        // A null result leaves any cachedToken already on the manager untouched.
        if (retrievedToken != null)
        {
            tokenManager.cachedToken = retrievedToken
        }

        (this.argument as TaskCompletionSource<Any?>).setResult(null)
    }

    // Writes a token and its type under two preference keys, which go out together through one
    // apply on the same editor.
    private fun saveAppCheckToken()
    {
        val storage = (this.target as TokenManager).storage
        val tokenToStore = this.argument as StoredToken?
        val preferences = storage.preferences
        val tokenType: String
        val editor: SharedPreferences.Editor

        // A non-null token is stored as JSON with the DEFAULT type. If building the JSON fails,
        // serialized stays null and that null is what gets written under the token key.
        if (tokenToStore is StoredToken) {
            val tokenEditor = (preferences.get() as SharedPreferences).edit()
            var serialized: String? = null

            // Serialize and store the token JSON with token, receivedAt, and expiresIn
            try {
                val json = JSONObject().apply {
                    put("token", tokenToStore.token)
                    put("receivedAt", tokenToStore.receivedAt)
                    put("expiresIn", tokenToStore.expiresIn)
                }
                serialized = json.toString()
            } catch (e: JSONException) {
                Log.e("V4.b", "Could not serialize token: " + e.message)
            }
            editor = tokenEditor.putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", serialized)
            tokenType = "DEFAULT_APP_CHECK_TOKEN"
        } else {
            // Any other token is stored as its raw string
            editor = (preferences.get() as SharedPreferences).edit().putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", tokenToStore!!.token)
            tokenType = "UNKNOWN_APP_CHECK_TOKEN"
        }

        // Store the token type
        editor.putString("com.google.firebase.appcheck.TOKEN_TYPE", tokenType)
            .apply()
    }

    // Tells the JobService the job is done, passing false for the reschedule flag along with the
    // parameters from argument.
    private fun finishJob()
    {
        val jobService = target as JobInfoSchedulerService
        val params = argument as JobParameters
        jobService.jobFinished(params, false)
    }

    private fun handleIntent()
    {
        (target as IntentHandler).handle(argument as Intent)
    }

    // Loads a value from the ResultSource and completes the TaskCompletionSource with it. Any
    // Exception from load becomes the task's failure instead of escaping run.
    private fun completeTask()
    {
        val taskCompletionSource = argument as TaskCompletionSource<Any?>
        val source = target as ResultSource

        try
        {
            taskCompletionSource.setResult(source.load())
        }
        catch (exception: Exception)
        {
            taskCompletionSource.setException(exception)
        }
    }

    // Wraps the dispatcher and the activity in a MultiTaskCallback and registers it as an observer
    // on the activity's lifecycle registry. The target must pass both casts, to
    // androidx.fragment.app.B_2 and then to LifecycleActivity.
    private fun registerBackDispatcher()
    {
        val activity = target as androidx.activity.k_2
        val dispatcher = argument as androidx.activity.y_2
        val lifecycleActivity: LifecycleActivity = activity as androidx.fragment.app.B_2
        val callback = MultiTaskCallback(3, dispatcher, lifecycleActivity)
        lifecycleActivity.lifecycleRegistry.addObserver(callback)
    }

    // Removes the listener from the registry's map, from its queue and from
    // ActivityScopes.instance while holding the owner's lock. Any other code that synchronises on
    // the same object therefore sees all three removals as one step.
    private fun removeListener()
    {
        val registry = target as ListenerRegistry
        val listener = argument
        com.google.android.gms.common.internal.I_2.i(listener)
        synchronized((registry.owner as com.google.firebase.storage.m_2).a_2) {
            (registry.listenerMap as HashMap<Any?, Any?>).remove(listener)
            (registry.listenerQueue as ConcurrentLinkedQueue<Any?>).remove(listener)
            ActivityScopes.instance.remove(listener)
        }
    }

    // Passes the billing connection and the Boolean callback on unchanged.
    private fun checkPayments()
    {
        `PurchasesOrchestrator$Companion$canMakePayments$2$1`.a(target as BillingConnection, argument as Callback<Boolean>)
    }

    private fun trackDiagnostics()
    {
        DiagnosticsTracker.a(target as DiagnosticsTracker, argument as DiagnosticsEntry)
    }

    // Installs the provider only once: a delegate other than EMPTY means a provider was already
    // installed, and the call throws. Under the lock the pending handler is taken and cleared and
    // the delegate is set. The handler is then called with the provider outside the lock, so
    // handler code never runs while the lock is held.
    private fun provideDependency()
    {
        val deferred = target as DeferredProvider
        val provider = argument as ValueProvider

        if (deferred.delegate !== DeferredProvider.EMPTY)
        {
            throw IllegalStateException("provide() can be called only once.")
        }

        val waiter = synchronized(deferred) {
            val pending = deferred.pendingHandler
            deferred.pendingHandler = null
            deferred.delegate = provider
            pending
        }

        waiter!!.handle(provider)
    }

    // Until the set is resolved, providers are queued in pendingProviders. Once resolved is
    // non-null, each new provider is resolved at once through get and its value is added. Both
    // branches run under the set's lock, so the check and the add see the same resolved value.
    private fun addProvider()
    {
        val providerSet = target as LazyProviderSet
        val provider = argument as ValueProvider
        synchronized(providerSet)
        {
            val resolved = providerSet.resolved
            if (resolved == null)
            {
                providerSet.pendingProviders.add(provider)
            }
            else
            {
                resolved.add(provider.get())
            }
        }
    }

    // Applies the thread priority, and the StrictMode thread policy when one is set, before
    // running the body. Both stay on the thread afterwards, because nothing here restores them.
    private fun runWithThreadSettings()
    {
        val settings = this.target as ThreadSettings
        val taskBody = this.argument as Runnable
        android.os.Process.setThreadPriority(settings.priority)
        settings.threadPolicy?.let { policy ->
            StrictMode.setThreadPolicy(policy)
        }
        taskBody.run()
    }

    // Calls the Callable and hands its value, or any Exception it throws, to the ResultSetter held
    // in the holder's target, so a failure is recorded rather than escaping run.
    private fun runCallable()
    {
        val callableTask = target as Callable<*>
        val task = argument as CompletionHolder

        try
        {
            val resultValue = callableTask.call()
            (task.target as ResultSetter).set(resultValue)    // Set the result of the task
        }
        catch (exception: Exception)
        {
            (task.target as ResultSetter).setException(exception)    // Pass the failure on to the task
        }
    }

    // The finally block releases the executor's permit and schedules the next task even when the
    // body throws, so a failing task does not keep its permit.
    private fun runWithPermit()
    {
        val taskRunnable = argument as Runnable
        val executor = target as LimitedExecutor

        val semaphore = executor.permits as Semaphore
        try
        {
            taskRunnable.run()
        }
        finally
        {
            semaphore.release()
            executor.scheduleNext()
        }
    }

    // Same shape without a permit: scheduleNext runs in finally, so the serial queue keeps moving
    // after a task throws.
    private fun runSerially()
    {
        val actualRunnable = this.argument as Runnable
        val dispatcher = this.target as SerialExecutor

        try
        {
            actualRunnable.run()
        }
        finally
        {
            dispatcher.scheduleNext()
        }
    }

    // Writes false for the flag key given in argument.
    private fun clearFlag()
    {
        val newDataCollectionState = java.lang.Boolean.FALSE
        (target as ReportController).writeFlag(argument as String?, newDataCollectionState)
    }

    // Persists the Throwable in argument as a non-fatal "error" event for the current session,
    // tagged with the calling thread and a time in whole seconds. Nothing is written while a crash
    // is being handled, or when no session is open; the second case logs a warning.
    private fun logNonFatal()
    {
        val controller = (target as ReportingCore).controller
        val currentThread = Thread.currentThread()

        val currentTimeMillis = System.currentTimeMillis()
        val crashHandler = controller.crashHandler

        if (crashHandler != null && crashHandler.handlingCrash.get()) {
            return
        }

        // Integer division drops the milliseconds; for example, 12_345_678 ms becomes 12_345 s.
        val timestamp = (currentTimeMillis / 1000L)
        val sessionId = controller.currentSessionId()

        if (sessionId != null) {
            val eventStore = controller.eventStore
            val tag = "FirebaseCrashlytics"
            val message = "Persisting non-fatal event for session ".plus(sessionId)
            if (Log.isLoggable(tag, Log.VERBOSE)) {
                Log.v(tag, message, null)
            }
            eventStore.persistEvent(argument as Throwable?, currentThread, sessionId, "error", timestamp, false)
        } else {
            Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null)
        }
    }

    // Stores the value returned by Strings.limit(1024, ...) and queues a disk write only when it
    // differs from the current one. Two nulls count as equal, so clearing a value that is already
    // empty writes nothing.
    private fun updateUserValue()
    {
        val newValue = argument as String?
        val metadata = (target as ReportingCore).controller.metadata

        val sanitizedResult: String? = Strings.limit(1024, newValue)
        val userValue = metadata.userValue as AtomicMarkableReference<String?>
        synchronized(userValue)
        {
            val existing = userValue.reference
            val equal = if (sanitizedResult == null) (existing == null) else (sanitizedResult == existing)
            if (equal) return

            // The mark is set to true together with the value, under the same lock as the
            // comparison.
            userValue.set(sanitizedResult, true)
        }

        (metadata.worker as WorkerPool).diskWriter.submit(IndexedAction(metadata, 22))
    }

    // Passes cancellation on: when the runner's result future is in the Cancelled state, the
    // observed future is cancelled with interruption allowed; otherwise nothing happens.
    private fun cancelIfCancelled()
    {
        val runner = this.target as WorkRunner
        val future: Future<*> = this.argument as ObservableFuture<*>
        if (runner.resultFuture.state is Cancelled)
        {
            future.cancel(true)
        }
    }

    // Writes the entries in argument into the support's SessionStore under its session id; as far
    // as the casts go, both may be null.
    private fun writeSessionEntries()
    {
        val support = target as ReportSupport
        (support.store as SessionStore).writeEntries(support.sessionId as String?, argument as List<*>?)
    }

    // Uploads this sender's transport context at DeliveryPriority.HIGHEST, then counts down the
    // latch in argument. Any Exception is swallowed, so a waiter on the latch is released whether
    // the upload worked, failed or the transport was of another type.
    private fun forceSend()
    {
        val sender = this.target as ReportSender

        try
        {
            val baseTransport = sender.transport
            val priority = DeliveryPriority.HIGHEST

            if (baseTransport is EventTransport) {
                val workItem = baseTransport.context.withPriority(priority)
                TransportRegistry.get().uploader.upload(workItem, 1)
            } else {
                // A transport that is not an EventTransport only produces a warning, and only when
                // the WARN level is enabled for the tag.
                val errorTag = LogTags.tagFor("ForcedSender")
                if (Log.isLoggable(errorTag, Log.WARN))
                {
                    Log.w(errorTag, "Expected instance of `TransportImpl`, got `$baseTransport`.")
                }
            }
        }
        catch (ex: Exception)
        {
            // Failures are ignored; the latch is released either way
        }

        (this.argument as CountDownLatch).countDown()
    }

    // Each listener receives the tracker's state as read at its own turn; that state is stored in
    // lastState and then passed to notifyChange with the listener's callback. If the state changes
    // during the loop, later listeners see the newer value.
    private fun notifyListeners()
    {
        val listeners = target as List<StateListener>
        val tracker = argument as StateTracker

        for (listener in listeners)
        {
            val state = tracker.currentState
            listener.lastState = state
            listener.notifyChange(listener.callback, state)
        }
    }

    // Starts the source and links the result future to it only if the task's future is not
    // cancelled. A cancelled task cancels the result future instead, with interruption allowed.
    private fun forwardResult()
    {
        val resultFuture = argument as ResultFuture<Any?>
        val task = target as ProgressTask

        // Forward the source result unless the task has been cancelled
        if (task.future.state !is Cancelled)
        {
            resultFuture.setFuture(task.source.start())
        }
        else
        {
            resultFuture.cancel(true)
        }
    }

    // Inside a block synchronised on worker.f, worker.o receives a new RetryResult when worker.n
    // is true, and is otherwise set to follow the inner future.
    private fun completeConstraintWork()
    {
        val worker = target as ConstraintTrackingWorker
        val innerFuture = argument as ObservableFuture<Nothing>
        synchronized(worker.f) {
            if (worker.n) {
                worker.o.set(RetryResult())
            } else {
                worker.o.setFuture(innerFuture)
            }
        }
    }

    // Dispatches on taskId: 0 through 26 each map to one job, and every other value, including
    // negatives and 27, ends in completeConstraintWork. A mismatched target or argument throws
    // ClassCastException from inside the chosen job.
    override fun run()
    {
        when(this.taskId)
        {
            0 -> changeCrystalImage()
            1 -> activateExperiment()
            2 -> scheduleProfileInstall()
            3 -> deliverTypeface()
            4 -> restoreAppCheckToken()
            5 -> saveAppCheckToken()
            6 -> finishJob()
            7 -> handleIntent()
            8 -> completeTask()
            9 -> registerBackDispatcher()
            10 -> removeListener()
            11 -> checkPayments()
            12 -> trackDiagnostics()
            13 -> provideDependency()
            14 -> addProvider()
            15 -> runWithThreadSettings()
            16 -> runCallable()
            17 -> runWithPermit()
            18 -> runSerially()
            19 -> clearFlag()
            20 -> logNonFatal()
            21 -> updateUserValue()
            22 -> cancelIfCancelled()
            23 -> writeSessionEntries()
            24 -> forceSend()
            25 -> notifyListeners()
            26 -> forwardResult()
            else -> completeConstraintWork()
        }
    }
}
