// Plain declarations of the library internals app/media/core/PreferencesProvider uses: datatransport's transport context.
package U2

import R2.DeliveryPriority

class TransportContextValue(@JvmField val backendName: String?, @JvmField val extras: ByteArray?, @JvmField val priority: DeliveryPriority?)
