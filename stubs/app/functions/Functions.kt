// Plain declarations of the library consumer and predicate interfaces the merged
// app/resources/ResourceLookup implements (its empty-consumer and always-true branches).
package app.functions

interface ValueConsumer {
    fun accept(callback: Any)
}

interface ValuePredicate {
    fun test(autoRetryFailedDownloads: Any): Boolean
}
