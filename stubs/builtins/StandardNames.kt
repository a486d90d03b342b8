// Plain declaration of kotlin-reflect's standard names (one fq name) for signatures/SignatureSelector.
package builtins

object StandardNames {
    val fqName: FqName get() = throw UnsupportedOperationException("kotlin-reflect internals are not part of this build")
}

interface FqName {
    fun shortName(): Any?
}
