/*
 * DispatchListener is one listener object whose behaviour is chosen by the integer kind given at
 * construction, while target holds the object that kind works on. Each method casts target to the
 * type its kind expects, so calling a method under the wrong kind fails with a ClassCastException.
 * Menu selection, menu preparation and submenu hover are routed through an ActionMenuView, a
 * Toolbar, a navigation bar or a popup. Other kinds read a cached settings JSON file, fetch remote
 * config, build a flow of crystal notes, delete a stored image or start the in-app review request.
 */
package app.support

import B4.D_2
import K3.R0_2
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.A
import androidx.appcompat.widget.C
import androidx.appcompat.widget.H
import androidx.appcompat.widget.N
import androidx.appcompat.widget.P
import androidx.appcompat.widget.V
import androidx.appcompat.widget.a_2
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import androidx.core.view.MenuProvider
import app.common.AppSettings
import app.common.PreferencesProvider
import app.notifications.LocalNotificationPreferencesDataSource
import app.notifications.crystalNotesByIdFlow
import app.sync.RealmSignOut
import app.sync3.CrystalNotesById
import datasource.GsonConverterAdapter
import g.F_2
import app.purchases.auth.fileDeleteSuspend
import java.io.File
import java.io.FileInputStream
import java.lang.reflect.InvocationTargetException
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.functions.Function1
import m.G0_2
import org.json.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.purchases.auth.remoteConfigFetchSuspend

/**
 * target is a var so that the kind-only constructor can fill it after delegating with null.
 */
class DispatchListener(
    @JvmField var target: Any?,
    @JvmField val kind: Int
) : l.i_2, j9.k_2, G0_2, t0.b_2<Any?> {

    /**
     * Used when the listener needs only a main-thread handler and no existing target.
     */
    constructor(kind: Int) : this(null, kind) {
        // Kind 14 skips handler creation, so target stays null.
        if (kind != 14) {
            // Main-thread handler; the platform factory is used from Android 9 on
            if (Build.VERSION.SDK_INT >= 28) {
                // createAsync returns a handler whose messages are asynchronous, so
                // synchronization barriers on the main looper do not hold them back.
                this.target = androidx.core.os.HandlerCompat.createAsync(android.os.Looper.getMainLooper())
            } else {
                try {
                    // Before API 28 the async flag is only reachable through the hidden
                    // three-argument Handler constructor, so reflection is used with async set to
                    // true and no callback.
                    val constructor = android.os.Handler::class.java.getDeclaredConstructor(
                        android.os.Looper::class.java,
                        android.os.Handler.Callback::class.java,
                        java.lang.Boolean.TYPE
                    )
                    this.target = constructor.newInstance(
                        android.os.Looper.getMainLooper(),
                        null,
                        true
                    ) as android.os.Handler
                } catch (e: NoSuchMethodException) {
                    // When the hidden constructor is missing or cannot be called, the fallback is
                    // an ordinary synchronous main-looper handler.
                    Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                    this.target = android.os.Handler(android.os.Looper.getMainLooper())
                } catch (e: IllegalAccessException) {
                    Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                    this.target = android.os.Handler(android.os.Looper.getMainLooper())
                } catch (e: InstantiationException) {
                    Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                    this.target = android.os.Handler(android.os.Looper.getMainLooper())
                } catch (e: InvocationTargetException) {
                    // The constructor itself threw, so its original cause is rethrown unwrapped. A
                    // checked cause is wrapped in RuntimeException instead.
                    val cause = e.cause
                    if (cause is RuntimeException) throw cause
                    if (cause is Error) throw cause
                    throw RuntimeException(cause)
                }
            }
        }
    }

    // Settings cache file inside the store's directory
    constructor(fileStore: p5.c_2) : this(File(fileStore.c as File, "com.crashlytics.settings.json"), 9)

    private fun ignoreMenu(menu: l.k_2) {}

    // Delegates to the wrapped function
    override fun a(event: t0.a): Any? {
        // This is an unchecked cast, so a target that is not a function fails here on the first
        // event.
        return (target as Function1<t0.a, Any?>).invoke(event)
    }

    // Kind 10: the startup data: remote config defaults, then fetch and activate
    fun load() = (target as app.purchases.auth.RemoteConfigProvider).remoteConfigFetchSuspend()

    // Kind 12: the notes of one crystal (synced when signed in, else local); else (13): deletes a
    // stored image
    fun createReference(imageStorageReference: String): Flow<Any?> {
        // Only kind 12 builds the notes flow, and every other kind takes the delete path.
        return when (kind) {
            12 -> {
                val repository = target as PreferencesProvider
                // The signed-in check runs when createReference is called, not when the flow is
                // collected, so a later sign-in does not switch an already returned flow.
                val ref = if ((repository.appSettings as AppSettings).currentUser() != null) {
                    // flow is cold, so its body runs again for each collector.
                    flow { CrystalNotesById(repository.realmSignOut as RealmSignOut, imageStorageReference)(this) }
                } else {
                    flow { crystalNotesByIdFlow(this, repository.realmDataSource as LocalNotificationPreferencesDataSource, imageStorageReference) }
                }
                ref
            }
            else -> {
                val slot = target as W.j_2
                (slot.b as GsonConverterAdapter).fileDeleteSuspend(imageStorageReference)
            }
        }
    }

    // MenuItem select delegation
    override fun c(menu: l.k_2, item: MenuItem): Boolean {
        return when (kind) {
            0 -> {
                val navigationBar = target as k4.l_2
                if (navigationBar.f != null && item.itemId == navigationBar.selectedItemId) {
                    val activity = (navigationBar.f as F2.m_2).a
                    // Reselecting the current tab pops back to the destination mapped to that item
                    // id, keeping that destination on the stack because inclusive is false. An id
                    // with no mapping returns true without popping.
                    val targetDest = when (item.itemId) {
                        2131362387 -> 2131361999
                        2131362389 -> 2131362204
                        2131362390 -> 2131362058
                        2131362393 -> 2131362383
                        else -> return true
                    }
                    activity.navController.popBackStack(targetDest, false)
                    return true
                }
                val listener = navigationBar.e
                // This returns true only when a listener is set and its a(item) returns false.
                // With no listener the selection is refused.
                listener != null && !listener.a(item)
            }
            4 -> {
                val listener = (target as ActionMenuView).H ?: return false
                val toolbar = (listener as m.i_2).a as Toolbar
                // Providers are tried in list order, and any stops at the first one that consumes
                // the item. P is consulted only if none did, and a null P counts as not consumed.
                val consumed = (toolbar.N.c as CopyOnWriteArrayList<MenuProvider>).any { it.onMenuItemSelected(item) } ||
                    (toolbar.P?.let { ((it as X3.e_2).b as F_2).f.onMenuItemSelected(0, item) } ?: false)
                consumed
            }
            else -> {
                // Kinds other than 0 and 4 forward to the toolbar's V, and return false when it is
                // absent.
                val checker = (target as Toolbar).V
                checker != null && checker.c(menu, item)
            }
        }
    }

    override fun d() {}

    // Clean cancel hook
    override fun e(menu: l.k_2, itemImpl: l.n_2) {
        (target as l.e_2).n.removeCallbacksAndMessages(menu)
    }

    // Requests the in-app review flow and hands the result to the activity
    fun requestReview(activity: FragmentActivity?) {
        // The cast happens before the null check, so a wrong target fails even when activity is
        // null.
        val secondary = (this.target as W.j_2).b as I1.k_2
        if (activity == null) return

        val baseContext: Context = secondary.b
        // applicationContext can be null, so the base context is the fallback.
        val gmsContext = baseContext.applicationContext ?: baseContext
        val client = y4.e_2(gmsContext)

        val pVar = j5.l_2()
        pVar.b = Handler(Looper.getMainLooper())
        pVar.a_2 = client

        val service = pVar.a_2 as y4.e_2
        val logger = y4.e_2.c
        logger.b("requestInAppReview (%s)", service.b)
        val task: Task<Any?>
        // With no service connection the result is a task that has already failed with status code
        // -1, and no request is sent.
        if (service.a == null) {
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e(
                    "PlayCore",
                    C4.e_2.d(logger.b, "Play Store app is either not installed or not the official version", arrayOf<Any>())
                )
            }
            val messages = A4.a.a
            // If the message table has no entry for -1, the text after the colon is empty.
            val errorText = String.format(
                Locale.getDefault(), "Review Error(%d): %s", -1,
                if (!messages.containsKey(-1)) ""
                else (messages.get(-1) as String) +
                    " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" +
                    (A4.a.b.get(-1) as String) + ")"
            )
            val status = Status(-1, errorText)
            task = Tasks.forException(ApiException(status))
        } else {
            val source = TaskCompletionSource<Any?>()
            val serviceManager = service.a
            val request = y4.c_2(service, source, source, 0)
            // The source is registered under the lock f, and its completion listener is attached
            // in the same block, so it is never seen registered without that listener.
            synchronized(serviceManager.f) {
                serviceManager.e.add(source)
                source.task.addOnCompleteListener(D_2(serviceManager, source, 3))
            }
            synchronized(serviceManager.f) {
                // k counts requests. A value above zero before incrementing means an earlier
                // request is already under way, and that case is only logged.
                if (serviceManager.k.getAndIncrement() > 0) {
                    val connectionLogger = serviceManager.b
                    if (Log.isLoggable("PlayCore", 3)) {
                        Log.d("PlayCore", C4.e_2.d(connectionLogger.b, "Already connected to the service.", arrayOf<Any>()))
                    }
                }
            }
            // The request is posted to the handler from a() rather than run on the caller's
            // thread.
            serviceManager.a().post(y4.c_2(serviceManager, source, request, 1))
            task = source.task
        }

        // The failure and success paths end in the same completion listener, which receives pVar
        // and the activity.
        task.addOnCompleteListener(a6.g_2(1, pVar, activity))
    }

    // Annotation argument visitor callbacks
    override fun h(name: q9.f_2, value: v9.f_2) {}

    /**
     * Returns null when the file is missing or cannot be read or parsed. Errors are logged, not
     * thrown.
     */
    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var settings: JSONObject? = null
        var stream: FileInputStream? = null
        try {
            val file = target as File
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
            } else {
                stream = FileInputStream(file)
                settings = JSONObject(j5.h.i(stream))
            }
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            // This runs on every path, including when the file is missing and the stream is still
            // null.
            j5.h.b(stream, "Error while closing settings cache file.")
        }
        return settings
    }

    /**
     * Kind 0 does nothing, kind 4 forwards to the menu view's C, and other kinds prepare the
     * toolbar menu.
     */
    override fun k(menu: l.k_2) {
        when (kind) {
            0 -> {}
            4 -> {
                val menuView = target as ActionMenuView
                menuView.C?.k(menu)
            }
            else -> {
                val toolbar = target as Toolbar
                // Comparing with true means a null A also lets the providers prepare the menu.
                if (toolbar.a_2.A?.f() != true) {
                    for (listener in toolbar.N.c as CopyOnWriteArrayList<MenuProvider>) {
                        listener.onPrepareMenu(menu)
                    }
                }
                toolbar.V?.k(menu)
            }
        }
    }

    override fun l(name: q9.f_2, enumClassId: q9.b_2, enumEntryName: q9.f_2) {}

    /**
     * On hover, every pending callback is dropped because a null token matches all of them. The
     * next entry's runnable is then posted with the menu as its token, so e can later cancel just
     * that menu's callbacks.
     */
    override fun m(menu: l.k_2, itemImpl: l.n_2) {
        val popup = target as l.e_2
        val h = popup.n
        h.removeCallbacksAndMessages(null)
        val listList = popup.p
        val pos = listList.indexOfFirst { (it as l.d_2).b === menu }
        // A menu that is not in the popup's list gets no delayed runnable.
        if (pos == -1) return

        // getOrNull yields null when the menu is the last entry.
        val nextItem = listList.getOrNull(pos + 1) as l.d_2?
        val runnable = R0_2(this, nextItem, itemImpl, menu, 10)
        // For example, an uptime of 5000 ms schedules the runnable at 5200 ms.
        val atTime = SystemClock.uptimeMillis() + 200L
        popup.n.postAtTime(runnable, menu, atTime)
    }

    override fun o(name: q9.f_2): j9.l_2? {
        // Only an argument named b gets a nested visitor. Any other name returns null, so its
        // contents are not visited.
        if ("b" == name.b()) {
            return k9.b_2(this, 2)
        }
        return null
    }

    override fun p(name: q9.f_2, value: Any?) {}

    override fun q(classId: q9.b_2, name: q9.f_2): j9.k_2? = null
}
