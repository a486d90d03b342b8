// Plain declarations of the library internals app/media/core/PreferencesProvider uses: Glide's engine, engine resource and active-resource references, and gRPC's application-thread deframer listener.
package E1

import C1.DecodeRequest
import N6.DeframerCallback
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import java.util.concurrent.ThreadFactory

class DeframerListener(@JvmField val listener: DeframerCallback) {
    fun deliver(task: Any?): Unit = throw UnsupportedOperationException("stand-in")
}

interface Resource {
    fun get(): Any?
}

interface ResourceListener {
    fun onResourceReleased(key: DecodeRequest?, resource: EngineResource)
}

abstract class Engine : ResourceListener

class EngineResource(
    @JvmField val resource: Resource,
    @JvmField val isCacheable: Boolean,
    @JvmField val isRecyclable: Boolean,
    @JvmField val key: DecodeRequest?,
    @JvmField val listener: ResourceListener,
)

class ResourceWeakReference(
    @JvmField val key: DecodeRequest,
    referent: EngineResource,
    queue: ReferenceQueue<EngineResource>,
) : WeakReference<EngineResource>(referent, queue) {
    @JvmField val isCacheable: Boolean = referent.isCacheable
    @JvmField var resource: Resource? = if (isCacheable) referent.resource else null
}

class ReferenceCleaner(@JvmField val owner: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
    }
}

class ResourceThreadFactory : ThreadFactory {
    /**
     * Unlike Glide's active-resources factory, which names its thread and sets background priority
     * before running the task, this stub returns a plain unnamed thread.
     */
    override fun newThread(r: Runnable): Thread = Thread(r)
}
