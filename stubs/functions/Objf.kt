// Plain declarations of kotlin-reflect's function class kinds and a kind with its arity for app/shared/ObjectFactory.
package functions

import names.QualifiedName

enum class FunctionKind(val packageFqName: QualifiedName, val prefix: String)

class FunctionVariant(val kind: FunctionKind, val arity: Int)
