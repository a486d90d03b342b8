// Plain declarations of the library internals app/presentation/handlers/CallbackRunnable uses: androidx.core's Preconditions.checkNotNull merged under a shrunk Glide name (c_2.m).
package com.bumptech.glide

object c_2 {
    @JvmStatic fun <T> m(reference: T?, message: Any): T = androidx.core.util.Preconditions.checkNotNull(reference, message)
}
