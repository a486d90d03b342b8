// Plain declaration of kotlin-reflect's annotations-by-fq-name holder (signatures/AnnotationConstants).
package annotations

class FqNameAnnotations(name: Any?)
