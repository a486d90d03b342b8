// Plain declarations of the library internals app/sync2/MultiplexedHolder uses: the providers of datatransport's runtime component factory.
package app.holders

class ComponentHolder(
    val firstProvider: Any?,
    val scheduler: Any?,
    val uploader: Any?,
    val secondProvider: Any?,
    val thirdProvider: Any?,
    val fourthProvider: Any?,
    val sources: Any?,
)
