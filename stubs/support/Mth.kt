// Plain declarations of a data source bundle (session, remote, local), kotlin-reflect's package fragment lookup and a settings builder, used by app/util/MultiTypeHolder.
package support

import descriptors.PackageFragment
import descriptors.PackageFragmentProvider
import naming.FqName
import transport.ImmutableValues
import transport.Settings

class DataSources(@JvmField val session: Any?, @JvmField val remote: Any?, @JvmField val local: Any?)

interface SessionSource {
    fun currentUser(): Any?
}

object PackageFragments {
    @JvmStatic
    fun collect(provider: PackageFragmentProvider, fqName: FqName): List<PackageFragment> =
        throw UnsupportedOperationException("kotlin-reflect internals are not part of this build")
}

class SettingsBuilder {
    @JvmField var entries: ImmutableValues? = null
    @JvmField var overrides: ImmutableValues? = null
    @JvmField var extras: ImmutableValues? = null
    @JvmField var base: Settings? = null
}
