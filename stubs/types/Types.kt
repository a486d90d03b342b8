// Plain declarations of kotlin-reflect's KotlinType and callable member (its owner's declaration) for signatures/ and operation/.
package types

import descriptors.Declaration

interface KotlinType

interface CallableMember {
    val owner: MemberOwner
}

interface MemberOwner {
    val declaration: Declaration?
}
