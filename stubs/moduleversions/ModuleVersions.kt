// Plain declarations of Play services' dynamite module version policy under the shrunk names the
// merged ZodiacMapper implements.
package moduleversions

import android.content.Context

interface VersionSource {
    fun getLocalVersion(context: Context, moduleId: String): Int
    fun getRemoteVersion(context: Context, moduleId: String, forceStaging: Boolean): Int
}

class VersionResult {
    var localVersion = 0
    var remoteVersion = 0
    var selection = 0
}

interface VersionResolver {
    fun selectModule(context: Context, moduleId: String, source: VersionSource): VersionResult
}
