// Plain declaration of Realm Kotlin's RealmObjectInternal marker (shrunk name o8.b_2).
package o8

interface b_2
