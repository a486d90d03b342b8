// Plain declarations of shrunk Realm Kotlin (f_2.v: a model's companion) and kotlinx.serialization (e_2.f: descriptor builder) helpers merged under this name, and Firebase Auth's reCAPTCHA call wrapper (e_2.I, app/notification/AnalyticsTracker), used by realm/transactions/SwitchedFunction0.
package com.bumptech.glide

import kotlin.reflect.KClass

object f_2 {
    @JvmStatic fun v(modelClass: KClass<*>): Any? = absent()
}

object e_2 {
    @JvmStatic fun f(serialName: String, kind: Any?, typeParameters: Array<ja.g_2>, builder: Any?): Any? = absent()
    fun I(token: String?): Any? = absent()
}

private fun absent(): Nothing = throw UnsupportedOperationException("Realm Kotlin and kotlinx.serialization internals are not part of this build")
