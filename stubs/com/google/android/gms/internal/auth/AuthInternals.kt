// Plain declarations of play-services-auth-base internals under their shrunk names, as the calls in
// this package use them: zzam is the service client, zza the binder proxy that writes a parcel per
// transaction, zzc the parcel helpers, zzas the service callback, zzai/zzaj/zzak the call results.
package com.google.android.gms.internal.auth

import android.os.Parcel
import android.os.Parcelable
import authcallback.CallbackData
import authcallback.CallbackResponse
import authcallback.CallbackResult
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.b_2
import com.google.android.gms.common.api.internal.d_2

open class zzal

abstract class zzam : b_2 {
    abstract fun getService(): Any
}

abstract class zza {
    fun zza(): Parcel = Parcel.obtain()

    abstract fun zzc(code: Int, parcel: Parcel)
}

object zzc {
    @JvmStatic
    fun zzc(parcel: Parcel, flag: Boolean) = parcel.writeInt(if (flag) 1 else 0)

    @JvmStatic
    fun zzd(parcel: Parcel, value: Parcelable?) = parcel.writeParcelable(value, 0)

    @JvmStatic
    fun zze(parcel: Parcel, callback: Any?) = parcel.writeValue(callback?.toString())
}

abstract class zzas {
    abstract fun zzb(bytes: ByteArray)
    abstract fun zzc(data: CallbackData)
    abstract fun zzd(status: Status)
    abstract fun zze()
    abstract fun zzf(status: Status, response: CallbackResponse)
    abstract fun zzg(status: Status, result: CallbackResult)
    abstract fun zzh(status: Status)
}

class zzad(val call: d_2) : zzan()

class zzaf(val call: d_2) : zzan()

class zzai(private val status: Status, val payload: Any?) : Result {
    override fun getStatus(): Status = status
}

class zzaj(private val status: Status) : Result {
    override fun getStatus(): Status = status
}

class zzak(private val status: Status) : Result {
    override fun getStatus(): Status = status
}
