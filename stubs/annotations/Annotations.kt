// Plain declarations of kotlin-reflect's annotations-by-fq-name holder (signatures/AnnotationConstants)
// and its annotated element and annotations (operation/AbstractHolder).
package annotations

class FqNameAnnotations(name: Any?)

interface Annotations

interface Annotatable {
    fun getAnnotations(): Annotations
}
