// Plain declarations of Play services measurement's phenotype flag getters under the shrunk names
// the merged ZodiacMapper and ResourceLookup return from get() (library branches).
@file:Suppress("ClassName")

package com.google.android.gms.internal.measurement

/**
 * Every getter here returns a fixed false or 0, whereas Play services measurement reads each
 * flag's value from its phenotype configuration, so no flag-gated branch is ever taken here.
 */
object zzng {
    @JvmStatic fun zza(): Boolean = false
    @JvmStatic fun zzad(): Boolean = false
    @JvmStatic fun zzag(): Long = 0L
    @JvmStatic fun zzaj(): Long = 0L
    @JvmStatic fun zzam(): Long = 0L
    @JvmStatic fun zzaq(): Boolean = false
    @JvmStatic fun zzb(): Boolean = false
    @JvmStatic fun zzbb(): Boolean = false
    @JvmStatic fun zzk(): Long = 0L
    @JvmStatic fun zzr(): Boolean = false
    @JvmStatic fun zzs(): Boolean = false
    @JvmStatic fun zzv(): Boolean = false
    @JvmStatic fun zzx(): Boolean = false
}

object zznm {
    @JvmStatic fun zzb(): Boolean = false
    @JvmStatic fun zzc(): Boolean = false
}

object zznr {
    @JvmStatic fun zzb(): Boolean = false
    @JvmStatic fun zzc(): Boolean = false
    @JvmStatic fun zzd(): Boolean = false
}

object zzns {
    @JvmStatic fun zza(): Boolean = false
}

object zznx {
    @JvmStatic fun zzc(): Boolean = false
}

object zzod {
    @JvmStatic fun zzb(): Boolean = false
}

object zzop {
    @JvmStatic fun zza(): Boolean = false
}

object zzoq {
    @JvmStatic fun zza(): Boolean = false
}

object zzov {
    @JvmStatic fun zzb(): Boolean = false
    @JvmStatic fun zzc(): Boolean = false
}

object zzpn {
    @JvmStatic fun zzf(): Boolean = false
    @JvmStatic fun zzg(): Boolean = false
    @JvmStatic fun zzh(): Boolean = false
    @JvmStatic fun zzj(): Boolean = false
    @JvmStatic fun zzk(): Boolean = false
    @JvmStatic fun zzl(): Boolean = false
}

object zzpt {
    @JvmStatic fun zza(): Boolean = false
    @JvmStatic fun zzb(): Boolean = false
}

object zzqf {
    @JvmStatic fun zza(): Boolean = false
}
