// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback (kind 15): kotlin-reflect's external (possibly) annotation.
package javamodels

import annotations.AnnotationDescriptor

interface ExternalAnnotation : AnnotationDescriptor
