// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback (kind 11): kotlin-reflect's Kotlin class header kind.
package headers

enum class HeaderKind { CLASS }
