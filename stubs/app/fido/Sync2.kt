// Plain declarations of the library internals app/sync2/MultiplexedHolder uses: the FIDO2 API client and its result callback.
package app.fido

import com.google.android.gms.tasks.TaskCompletionSource

class FidoApiClient

class FidoResultCallback(val source: TaskCompletionSource<*>)
