// Plain declaration of Realm Kotlin's VersionId (a realm snapshot version; equal versions compare equal).
package versions

data class VersionId(val version: Long)
