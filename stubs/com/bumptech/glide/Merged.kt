// Plain declarations of shrunk Realm Kotlin (f_2.v: a model's companion) and kotlinx.serialization (e_2.f: descriptor builder) helpers merged under this name, Firebase Auth's reCAPTCHA call wrapper (e_2.I, app/notification/AnalyticsTracker) and kotlin-reflect's class-id lookup in a name table (e_2.r, app/ui/adapter/ViewHolderMapper), used by realm/transactions/SwitchedFunction0.
package com.bumptech.glide

import kotlin.reflect.KClass

object f_2 {
    @JvmStatic fun v(modelClass: KClass<*>): Any? = absent()
    @JvmStatic fun q(element: Any?): List<Any?> = listOf(element)
    // atomicfu's atomic(initial), app/media/core/PreferencesProvider kind 17.
    @JvmStatic fun b(initial: Any?): U9.AtomicRef = U9.AtomicRef(initial)
}

object e_2 {
    @JvmStatic fun f(serialName: String, kind: Any?, typeParameters: Array<ja.g_2>, builder: Any?): Any? = absent()
    fun I(token: String?): Any? = absent()
    // kotlinx.serialization's serializer(module, type), used by app/presentation/handlers/DispatchLambda kind 6.
    @JvmStatic fun F(module: Any?, type: kotlin.reflect.KType): Any? = absent()
    @JvmStatic fun r(nameTable: metadata.NameTable?, index: Int): descriptors.ClassRef = absent()
}

private fun absent(): Nothing = throw UnsupportedOperationException("Realm Kotlin and kotlinx.serialization internals are not part of this build")
