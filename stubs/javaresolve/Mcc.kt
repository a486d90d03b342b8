// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback (kinds 9-11, 15): kotlin-reflect's Java resolver (class member and package scopes, lazy Java class, lookup results).
package javaresolve

import annotations.AnnotationDescriptor
import contexts.ResolverContext
import descriptors.ClassDeclaration
import names.QualifiedName
import names.SimpleName
import reflectjava.RuntimeJavaClass

interface JavaAnnotation : AnnotationDescriptor {
    val freshlySupported: Boolean
}

abstract class JavaClassMemberScope {
    abstract val nestedClassNames: () -> Any?
    abstract val generatedClassNames: () -> Any?
    abstract val enumEntries: () -> Any?
    abstract val ownerDescriptor: ClassDeclaration

    companion object {
        /**
         * Both lookups always throw UnsupportedOperationException here, unlike kotlin-reflect's
         * member scope, which returns the functions of the given name.
         */
        @JvmStatic fun declaredFunctions(scope: JavaClassMemberScope, name: SimpleName): Collection<Any?> = absent()
        @JvmStatic fun inheritedFunctions(scope: JavaClassMemberScope, name: SimpleName): Collection<Any?> = absent()
    }
}

abstract class JavaPackageScope {
    abstract val packageFragment: JavaPackageFragment
    abstract val context: ResolverContext
}

abstract class JavaPackageFragment {
    abstract val fqName: QualifiedName
}

class LazyJavaClass(context: ResolverContext, container: Any?, javaClass: RuntimeJavaClass?, outerClass: Any?)

abstract class LookupRequest {
    abstract val name: SimpleName
    abstract val knownClass: RuntimeJavaClass?
}

class MemberScopeFunction(scope: JavaClassMemberScope, kind: Int)

class MissingClassResult private constructor() {
    companion object {
        @JvmField val INSTANCE = MissingClassResult()
    }
}

class NonClassResult private constructor() {
    companion object {
        @JvmField val INSTANCE = NonClassResult()
    }
}

class ResolvedClassResult(val descriptor: Any?)

private fun absent(): Nothing = throw UnsupportedOperationException("library internals are not part of this build")
