// Plain declaration of kotlin-reflect's DescriptorUtils.getFqName for signatures/SignatureSelector.
package resolve

import builtins.FqName

object DescriptorUtils {
    fun fqName(declaration: Any?): FqName = throw UnsupportedOperationException("kotlin-reflect internals are not part of this build")
}
