/*
 * Maps Chakra, Intention and MoonPhase values to drawable and string resource ids, and implements
 * several interfaces with fixed behaviour chosen by the kind code. The Chakra and Intention tables
 * look up enum ordinals, so their results depend on the enums' declaration order. Most interface
 * methods return constants, create new bitmaps or do nothing. kind decides what toString and get()
 * return. selectModule is the only method that computes a result from its input, by comparing the
 * local and remote versions from a VersionSource.
 */
package app.resources

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.bitmap.BitmapPool
import app.cache.CacheWriter
import app.cache.FileCache
import app.config.ConfigBuilder
import app.config.ConfigDefaults
import app.crystals.Chakra
import app.crystals.Intention
import app.decode.DecodeRequest
import app.functions.ValueConsumer
import app.functions.ValuePredicate
import app.services.StringResolver
import app.util.MultiTypeHolder
import com.norlanor.norlanor.R
import com.norlanor.norlanor.domain.models.MoonPhase
import com.google.android.gms.internal.measurement.zzng
import com.google.android.gms.internal.measurement.zznm
import com.google.android.gms.internal.measurement.zznr
import com.google.android.gms.internal.measurement.zzns
import com.google.android.gms.internal.measurement.zzod
import com.google.android.gms.internal.measurement.zzop
import com.google.android.gms.internal.measurement.zzov
import com.google.android.gms.internal.measurement.zzpn
import com.google.android.gms.internal.measurement.zzpt
import com.google.android.gms.internal.measurement.zzqf
import java.io.File
import moduleversions.VersionResolver
import moduleversions.VersionResult
import moduleversions.VersionSource
import suppliers.Describable

/**
 * kind is fixed at construction and later chooses the toString text and which accessor get()
 * calls.
 */
open class ResourceLookup(val kind: Int) : VersionResolver, ValueConsumer, ValuePredicate,
    FileCache, BitmapPool, StringResolver, Describable {

    /**
     * The no-argument constructor always sets kind to 4, so toString uses the default text and
     * get() takes its else branch.
     */
    constructor() : this(4) {
        MultiTypeHolder(3)
        val builder = ConfigBuilder()
        builder.primary = ConfigDefaults.PRIMARY
        builder.secondary = ConfigDefaults.SECONDARY
        builder.flags = 0
    }

    // The Chakra and Intention lookups follow the enums' declaration order.

        @DrawableRes
        fun chakraIconRes(chakra: Chakra): Int = when (chakra.ordinal) {
                // Seven ordinals, 0 to 6, each map to one drawable id. Any other ordinal throws
                // NoWhenBranchMatchedException, so a Chakra constant added without a branch fails
                // at runtime.
                0 -> 2131231392
                1 -> 2131231399
                2 -> 2131231424
                3 -> 2131231131
                4 -> 2131231451
                5 -> 2131231449
                6 -> 2131231054
                else -> throw NoWhenBranchMatchedException()
            }

        /**
         * Covers Intention ordinals 0 to 27, one drawable id each. Reordering Intention silently
         * changes which icon a constant gets, and a 29th constant throws
         * NoWhenBranchMatchedException.
         */
        @DrawableRes
        fun propertyIconRes(intention: Intention): Int = when (intention.ordinal) {
            0 -> 2131230949
            1 -> 2131230989
            2 -> 2131231012
            3 -> 2131231014
            4 -> 2131231039
            5 -> 2131231043
            6 -> 2131231047
            7 -> 2131231051
            8 -> 2131231072
            9 -> 2131231075
            10 -> 2131231104
            11 -> 2131231123
            12 -> 2131231129
            13 -> 2131231183
            14 -> 2131231212
            15 -> 2131231229
            16 -> 2131231243
            17 -> 2131231260
            18 -> 2131231300
            19 -> 2131231338
            20 -> 2131231344
            21 -> 2131231368
            22 -> 2131231370
            23 -> 2131231372
            24 -> 2131231427
            25 -> 2131231433
            26 -> 2131231459
            27 -> 2131231482
            else -> throw NoWhenBranchMatchedException()
        }

        /**
         * Must stay aligned, ordinal for ordinal, with chakraIconRes.
         */
        @DrawableRes
        fun chakraSmallIconRes(chakra: Chakra): Int = when (chakra.ordinal) {
                // In the shown values each id is one above the id for the same ordinal in
                // chakraIconRes. For example, ordinal 0 gives 2131231393 here and 2131231392
                // there.
                0 -> 2131231393
                1 -> 2131231400
                2 -> 2131231425
                3 -> 2131231132
                4 -> 2131231452
                5 -> 2131231450
                6 -> 2131231055
                else -> throw NoWhenBranchMatchedException()
            }

        /**
         * Uses the same 28 ordinals as propertyIconRes, and each id is again one above its
         * counterpart. For example, ordinal 27 gives 2131231483 against 2131231482.
         */
        @DrawableRes
        fun propertySmallIconRes(intention: Intention): Int = when (intention.ordinal) {
            0 -> 2131230950
            1 -> 2131230990
            2 -> 2131231013
            3 -> 2131231015
            4 -> 2131231040
            5 -> 2131231044
            6 -> 2131231048
            7 -> 2131231052
            8 -> 2131231073
            9 -> 2131231076
            10 -> 2131231105
            11 -> 2131231124
            12 -> 2131231130
            13 -> 2131231184
            14 -> 2131231213
            15 -> 2131231230
            16 -> 2131231244
            17 -> 2131231261
            18 -> 2131231301
            19 -> 2131231339
            20 -> 2131231345
            21 -> 2131231369
            22 -> 2131231371
            23 -> 2131231373
            24 -> 2131231428
            25 -> 2131231434
            26 -> 2131231460
            27 -> 2131231483
            else -> throw NoWhenBranchMatchedException()
        }


        /**
         * Uses the same Intention ordinal order as the two icon tables, so an icon and a name that
         * share an ordinal belong to the same constant.
         */
        @StringRes
        fun propertyNameRes(intention: Intention): Int = when (intention.ordinal) {
            0 -> 2132017395
            1 -> 2132017584
            2 -> 2132017688
            3 -> 2132017690
            4 -> 2132017743
            5 -> 2132017745
            6 -> 2132017761
            7 -> 2132017781
            8 -> 2132017860
            9 -> 2132017873
            10 -> 2132018001
            11 -> 2132018111
            12 -> 2132018118
            13 -> 2132018178
            14 -> 2132018309
            15 -> 2132018362
            16 -> 2132018389
            17 -> 2132018496
            18 -> 2132018571
            19 -> 2132018687
            20 -> 2132018715
            21 -> 2132018852
            22 -> 2132018854
            23 -> 2132018856
            24 -> 2132019138
            25 -> 2132019160
            26 -> 2132019294
            27 -> 2132019381
            else -> throw NoWhenBranchMatchedException()
        }

        /**
         * Uses the same ordinal order as chakraIconRes and chakraSmallIconRes. Any ordinal outside
         * 0 to 6 throws.
         */
        @StringRes
        fun chakraNameRes(chakra: Chakra): Int = when (chakra.ordinal) {
            0 -> 2132018960
            1 -> 2132018989
            2 -> 2132019135
            3 -> 2132018121
            4 -> 2132019253
            5 -> 2132019246
            6 -> 2132017793
            else -> throw NoWhenBranchMatchedException()
        }

        /**
         * Matches on the constants themselves rather than on ordinals, and there is no else
         * branch. Reordering MoonPhase therefore leaves results unchanged, and the when must cover
         * every constant for this expression to compile.
         */
        @StringRes
        fun moonPhaseName(phase: MoonPhase) = when (phase) {
            MoonPhase.NEW_MOON -> R.string.moon_phase_new
            MoonPhase.FIRST_QUARTER -> R.string.moon_phase_first_quarter
            MoonPhase.FULL_MOON -> R.string.moon_phase_full
            MoonPhase.LAST_QUARTER -> R.string.moon_phase_last_quarter
        }

    /**
     * Returns null for every pair of arguments.
     */
    override fun resolve(log: String, subLog: String): String? {
        return null
    }

    /**
     * Creates a new bitmap on every call instead of reusing one, so callers always receive a fresh
     * allocation of the requested size and config.
     */
    override fun get(width: Int, height: Int, conf: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height,conf)
    }

    /**
     * Stores nothing, so a later getFile for the same request still returns null.
     */
    override fun putFile(req: DecodeRequest, consumer: CacheWriter) {

    }

    /**
     * Behaves the same as get: it allocates a new bitmap each time.
     */
    override fun getUncleared(width: Int, height: Int, conf: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height,conf)
    }

    /**
     * Returns true for every argument.
     */
    override fun test(autoRetryFailedDownloads: Any): Boolean {
        return true
    }

    /**
     * Ignores the callback, so it is never invoked.
     */
    override fun accept(callback: Any) {
    }

    /**
     * Every lookup is a miss.
     */
    override fun getFile(res: DecodeRequest): File? {
        return null
    }

    // Selection is 0 when both versions are 0, -1 when the local one is not older, else 1.
    override fun selectModule(context: Context, name: String, approxLoc: VersionSource): VersionResult {
        // Asks the source for the local version first and the remote version second, and records
        // both on the result before any comparison.
        val AutofillManager: Int = approxLoc.getLocalVersion(context, name)
        val direction: VersionResult = VersionResult()
        direction.localVersion = AutofillManager
        val cloud_version: Int = approxLoc.getRemoteVersion(context, name, true)
        direction.remoteVersion = cloud_version
        // This initial value is replaced in every branch below. Examples: local 0 and remote 0
        // give 0; local 5 and remote 5 give -1; local 3 and remote 5 give 1; local 0 and remote 2
        // give 1.
        var overallSignum = AutofillManager
        if (AutofillManager == 0 && cloud_version == 0) overallSignum = 0 else {
            if (AutofillManager >= cloud_version) overallSignum = -1 else overallSignum = 1
        }
        direction.selection = overallSignum
        return direction
    }
    /**
     * Holds no state, so clearing does nothing.
     */
    override fun clear() {


    }

    override fun trim(code: Int) {

    }

    /**
     * Only kind 2 has its own text. Every other kind uses the default Object text.
     */
    override fun toString(): String {
        return when (kind) {
            2 -> "EmptyConsumer"
            else -> super.toString()
        }
    }
    /**
     * Recycles the bitmap at once, so the caller must not draw or read it afterwards; Android
     * throws when a recycled bitmap is drawn.
     */
    override fun release(id: Bitmap) {
        id.recycle()
    }

    // Measurement flag value picked by kind.
    override fun get(): Any? {
        // Kinds 13 to 28 each call a separate accessor, and every other kind, including the
        // default 4, falls to zzng.zzv(). Kind 24 is the only branch that converts its result with
        // toInt().
        return when (kind) {
            13 -> zzns.zza()
            14 -> zzpn.zzf()
            15 -> zzpn.zzh()
            16 -> zznr.zzd()
            17 -> zzpt.zzb()
            18 -> zzov.zzc()
            19 -> zzod.zzb()
            20 -> zznr.zzc()
            21 -> zzop.zza()
            22 -> zznm.zzb()
            23 -> zzqf.zza()
            24 -> zzng.zzk().toInt()
            25 -> zzng.zzbb()
            26 -> zzng.zzb()
            27 -> zzng.zzad()
            28 -> zzng.zzx()
            else -> zzng.zzv()
        }
    }
}
