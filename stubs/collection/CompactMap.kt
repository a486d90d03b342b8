// Plain declaration of the shrunk androidx.collection array map with nullable values that app/menu/BroadcastMenuHolder caches menu-item wrappers in (served SimpleArrayMap underneath).
package collection

import androidx.collection.SimpleArrayMap

class CompactMap<K, V> : SimpleArrayMap<K, V?>()
