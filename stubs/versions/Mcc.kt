// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback (kind 11): kotlin-reflect's default metadata version.
package versions

class MetadataVersion private constructor() {
    companion object {
        @JvmField val DEFAULT = MetadataVersion()
    }
}
