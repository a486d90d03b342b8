// Plain declarations of the library internals app/sync2/MultiplexedHolder uses: the FIDO2 client and its service interface under shrunk names.
package com.google.android.gms.internal.fido

import app.fido.FidoResultCallback
import app.fidooptions.CredentialOptions

abstract class zzp {
    abstract fun getService(): Any?
}

interface zzs {
    fun zzc(callback: FidoResultCallback, options: CredentialOptions)
}
