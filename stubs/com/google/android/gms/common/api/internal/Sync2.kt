// Plain declarations of the library internals app/sync2/MultiplexedHolder uses: Play services' remote call under its shrunk name.
package com.google.android.gms.common.api.internal

interface s_2 {
    fun accept(client: Any?, completion: Any?)
}
