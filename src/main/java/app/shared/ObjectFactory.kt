/*
 * Groups small adapters behind one class whose only state is the integer type given at
 * construction. That type decides which empty collection construct() returns. The other members
 * each act on their own arguments: building a store from a config, clearing lists, reading package
 * signatures, reading fields of sized items and supplying default settings. Companion helpers draw
 * a two-point Path, project an erased type parameter, and split a prefixed name into a kind and a
 * numeric suffix.
 */
package app.shared

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Path
import androidx.fragment.app.P_2
import builtins.BuiltInsUtils
import callbacks.StoreCallback
import com.bumptech.glide.manager.m_2
import com.google.android.gms.common.api.s_2
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.google.gson.internal.ObjectConstructor
import components.ComponentFactory
import container.MoonPhaseHandlers
import descriptors.TypeParameter
import pricing.PriceLayoutResolver
import features.FeatureFlags
import functions.FunctionKind
import functions.FunctionVariant
import items.SizedItem
import menu.MenuCallback
import menu.MenuModel
import model.AppSettings
import names.QualifiedName
import pool.Resetter
import session.SessionData
import settings.Settings
import settings.SettingsParser
import spans.RichText
import storage.Store
import storage.StoreConfig
import storage.StoreFactory
import storeimpl.DefaultStore
import typeattrs.TypeAttributes
import types.Projection
import types.SimpleProjection
import types.KotlinType
import types.TypeUtils
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentSkipListMap
import org.json.JSONObject

open class ObjectFactory(val type: Int) : ComponentFactory, StoreFactory, Resetter,
  com.bumptech.glide.manager.f_2, m_2, ObjectConstructor<Any>, MenuCallback, SettingsParser {

    /**
     * Each config field is cast to the type the store needs, so a null or wrongly typed field
     * fails the cast before any store exists.
     */
    override fun createAuthStore(args: StoreConfig): Store {
      val store = DefaultStore(
        args.context as Context, args.name as String, args.callback as StoreCallback, args.useNoBackupDir, args.allowDataLoss
      )
      return store
    }

    /**
     * Both arguments are ignored; type becomes 15, so construct() falls through to a
     * LinkedHashMap.
     */
    constructor(appSettings: AppSettings, p: P_2) : this(15)

    override fun onChanged(key: MenuModel, z: Boolean) {}

    override fun parseSettings(
      settings: TimeProvider,
      jsonObject: JSONObject
    ): Settings {
      // The JSON is never read; every call returns fresh defaults with a new one-hour expiry.
      return createDefaultSettings(settings)
    }

    /**
     * Anything that is not a MutableList, including null, fails the cast with an exception.
     */
    override fun reset(o: Any?) {
      (o as MutableList<*>).clear()
    }

    override fun createRegistrar(g: MoonPhaseHandlers): Any? {
      return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(g)
    }

    fun onResult(s: s_2?): Any? {
      return null
    }

    override fun isEnabled(k: MenuModel): Boolean {
      return false
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(manager: PackageManager, packageName: String?): Array<Signature>? {
      // A null package name throws at the !!, and a package that is not installed throws
      // NameNotFoundException.
      return manager.getPackageInfo(packageName!!, PackageManager.GET_SIGNATURES).signatures
    }

    fun getSize(o: Any?): Int {
      return (o as SizedItem).size
    }

    /**
     * Example: type 17 gives a LinkedHashSet and 18 gives a ConcurrentSkipListMap, which has no
     * comparator, so its keys must be mutually comparable. Any other type, such as 15, gives a
     * LinkedHashMap.
     */
    override fun construct(): Any {
      return when (type) {
        17 -> LinkedHashSet<Any?>()
        18 -> ConcurrentSkipListMap<Any?, Any?>()
        else -> LinkedHashMap<Any?, Any?>()
      }
    }

    fun isFlagSet(o: Any?): Boolean {
      return (o as SizedItem).flag
    }

    fun isRichText(sequence: CharSequence?): Boolean {
      return sequence is RichText
    }

    companion object {
        // Defaults used when no settings JSON is available; they expire after one hour.
        @JvmStatic
        fun createDefaultSettings(settings: TimeProvider): Settings {
        val sessionData = SessionData(8)
        val featureFlags = FeatureFlags(true, false, false)
        val expiresAt = System.currentTimeMillis() + 3600 * 1000
        // These are the same defaults RealmBootstrap.parseSettings uses for missing keys: session
        // limit 8, only the first feature flag on, rate 10.0, backoff base 1.2 and a 60-second
        // step.
        return Settings(expiresAt, sessionData, featureFlags, 10.0, 1.2, 60)
      }

      @JvmStatic
      fun makePath(f1: Float, f2: Float, f3: Float, f4: Float): Path {
        val path = Path()
        // The path is a single straight segment from (f1, f2) to (f3, f4).
        path.moveTo(f1, f2)
        path.lineTo(f3, f4)
        return path
      }

      @JvmStatic
      fun eraseTypeParameter(
        u: TypeParameter,
        attribute: TypeAttributes,
        typeParameterUpperBoundEraser: UpperBoundEraser,
        erasedUpperBound: KotlinType
      ): Projection {
        // Non-raw attributes are replaced by their withFlexibility(1) copy, and that copy is used
        // both for the usage check and for any star projection.
        val typeAttr = if (attribute.raw) attribute else attribute.withFlexibility(1)
        // A usage ordinal of 0 or 1 depends on the parameter's variance, 2 always uses the erased
        // bound, and any other ordinal throws.
        return when (PriceLayoutResolver.ordinal(typeAttr.usage)) {
          0, 1 -> {
            // Variance kind 2 projects onto the built-in Nothing type; kinds 1 and 3 use the erased bound.
            val throughReference = when (u.varianceKind()) {
              1, 3 -> false
              2 -> true
              else -> throw NullPointerException()
            }
            // For variance kinds 1 and 3, the bound is used directly as projection kind 3 only
            // when its type constructor has parameters; otherwise the result is a star projection
            // of u.
            if (throughReference) SimpleProjection(
              1,
              BuiltInsUtils.builtInsOf(u).nothingType()
            ) else erasedUpperBound.typeConstructor().parameters.let { parameters ->
              if (!parameters.isEmpty()) SimpleProjection(
                3,
                erasedUpperBound
              ) else TypeUtils.starProjection(u, typeAttr)
            }
          }

          // The variance kind is not checked here; the erased bound is wrapped as projection kind
          // 1.
          2 -> SimpleProjection(1, erasedUpperBound)
          else -> throw NoWhenBranchMatchedException()
        }
      }

      // Splits a name like "<prefix><digits>" into its kind and the numeric suffix.
      @JvmStatic
      fun parseVersionedName(s: String, packageFqName: QualifiedName): FunctionVariant? {
        val values = FunctionKind.values()
        // The search is case-sensitive and takes the first FunctionKind in declaration order whose
        // package matches and whose prefix starts s.
        val x = values.find { e -> e.packageFqName == packageFqName && s.startsWith(e.prefix, false) }
        val group = x?.let { x2 ->
          val substring = s.substring(x2.prefix.length)
          // A name that is exactly the prefix has no suffix and yields null.
          if (substring.isEmpty()) null else {
            var c: Int? = 0
            val len = substring.length
            var i = 0
            while (true) {
              if (i >= len) {
                break
              } else {
                // Digits are accumulated left to right. For suffix "12", c goes 0 to 1 to 12; for
                // suffix "1a", the 'a' sets c to null and stops the loop.
                val c1: Int = substring[i].toInt() - '0'.code
                if (c1 !in 0..9) {
                  c = null
                  break
                } else {
                  c = 10 * c!! + c1
                }
                ++i
              }
            }
            c
          }
        }
        // A FunctionVariant is returned only when both a matching kind and an all-digit suffix
        // were found.
        return if (group == null) null else x?.let { x3 -> FunctionVariant(x3, group) }
      }
    }
  }
