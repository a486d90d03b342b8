package app.content

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.types.RealmObject

/** Write block that stores a copy of [obj]. */
class ContentSource<T : RealmObject>(private val obj: T) : (MutableRealm) -> T {
    override fun invoke(realm: MutableRealm): T = realm.copyToRealm(obj)
}
