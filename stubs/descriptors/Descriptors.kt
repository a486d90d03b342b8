// Plain declarations of kotlin-reflect's class and callable descriptors for signatures/ and operation/.
package descriptors

import types.KotlinType

interface ClassDescriptor {
    fun getDefaultType(): KotlinType
}

interface Declaration {
    val name: Any?
    val extensionReceiverParameter: ReceiverParameter?
    val returnType: KotlinType?
}

interface ReceiverParameter {
    val type: KotlinType
}

// kotlin-reflect's source element (app/ui/adapter/ItemAdapterBase variant 0).
interface SourceInfo

// kotlin-reflect's classifier, module descriptor and class id (isLocal), for app/ui/adapter/ViewHolderMapper.
interface Classifier

interface ModuleInfo

interface ClassRef {
    val isLocal: Boolean
}
