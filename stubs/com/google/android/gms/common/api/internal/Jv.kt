// Plain declarations of the library internals app/presentation/handlers/CallbackRunnable uses: a shrunk play-services api class with an int callback (kind 4).
package com.google.android.gms.common.api.internal

abstract class C_2 {
    abstract fun h(value: Int)
}
