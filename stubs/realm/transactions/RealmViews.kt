// Plain declarations of Realm Kotlin's frozen and live realm views built in the client-reset callback
// of app/notification/AnalyticsTracker.
package realm.transactions

import io.realm.kotlin.internal.interop.FrozenRealmPointer
import io.realm.kotlin.internal.interop.LiveRealmPointer

class FrozenRealmView(pointer: FrozenRealmPointer, settings: RealmSettings)

class LiveRealmView(pointer: LiveRealmPointer, settings: RealmSettings)
