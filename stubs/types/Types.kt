// Plain declarations of kotlin-reflect's KotlinType and callable member (its owner's declaration) for signatures/ and operation/, and ktor's TypeInfo (AttributeValue).
package types

import descriptors.Declaration

interface KotlinType {
    fun typeConstructor(): TypeConstructor
}

interface CallableMember {
    val owner: MemberOwner
}

interface MemberOwner {
    val declaration: Declaration?
}

// ktor's TypeInfo, the body type app/http/request keeps in its attributes.
interface AttributeValue
