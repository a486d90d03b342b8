/*
 * Bundles many unrelated callback and helper roles into one class: a numeric kind and a data
 * object are fixed at construction, and each interface method casts data to the type it needs, so
 * calling a method meant for another role throws ClassCastException. The notification helpers form
 * the main path. getStringParam resolves a key with its gcm.notification. fallback, and the typed
 * getters for integers, booleans, JSON arrays, light settings, vibrate timings, event time and
 * localized strings all read through it, logging and returning null on malformed input. Besides
 * initialData, only construct and toString read kind; every other override relies on data alone.
 */
package app.notification

import accessibility.ViewCommand
import activity.ResultCallback
import analytics.EventLogger
import android.content.ClipData
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.J_2
import androidx.fragment.app.P_2
import androidx.viewpager2.widget.ViewPager2
import client.HttpClient
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import common.ObjectPair
import concurrency.HandlerList
import connector.AnalyticsConnector
import content.ContentInfoWrapper
import crash.CrashController
import definitions.Definition
import delegate.AppDelegate
import delegate.ToolbarActionHost
import io.realm.kotlin.internal.interop.B_2
import io.realm.kotlin.internal.interop.FrozenRealmPointer
import io.realm.kotlin.internal.interop.LiveRealmPointer
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.SyncAfterClientResetHandler
import io.realm.kotlin.internal.interop.g_2
import io.realm.kotlin.internal.interop.realmcJNI
import linkedlist.ListNode
import logbackend.LoggerFactory
import logging.Logger
import org.json.JSONArray
import org.json.JSONException
import realm.transactions.FrozenRealmView
import realm.transactions.LiveRealmView
import realm.transactions.RealmSettings
import reflection.ReflectionSupport
import registry.DefinitionMap
import settings.Settings as AppSettings
import storage.PreferencesManager
import storage.RealmManager
import support.StateHolder
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Arrays
import java.util.EnumSet
import java.util.LinkedHashSet
import java.util.MissingFormatArgumentException

/**
 * Multi-purpose callback whose behavior depends on [kind]; the notification helpers
 * read [data] as a copied notification [Bundle].
 */
class AnalyticsTracker(var data: Any?, val kind: Int) :
    ResultCallback<Any?>,
    Continuation<String, Any?>,
    Logger,
    com.bumptech.glide.manager.m_2,
    com.google.android.gms.common.internal.e_2,
    ObjectConstructor<Any?>,
    ContentInfoWrapper,
    MenuPresenter.Callback,
    MenuBuilder.Callback,
    EventLogger,
    SyncAfterClientResetHandler,
    ViewCommand,
    SuccessContinuation<AppSettings?, Void?> {

    /**
     * Fills data from initialData. Kind 7 gets a logger for HttpClient and throws if the factory
     * returns null, 19 gets an empty DefinitionMap, 22 an empty LinkedHashSet, and every other
     * kind starts with null.
     */
    constructor(kind: Int) : this(initialData(kind), kind)

    /**
     * Stores a copy of the bundle under kind 2, so later changes to the caller's bundle do not
     * reach the notification getters. A null bundle throws NullPointerException before anything is
     * stored.
     */
    constructor(data: Bundle?) : this(Bundle(data ?: throw NullPointerException("data")), 2)

    /**
     * Kind 14 is the one toString reports as ContentInfoCompat, and the ContentInfo accessors
     * below cast data back to ContentInfo.
     */
    constructor(info: ContentInfo) : this(info, 14)

    /**
     * Only the EditText is kept as data under kind 29; the layout argument is not stored.
     */
    constructor(layout: ConstraintLayout?, editText: EditText?) : this(editText, 29)

    constructor(preferencesManager: PreferencesManager) : this(preferencesManager, 13)

    constructor(nativePointer: NativePointer<*>) : this(nativePointer, 21)

    /**
     * Returns a copy of the data that keeps only the keys starting with google.c.a. and the "from" key.
     */
    val notificationFields: Bundle
        get()  {
            // The cast throws ClassCastException unless data is a Bundle, as it is after the
            // Bundle constructor.
            val source = data as Bundle
            val notificationFields = Bundle(source)
            // Iterates the source's keys while removing from the copy, so the set being walked is
            // never modified. Example: {google.c.a.e, from, gcm.n.title} leaves {google.c.a.e,
            // from}.
            for (key in source.keySet()) {
                if (!key.startsWith("google.c.a.") && key != "from") {
                    notificationFields.remove(key)
                }
            }

            return notificationFields
        }

    companion object {
        /**
         * Removes the gcm.n. prefix from a key
         */
        @JvmStatic
        fun stripGcmPrefix(key: String): String {
            // Example: gcm.n.title becomes title, while a key without the prefix, such as from, is
            // returned unchanged.
            return if (key.startsWith("gcm.n.")) {
                key.substring("gcm.n.".length)
            }
            else {
                key
            }
        }

        /**
         * Returns whether the notification enable flag is set to "1"
         */
        @JvmStatic
        fun isNotificationEnabled(data: Bundle): Boolean {
            // Checks both the short key gcm.n.e and its long form gcm.notification.e. Any value
            // other than exactly "1", including a missing key, counts as disabled.
            return "1" == data.getString("gcm.n.e") || "1" == data.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        private fun initialData(kind: Int): Any? = when (kind) {
            6 -> null
            7 -> LoggerFactory.getLogger(HttpClient::class.java)!!
            19 -> DefinitionMap()
            22 -> LinkedHashSet<Any?>()
            else -> null
        }
    }

    /**
     * Get a String param from the notification data.
     *
     * @param key Key for expected value. A missing gcm.n. key falls back to
     *            its gcm.notification. form in the notification data bundle
     * @return String value if present otherwise null
     */
    fun getStringParam(key: String): String? {
        val bundle = data as Bundle
        var lookupKey = key
        // The fallback applies only when the exact key is absent and carries the gcm.n. prefix.
        // Example: if gcm.n.title is missing but gcm.notification.title is present, the lookup
        // reads the latter; otherwise the original key is kept.
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            val prefixedKey = if (!key.startsWith("gcm.n.")) key else key.replace("gcm.n.", "gcm.notification.")
            if (bundle.containsKey(prefixedKey)) {
                lookupKey = prefixedKey
            }
        }
        // Returns null when neither key is present or the stored value is not a String.
        return bundle.getString(lookupKey)
    }

    /**
     * Get the localization args of a key from the notification data.
     */
    fun getLocalizationArgs(key: String): Array<out Any?>? {
        // Reads <key>_loc_args through getJsonArrayParam, so a gcm.n. key also gets the
        // gcm.notification. fallback. A missing or malformed array yields null.
        val argsArray = getJsonArrayParam("${key}_loc_args")
                ?: return null

        val args = Array<String?>(argsArray.length()) { null }
        for (i in args.indices) {
            // optString turns each element into text. Example: ["Ann", 3] becomes ["Ann", "3"].
            args[i] = argsArray.optString(i)
        }

        return args
    }

    /**
     * Get a localization key param from the notification data.
     */
    fun getLocalizationKey(key: String): String? {
        // Example: "gcm.n.title" reads gcm.n.title_loc_key, falling back to
        // gcm.notification.title_loc_key.
        return getStringParam("${key}_loc_key")
    }

    /**
     * Returns the value of the event_time notifications param as a long if it can be parsed,
     * otherwise returns null.
     */
    val eventTime: Long?
        get() {
            // An empty or missing value returns null without logging; only text that is not a
            // long, such as "12a", is logged.
            val eventTimeStr = getStringParam("gcm.n.event_time")
            if (!android.text.TextUtils.isEmpty(eventTimeStr)) {
                try {
                    return java.lang.Long.parseLong(eventTimeStr)
                } catch (e: NumberFormatException) {
                    Log.w("NotificationParams", "Couldn't parse value of " + stripGcmPrefix("gcm.n.event_time")
                            + "(" + eventTimeStr + ") into a long")
                }
            }
            return null
        }

    /**
     * Gets the light settings from Bundle and performs necessary checking for the inputs and
     * returns light settings in an integer array of size 3. The returned array contains color code
     * at index 0, LED on time at index 1 and LED off time at index 2.
     * Returns null if any argument is invalid.
     */
    val lightSettings: IntArray?
        get() {
            // A missing or malformed gcm.n.light_settings string returns null here, before any of
            // the checks below run.
            val lightSettingsArray = getJsonArrayParam("gcm.n.light_settings") ?: return null

            val lightSettings = IntArray(3)
            try {
                if (lightSettingsArray.length() != 3) {
                    throw JSONException("lightSettings don't have all three fields")
                }

                // Opaque black is rejected as an invalid color.
                val color = Color.parseColor(lightSettingsArray.optString(0))
                // parseColor itself throws IllegalArgumentException for text it cannot read, which
                // ends in the same catch as this rejection.
                if (color == Color.BLACK) {
                    throw IllegalArgumentException("Transparent color is invalid")
                }

                lightSettings[0] = color
                // optInt yields 0 for elements that are not numbers. Example: ["#FF0000", 500,
                // 1000] gives [0xFFFF0000, 500, 1000].
                lightSettings[1] = lightSettingsArray.optInt(1)
                lightSettings[2] = lightSettingsArray.optInt(2)
            } catch (e: JSONException) {
                Log.w("NotificationParams", "LightSettings is invalid: " + lightSettingsArray + ". " +
                        "Skipping setting LightSettings")
                return null
            } catch (e: IllegalArgumentException) {
                Log.w("NotificationParams", "LightSettings is invalid: " + lightSettingsArray + ". "
                        + e.message + ". " + "Skipping setting LightSettings")
                return null
            }

            return lightSettings
        }

    /**
     * Gets the vibrate timings from Bundle as a long array of at least two values.
     * Returns null if there are invalid inputs.
     */
    val vibrateTimings: LongArray?
        get() {
            val vibrateTimingsArray = getJsonArrayParam("gcm.n.vibrate_timings") ?: return null

            try {
                // A single timing such as [100] is rejected, while [0, 100, 50] passes.
                if (vibrateTimingsArray.length() <= 1) {
                    throw JSONException("vibrateTimings have invalid length")
                }

                val vibrateTimings = LongArray(vibrateTimingsArray.length())
                for (i in vibrateTimings.indices) {
                    // optLong stores 0 for an element that is not a number, so ["a", 200] yields
                    // [0, 200].
                    vibrateTimings[i] = vibrateTimingsArray.optLong(i)
                }

                return vibrateTimings
            } catch (e: JSONException) {
                Log.w("NotificationParams", "User defined vibrateTimings is invalid: "
                        + vibrateTimingsArray + ". Skipping setting vibrateTimings.")
                return null
            } catch (e: NumberFormatException) {
                Log.w("NotificationParams", "User defined vibrateTimings is invalid: "
                        + vibrateTimingsArray + ". Skipping setting vibrateTimings.")
                return null
            }

        }

    /**
     * Get a boolean param from the notification data.
     */
    fun getBooleanParam(key: String): Boolean {
        // "1" or a value that parses as true counts as true.
        val value = getStringParam(key)
        // Examples: "1" and "TRUE" give true, since parseBoolean ignores case. "0", "yes" and a
        // missing key give false.
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    /**
     * Get a JSONArray param from notification data.
     */
    fun getJsonArrayParam(key: String): JSONArray? {
        // Empty and missing values return null without a warning; only text that fails to parse as
        // a JSON array is logged.
        val arrayJsonStr = getStringParam(key)
        if (!android.text.TextUtils.isEmpty(arrayJsonStr)) {
            try {
                return JSONArray(arrayJsonStr)
            } catch (e: JSONException) {
                Log.w("NotificationParams",
                        "Malformed JSON for key " + stripGcmPrefix(key) + ": "
                                + arrayJsonStr + ", falling back to default")
                // Return null to signal to caller that default should be used
            }

        }
        return null
    }

    /**
     * Get an integer param from notification data.
     */
    fun getIntegerParam(key: String): Int? {
        val numberStr = getStringParam(key)
        if (!android.text.TextUtils.isEmpty(numberStr)) {
            try {
                // Example: "3" gives 3, while "3.5" or "abc" log a warning and return null.
                return Integer.parseInt(numberStr)
            } catch (e: NumberFormatException) {
                Log.w("NotificationParams", "Couldn't parse value of " + stripGcmPrefix(key)
                        + "(" + numberStr + ") into an int")
                // Return null to signal to caller that default should be used
            }

        }
        return null
    }

    /**
     * Resolves display text for a key in order. An explicit value wins; otherwise the
     * <key>_loc_key name is looked up as a string resource in defaultPackageName, and any
     * localization args are formatted into it. Returns null when no localization key is set, the
     * resource is missing, or formatting fails.
     */
    fun getLocalizedString(resources: Resources, defaultPackageName: String,
                           key: String): String? {

        // An explicit message in the payload overrides any localized resource
        val explicitResolution = getStringParam(key)
        if (!TextUtils.isEmpty(explicitResolution)) {
            return explicitResolution
        }

        // Otherwise look up the localized resource
        val locKey = getLocalizationKey(key)
        if (TextUtils.isEmpty(locKey)) {
            return null
        }

        // getIdentifier returns 0 when no resource of that name and type exists, which the next
        // check handles.
        val resourceId = resources.getIdentifier(locKey, "string", defaultPackageName)

        // Check that we found the resource matching the resource key from the payload
        if (resourceId == 0) {
            Log.w("NotificationParams",
                    (stripGcmPrefix(key + "_loc_key")
                            + " resource not found: " + key)
                            + " Default value will be used.")

            return null
        }

        // Args that are absent or not valid JSON both give null, so the resource is then returned
        // unformatted.
        val args = getLocalizationArgs(key)
        if (args == null) {
            // Key has a localized value without args
            return resources.getString(resourceId)
        }

        // Key has a localized value and args, so they are formatted in;
        // the resource may not match the args
        try {
            // Example: resource "Hi %1$s" with args ["Ann"] gives "Hi Ann". A resource that needs
            // two args but gets only one throws, and null is returned.
            return resources.getString(resourceId, *args)
        } catch (e: MissingFormatArgumentException) {
            Log.w("NotificationParams", "Missing format argument for " + stripGcmPrefix(key) + ": " + Arrays.toString(args)
                    + " Default value will be used.", e)
            return null
        }
    }

    /**
     * This method and getFlags, getSource and getWrapped expect data to be a ContentInfo, as set
     * by the ContentInfo constructor.
     */
    override fun getClip(): ClipData {
        return (data as ContentInfo).clip
    }

    /**
     * Delegates the close to the AppDelegate held in data and ignores allMenusAreClosing.
     */
    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        (data as AppDelegate).closeActionMenu(menu)
    }

    /**
     * Returning false reports the selection as not handled here.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        return false
    }

    override fun getFlags(): Int {
        return (data as ContentInfo).flags
    }

    override fun getSource(): Int {
        return (data as ContentInfo).source
    }

    /**
     * Moves to the page after the one shown in the passed view, but sets it on the ViewPager2 held
     * by the StateHolder. Example: current item 2 moves the target to 3 with a smooth scroll. The
     * move is skipped while user input is disabled, yet true is returned either way.
     */
    override fun perform(view: View): Boolean {
        val nextItem = (view as ViewPager2).currentItem + 1
        val viewPager = (data as StateHolder).target as ViewPager2
        if (viewPager.isUserInputEnabled) {
            viewPager.setCurrentItem(nextItem, true)
        }
        return true
    }

    /**
     * Converts a permission-to-granted map into the arrays that onRequestPermissionsResult takes:
     * each true becomes 0 (PackageManager.PERMISSION_GRANTED) and each false becomes -1
     * (PERMISSION_DENIED). Example: {CAMERA=true, RECORD_AUDIO=false} gives [0, -1].
     */
    override fun onResult(result: Any?) {
        val map = result as Map<*, *>
        @Suppress("UNCHECKED_CAST")
        val permissions = (map.keys as Set<String>).toTypedArray()
        val grants = ArrayList<Any?>(map.values)
        val grantResults = IntArray(grants.size)
        for (i in grants.indices) {
            grantResults[i] = if (grants[i] as Boolean) 0 else -1
        }
        val manager = data as P_2
        // Polls the first entry of F. An empty queue gives null, which is only logged.
        val info = manager.F.pollFirst() as J_2?
        if (info == null) {
            Log.w("FragmentManager", "No permissions were requested for $this")
        } else {
            val store = manager.c
            val who = info.a
            // The fragment is looked up in c by the entry's a value. If no fragment is found, only
            // a warning is logged and nothing is delivered.
            val fragment = store.findById(who)
            if (fragment == null) {
                Log.w("FragmentManager", "Permission request result delivered for unknown Fragment $who")
            } else {
                fragment.onRequestPermissionsResult(info.b, permissions, grantResults)
            }
        }
    }

    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean {
        // Forwards the submenu to the window callback with feature id 108. With no callback
        // nothing is opened, yet true is still returned.
        val callback = (data as AppDelegate).window.callback
        if (callback != null) {
            callback.onMenuOpened(108, subMenu)
        }
        return true
    }

    override fun getWrapped(): ContentInfo {
        return data as ContentInfo
    }

    override fun log(message: String) {
        (data as logbackend.BackendLogger).info(message)
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
        val host = data as ToolbarActionHost
        // When the overflow menu is showing, the panel is reported closed; otherwise it is
        // reported opened only if onPreparePanel(0, null, menu) returns true.
        val overflowShowing = host.decorToolbar.toolbar.isOverflowMenuShowing()
        val callback = host.windowCallback
        if (overflowShowing) {
            callback.onPanelClosed(108, menu)
        } else if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu)
        }
    }

    /**
     * Creates an instance in the way kind selects. Kind 10 allocates data's class without running
     * any constructor, 11 builds an empty EnumSet for the element type of data's parameterized
     * type, and every other kind calls data's no-args Constructor.
     */
    override fun construct(): Any? {
        when (kind) {
            10 -> {
                val type = data as Class<*>
                try {
                    // Any failure of the allocator is wrapped in a RuntimeException that names the
                    // type and keeps the original as its cause.
                    return UnsafeAllocator.INSTANCE.newInstance(type)
                } catch (e: Exception) {
                    throw RuntimeException("Unable to create instance of " + type
                            + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                            e)
                }
            }
            11 -> {
                val type = data as Type
                if (type !is ParameterizedType) {
                    throw com.google.gson.JsonIOException("Invalid EnumSet type: " + type.toString())
                }
                // Example: for EnumSet<Thread.State> the first type argument is Thread.State. A
                // raw EnumSet fails the first check and a wildcard argument fails the second; both
                // throw JsonIOException.
                val elementType = type.actualTypeArguments[0]
                if (elementType !is Class<*>) {
                    throw com.google.gson.JsonIOException("Invalid EnumSet type: " + type.toString())
                }
                // The element type is erased at runtime; any enum type satisfies the compiler
                @Suppress("UNCHECKED_CAST")
                val enumSet = EnumSet.noneOf(elementType as Class<Thread.State>)
                return enumSet
            }
            else -> {
                val noArgsConstructor = data as Constructor<*>
                try {
                    return noArgsConstructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionSupport.constructorToString(noArgsConstructor) + "' with no args",
                            e)
                } catch (e: InvocationTargetException) {
                    // The wrapper's cause is passed on, so the exception thrown inside the
                    // constructor is reported rather than the reflection wrapper.
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionSupport.constructorToString(noArgsConstructor) + "' with no args",
                            e.cause)
                } catch (e: IllegalAccessException) {
                    ReflectionSupport.recordSupport
                    throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                            e)
                }
            }
        }
    }

    /**
     * Works inside a write begun on realmAfter. Views of both realms are built with the
     * RealmSettings from data's second element, and the write is committed if it is still
     * writable. Any Throwable rolls back a still-writable write and is rethrown, so the caller
     * sees the original failure.
     */
    override fun onAfterReset(realmBefore: FrozenRealmPointer, realmAfter: LiveRealmPointer, didRecover: Boolean) {
        val pair = data as ObjectPair
        val realmAfterPtr = g_2.a(realmAfter)
        // Reading this field makes sure the interop class is initialized before the native call
        B_2.a
        realmcJNI.realm_begin_write(realmAfterPtr)
        try {
            // This cast only checks that the first element is a RealmManager. Any other type
            // throws ClassCastException inside the try, which takes the rollback path.
            pair.first as RealmManager
            val settings = pair.second as RealmSettings
            // Both views are created and discarded; an exception thrown while building either one
            // also leads to the rollback.
            FrozenRealmView(realmBefore, settings)
            LiveRealmView(realmAfter, settings)
            Log.e("RealmManager", "onAfterReset()")
            if (realmcJNI.realm_is_writable(g_2.a(realmAfter))) {
                realmcJNI.realm_commit(g_2.a(realmAfter))
            }
        } catch (e: Throwable) {
            val afterPtr = g_2.a(realmAfter)
            B_2.a
            if (realmcJNI.realm_is_writable(afterPtr)) {
                realmcJNI.realm_rollback(g_2.a(realmAfter))
            }
            throw e
        }
    }

    /**
     * Sends cached reports only once settings are available; a null value logs a warning and does
     * nothing else. Either way, a task already completed with null is returned, so the chain
     * continues.
     */
    override fun then(settings: AppSettings?): Task<Void?> {
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
        } else {
            val pair = data as ObjectPair
            // Data's second element must be a CrashController. Exception events are logged first,
            // then sendReports runs with the background worker's executor, and only after that is
            // reportsHandled completed.
            CrashController.logAppExceptionEvents(pair.second as CrashController)
            val controller = pair.second as CrashController
            controller.reportSender.sendReports(null, controller.backgroundWorker.executor)
            controller.reportsHandled.trySetResult(null)
        }
        return Tasks.forResult(null)
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 8 appends data as the fragment and kind 14 wraps it as ContentInfoCompat; every
            // other kind uses the default representation.
            8 -> super.toString() + "{fragment=" + data + "}"
            14 -> "ContentInfoCompat{" + data + "}"
            else -> super.toString()
        }
    }

    /**
     * Forwards params with two fixed strings to the AnalyticsConnector held in data.
     */
    override fun logEvent(params: Bundle?) {
        (data as AnalyticsConnector).logEvent("clx", "_ae", params)
    }

    fun visitHandlers(definition: Definition) {
        // Walks the handler list registered for the definition
        val head: ListNode? = (data as DefinitionMap).get(definition) as HandlerList?
        if (head != null) {
            // The walk ends only when nextNode returns head again, so the list registered for the
            // definition must be circular. A definition with no list is skipped.
            var node = head.firstNode() as ListNode
            while (node != head) {
                node = node.nextNode()
            }
        }
    }

    /**
     * A failed task logs its exception and continues with the token "NO_RECAPTCHA" instead of
     * failing; a successful task supplies task.result. Either token is passed to the wrapper's I,
     * whose result is returned.
     */
    override fun then(task: Task<String>): Any? {
        val successful = task.isSuccessful
        val wrapper = data as com.bumptech.glide.e_2
        val token: String?
        if (!successful) {
            val exception = task.exception
            // checkNotNull throws NullPointerException if a failed task carries no exception,
            // before the log message is built.
            Preconditions.checkNotNull(exception)
            Log.e("RecaptchaCallWrapper",
                    "Failed to get Recaptcha token, error - " + exception!!.message
                            + "\n\n Failing open with a fake token.")
            token = "NO_RECAPTCHA"
        } else {
            token = task.result
        }
        return wrapper.I(token)
    }
}
