/*
 * Groups many interface adapters in one class whose kind field, set by whichever constructor runs,
 * selects behaviour in construct() and createRequestManager(). Most interface methods are empty or
 * return fixed values. parseSettings builds a Settings object from JSON, filling defaults for
 * missing keys. log maps a core log level to a logger level and forwards the message to every
 * registered sink that passes the level filter. fromStyle reads a calendar item style and feeds it
 * to the six-argument constructor, whose inset checks apply to the style's values. The no-argument
 * constructor also sets the FirebaseAuth language as a side effect.
 */
package app.shared

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.util.Log
import androidx.fragment.app.d0_2
import androidx.core.util.Preconditions
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import com.bumptech.glide.manager.RequestManagerTreeNode
import com.google.android.gms.common.internal.Preconditions as GmsPreconditions
import com.google.android.material.resources.MaterialResources
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.components.ComponentRegistrar
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import components.Component
import pricing.PriceLayoutResolver
import events.EventListener
import factories.NamedComponentFactory
import features.FeatureFlags
import images.AppRequestManager
import io.realm.kotlin.internal.interop.LogCallback
import logging.CoreLogConfig
import naming.NameProvider
import pool.Resetter
import repository.AuthenticationSource
import session.SessionData
import settings.Settings
import settings.SettingsParser
import sinks.LogSink
import sizing.SizeSpec
import status.StatusCallback
import java.io.Serializable
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONException
import org.json.JSONObject

class RealmBootstrap : AuthenticationSource, EventListener, NameProvider,
  Resetter, Lifecycle, RequestManagerTreeNode,
  ObjectConstructor<Any>, LogCallback, SuccessContinuation<Void, Boolean>,
  StatusCallback, SettingsParser {

    /**
     * Fixed per constructor: 8, 16, 22, or the caller's value; in the shown methods only 12, 17
     * and 18 change behaviour.
     */
    val kind: Int

    /**
     * Both size specs are unused, and the comparison is always true, so this never throws.
     */
    constructor(first: SizeSpec, second: SizeSpec) {
        kind = 8
        if (!(0.0f <= 0.0f)) {
          throw IllegalArgumentException()
        }
      }

    /**
     * Only the rect is checked: any negative edge throws IllegalArgumentException. The colors, i
     * and shape are not kept.
     */
    constructor(list: ColorStateList?, list1: ColorStateList?, list2: ColorStateList?, i: Int, shape: ShapeAppearanceModel, rect: Rect) {
        kind = 16
        Preconditions.checkArgumentNonnegative(rect.left)
        Preconditions.checkArgumentNonnegative(rect.top)
        Preconditions.checkArgumentNonnegative(rect.right)
        Preconditions.checkArgumentNonnegative(rect.bottom)
      }

    // Applies the device locale as the auth language code.
    constructor() {
      kind = 22
      val s = Locale.getDefault().toString()
      val auth = FirebaseAuth.getInstance()
      // An empty locale string throws here, before the auth language is changed.
      GmsPreconditions.checkNotEmpty(s)
      auth.languageCode = s
      Log.i("DefaultFirebaseAuthDS", "Language: $s")
    }

    constructor(kind: Int) {
      this.kind = kind
    }

    override fun onReady() {}

    override fun onData(i: Int, serializable: Serializable) {}

    @Throws(JSONException::class)
    override fun parseSettings(
      settings: TimeProvider,
      jsonObject: JSONObject
    ): Settings {
      jsonObject.optInt("settings_version", 0)
      // cache_duration is in seconds and only matters when expires_at is absent; for example, 300
      // gives an expiry of now plus 300,000 ms.
      val optInt1 = jsonObject.optInt("cache_duration", 3600)
      val optDouble = jsonObject.optDouble("on_demand_upload_rate_per_minute", 10.0)
      val optDouble1 = jsonObject.optDouble("on_demand_backoff_base", 1.2)
      val optInt2 = jsonObject.optInt("on_demand_backoff_step_duration_seconds", 60)
      // A missing session object falls back to the default limit of 8.
      val sessionData = if (jsonObject.has("session"))
        SessionData(jsonObject.getJSONObject("session").optInt("max_custom_exception_events", 8))
      else
        SessionData(JSONObject().optInt("max_custom_exception_events", 8))
      // Unlike session, features is required: getJSONObject throws JSONException when the key is
      // absent.
      val featuresJson = jsonObject.getJSONObject("features")
      val featureFlags = FeatureFlags(
        featuresJson.optBoolean("collect_reports", true),
        featuresJson.optBoolean("collect_anrs", false),
        featuresJson.optBoolean("collect_build_ids", false)
      )
      val i = optInt1.toLong()
      // A present expires_at is used as given, with no scaling or offset from the current time.
      val o = if (jsonObject.has("expires_at")) jsonObject.optLong("expires_at") else
        i * 1000L + System.currentTimeMillis()
      return Settings(o, sessionData, featureFlags, optDouble, optDouble1, optInt2)
    }

    override fun reset(o: Any?) {}

    override fun getDefaultName(): String? {
      return null
    }

    override fun addListener(h1: LifecycleListener) {
      // The listener is started at once and never kept, so removeListener has nothing to undo.
      h1.onStart()
    }

    override fun onEvent(l: Long, s: String?) {}

    override fun removeListener(h1: LifecycleListener) {}

    override fun getDescendants(): Set<RequestManager> = emptySet()

    fun createRequestManager(
      glide: Glide,
      lifecycle: Lifecycle,
      node: RequestManagerTreeNode,
      context: Context
    ): RequestManager {
      // Only kind 12 gets the app's own RequestManager subclass; every other kind gets the stock
      // one.
      return when (kind) {
        12 -> AppRequestManager(glide, lifecycle, node, context)
        else -> RequestManager(glide, lifecycle, node, context)
      }
    }

    override fun onDestroy() {}

    /**
     * Named components are rebuilt with a NamedComponentFactory of kind 22 wrapping the original,
     * with every other field copied. Unnamed components pass through unchanged, and the original
     * order is kept.
     */
    fun wrapComponents(registrar: ComponentRegistrar): List<Component> {
      val list = registrar.components as List<Component>
      val arrayList = ArrayList<Component>()
      list.forEach { component ->
        val name = component.name
        val itemList = if (name != null)
          Component(
            name,
            component.interfaces,
            component.dependencies,
            component.instantiation,
            component.type,
            NamedComponentFactory(22, name, component),
            component.events
          )
        else
            component
        arrayList.add(itemList)
      }
      return arrayList
    }

    override fun log(s: Short, s1: String?) {
      val currentLevel = CoreLogConfig.level
      // Core levels 0..8 are shifted to 1..9 before being mapped to a logger level.
      val i = when (s.toInt()) {
        0 -> 1
        1 -> 2
        2 -> 3
        3 -> 4
        4 -> 5
        5 -> 6
        6 -> 7
        7 -> 8
        8 -> 9
        else -> throw IllegalArgumentException(d0_2.n(s.toInt(), "Invalid log level: "))
      }
      // The logger level comes from the mapped value's ordinal: ordinals 0 and 1 give 2, 2 and 3
      // give 3, and 4 to 8 keep their number. Any other ordinal throws with the core level's name.
      val level = when (PriceLayoutResolver.ordinal(i)) {
        0, 1 -> 2
        2, 3 -> 3
        4 -> 4
        5 -> 5
        6 -> 6
        7 -> 7
        8 -> 8
        else -> {
          val x = when (i) {
            1 -> "RLM_LOG_LEVEL_ALL"
            2 -> "RLM_LOG_LEVEL_TRACE"
            3 -> "RLM_LOG_LEVEL_DEBUG"
            4 -> "RLM_LOG_LEVEL_DETAIL"
            5 -> "RLM_LOG_LEVEL_INFO"
            6 -> "RLM_LOG_LEVEL_WARNING"
            7 -> "RLM_LOG_LEVEL_ERROR"
            8 -> "RLM_LOG_LEVEL_FATAL"
            9 -> "RLM_LOG_LEVEL_OFF"
            else -> "null"
          }
          throw IllegalArgumentException("Invalid core log level: $x")
        }
      }
      // A null or blank message is forwarded as null; any other text gets the "[Core] " prefix.
      val s2 = if (s1 != null && !s1.isBlank()) "[Core] $s1" else null
      val arr = arrayOfNulls<Any>(0)
      val minimum = PriceLayoutResolver.ordinal(CoreLogConfig.level)
      // A message reaches the sinks only if its level's ordinal is at least the ordinal of the
      // configured minimum. Each sink then receives it with no format arguments.
      if (PriceLayoutResolver.ordinal(level) >= minimum) {
        for (sink in CoreLogConfig.loggers as ArrayList<LogSink>) {
          sink.log(level, s2, *Arrays.copyOf(arr, 0))
        }
      }
    }

    override fun construct(): Any {
      return when (kind) {
        // Kind 17 gives an ArrayDeque and 18 gives a ConcurrentHashMap, which rejects null keys
        // and values; every other kind gives a LinkedTreeMap built with true.
        17 -> ArrayDeque<Any?>()
        18 -> ConcurrentHashMap<Any?, Any?>()
        else -> LinkedTreeMap<Any?, Any?>(true)
      }
    }

    override fun then(o: Void?): Task<Boolean> {
      // The prior result is ignored, and an already-completed task holding true is returned.
      return Tasks.forResult(true)
    }

    companion object {
      @JvmStatic
      fun fromStyle(context: Context, i: Int): RealmBootstrap {
        Preconditions.checkArgument(
          i != 0,
          "Cannot create a CalendarItemStyle with a styleResId of 0"
        )
        val typedArray = context.obtainStyledAttributes(
          i,
          com.google.android.material.R.styleable.MaterialCalendarItem
        )
        // Styleable indices 0, 2, 1 and 3 become the left, top, right and bottom insets, in that
        // order; missing values default to 0.
        val a0 = typedArray.getDimensionPixelOffset(0, 0)
        val a1 = typedArray.getDimensionPixelOffset(2, 0)
        val a2 = typedArray.getDimensionPixelOffset(1, 0)
        val a3 = typedArray.getDimensionPixelOffset(3, 0)
        val insets = Rect(a0, a1, a2, a3)
        val f = MaterialResources.getColorStateList(
          context,
          typedArray,
          4
        )
        val background = MaterialResources.getColorStateList(
          context,
          typedArray,
          9
        )
        val stroke = MaterialResources.getColorStateList(
          context,
          typedArray,
          7
        )
        val i4 = typedArray.getDimensionPixelSize(8, 0)
        val shape = ShapeAppearanceModel.builder(
          context,
          typedArray.getResourceId(5, 0),
          typedArray.getResourceId(6, 0)
        ).build()
        // The typed array is recycled only after every attribute has been read, and it must not be
        // touched afterwards.
        typedArray.recycle()
        // The constructor rejects negative insets, so a style with a negative offset throws here.
        return RealmBootstrap(
          f,
          background,
          stroke,
          i4,
          shape,
          insets
        )
      }
    }

  }
