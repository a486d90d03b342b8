// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback (kind 15): kotlin-reflect's annotation descriptor.
package annotations

interface AnnotationDescriptor
