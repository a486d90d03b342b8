/*
 * Provides single-argument function objects whose behavior depends on kind. Kind 0 checks that the
 * owner declaration matches StandardNames.fqName. Kinds 1 and 2 read a declaration's extension
 * receiver type and return type. Kind 3 tests for CallableDescriptor. Any other kind sets a
 * builder's return type to java/util/Spliterator. The companion shares instances for kinds 0 to 3.
 */
package signatures

import builtins.StandardNames
import descriptors.Declaration
import kotlin.jvm.internal.Lambda
import resolve.DescriptorUtils
import typeimpl.CallableDescriptor
import types.CallableMember

// One function object per kind; the kind picks the branch that invoke runs.
class SignatureSelector(arity: Int, @JvmField val kind: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Any kind outside 0 to 3 falls through to the builder branch.
        when (kind) {
            0 -> {
                val k = (p1 as CallableMember).owner.declaration
                // Returns false when there is no declaration; otherwise it compares the short name
                // first and then the full name.
                return k != null && k.name == StandardNames.fqName.shortName() && DescriptorUtils.fqName(k) == StandardNames.fqName
            }
            1 -> {
                // The !! throws if the declaration has no extension receiver.
                return (p1 as Declaration).extensionReceiverParameter!!.type
            }
            2 -> {
                // The !! throws when the return type is null.
                return (p1 as Declaration).returnType!!
            }
            3 -> {
                return (p1 as CallableMember) is CallableDescriptor
            }
            else -> {
                (p1 as SignatureBuilder).setReturnType(
                    "java/util/" + "Spliterator",
                    QualifierPresets.SPLITERATOR_QUALIFIER,
                    QualifierPresets.SPLITERATOR_QUALIFIER
                )
                // Returns Unit, because this branch only changes the builder.
                return Unit
            }
        }
    }

    companion object {
        @JvmField
        val DISPATCH_CHECK = SignatureSelector(1, 0)

        @JvmField
        val EXTENSION_TYPE = SignatureSelector(1, 1)

        @JvmField
        val RETURN_TYPE = SignatureSelector(1, 2)

        @JvmField
        val IS_FUNCTION_SIGNATURE = SignatureSelector(1, 3)
    }
}
