// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback: kotlin-reflect's class descriptor, runtime module configuration and the empty source element.
package descriptors

// ClassDeclaration, the class descriptor, is in Mth.kt.

interface RuntimeConfig

object SourceElements {
    @JvmField val NONE: SourceInfo = object : SourceInfo {}
}
