// Plain declarations of kotlin-reflect's declaration container, function and property implementations, used by app/util/MultiTypeHolder.
package reflection

import descriptors.FunctionDeclaration
import descriptors.PropertyDeclaration

interface DeclarationContainer

/**
 * Holds only container and descriptor, unlike kotlin-reflect's KFunctionImpl, which implements
 * KFunction and can be called.
 */
class FunctionImpl(@JvmField val container: DeclarationContainer, @JvmField val descriptor: FunctionDeclaration)

class Property0(@JvmField val container: DeclarationContainer, @JvmField val descriptor: PropertyDeclaration)

class Property1(@JvmField val container: DeclarationContainer, @JvmField val descriptor: PropertyDeclaration)

class Property2(@JvmField val container: DeclarationContainer, @JvmField val descriptor: PropertyDeclaration)

class MutableProperty0(@JvmField val container: DeclarationContainer, @JvmField val descriptor: PropertyDeclaration)

class MutableProperty1(@JvmField val container: DeclarationContainer, @JvmField val descriptor: PropertyDeclaration)

class MutableProperty2(@JvmField val container: DeclarationContainer, @JvmField val descriptor: PropertyDeclaration)
