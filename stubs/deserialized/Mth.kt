// Plain declaration of kotlin-reflect's deserialized package fragment (its class data finder), used by app/util/MultiTypeHolder.
package deserialized

import deserialization.ClassDataFinder
import descriptors.PackageFragment

interface DeserializedPackageFragment : PackageFragment {
    val classDataFinder: ClassDataFinder
}
