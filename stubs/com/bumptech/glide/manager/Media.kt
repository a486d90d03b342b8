// Plain declarations of the library internals app/media/core/PreferencesProvider uses: a shrunk three-slot message producer gRPC's deframer delivers.
package com.bumptech.glide.manager

class s_2(@JvmField val kind: Int, @JvmField val a: Any?, @JvmField val b: Any?)
