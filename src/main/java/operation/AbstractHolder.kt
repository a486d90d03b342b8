/*
 * Keeps one payload in [value] whose type is fixed by [kind] at construction, and exposes several
 * unrelated roles over it: a capped event queue, a reference-tracked set with first/last
 * callbacks, a name list, accessors into an EventHost, and holders of a type, annotations or an
 * operation. Each method casts [value] to the type its role expects without checking [kind], so
 * callers may only use the methods that match their constructor; any other call fails with
 * ClassCastException. The companion functions build not-null error messages and always throw.
 */
package operation

import pending.PendingEvent
import types.KotlinType
import request.Request
import request.RequestHandler
import request.RequestInfo
import request.Subject
import request.SubjectRequest
import service.EventHost
import service.HostComponent
import service.Inner
import service.PrimaryOwner
import service.SecondaryOwner
import service.Store
import service.TaskQueue
import annotations.Annotatable
import annotations.Annotations
import helpers.CharTables
import binding.CalendarEventBinding
import eventdata.EventData
import eventdata.EventKey
import messages.MessageData
import tracking.Tracker
import config.ValidatorProvider
import listeners.EventListener
import listeners.RequestResult
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.D_2
import androidx.fragment.app.c0_2
import com.google.android.gms.common.internal.Preconditions
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.IdentityHashMap

abstract class AbstractHolder : Typed, RequestHandler, HostComponent, Annotatable, EventListener {

    // Selects the variant of this holder and with it what [value] stores.
    val kind: Int
    /**
     * Its runtime type follows the constructor: KotlinType for kind 0, EventHost for 4,
     * Annotations for 7, c0_2 for 8, or whatever the (value, kind) constructor was given.
     */
    var value: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        // Kind 5 gets a set compared by reference, so equal but distinct objects count separately;
        // 6 leaves value null; 9 gets a name list; any other kind gets a deque sized for the
        // 20-event cap.
        when (kind) {
            5 -> value = Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
            6 -> {}
            9 -> value = ArrayList<String>()
            else -> {
                val chars = CharTables.chars
                value = ArrayDeque<PendingEvent>(20)
            }
        }
    }

    /**
     * On null, throwReceiverTypeError(0) always throws IllegalArgumentException naming
     * receiverType, so the NullPointerException line is never reached.
     */
    constructor(type: KotlinType?) {
        kind = 0
        if (type == null) {
            throwReceiverTypeError(0)
            throw NullPointerException()
        }
        value = type
    }

    constructor(host: EventHost?) {
        kind = 4
        // The host is passed through checkNotNull before being stored.
        Preconditions.checkNotNull(host)
        value = host
    }

    constructor(annotations: Annotations?) {
        kind = 7
        if (annotations == null) {
            throwAnnotationsError(0)
            throw NullPointerException()
        }
        value = annotations
    }

    constructor(operation: c0_2) {
        kind = 8
        value = operation
    }

    /**
     * Nothing pairs value with kind here; it must suit the casts of the methods used, e.g. a
     * String for kind 1's toString.
     */
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    open fun putCompatTemplate(bundle: Bundle) {
        bundle.putString("androidx.core.app.extra.COMPAT_TEMPLATE", compatTemplate)
    }

    /**
     * Kind 8 only. D_2.c of the view, or 0 with no view, is compared with the operation's a. The
     * result is true when they are equal or neither is 2: 0 vs 1 gives true, while 2 vs 0 gives
     * false.
     */
    open fun isSameVisibility(): Boolean {
        val operation = value as c0_2
        val element = operation.c.view
        val containerVisibility = if (element != null) D_2.c(element) else 0
        val operationVisibility = operation.a
        return containerVisibility == operationVisibility || containerVisibility != 2 && operationVisibility != 2
    }

    /**
     * Once 20 events are held, further events are dropped silently and the queue does not grow.
     */
    open fun addPendingEvent(pendingEvent: PendingEvent) {
        val events = value as ArrayDeque<PendingEvent>
        if (events.size < 20) {
            events.offer(pendingEvent)
        }
    }

    /**
     * Kind 5. The size is read before the change. onFirstItemAdded fires only when an add hits an
     * empty set, and onLastItemRemoved only when a real removal empties a set of one. Re-adding or
     * removing an untracked object fires nothing.
     */
    open fun setTracked(obj: Any?, tracked: Boolean) {
        val set = value as MutableSet<Any?>
        val size = set.size
        if (tracked) {
            set.add(obj)
            if (size == 0) {
                onFirstItemAdded()
            }
        } else if (set.remove(obj) && size == 1) {
            onLastItemRemoved()
        }
    }

    abstract fun onNamesChanged(names: Array<String>)

    abstract fun onFirstItemAdded()

    abstract fun onLastItemRemoved()

    abstract val compatTemplate: String

    override fun addIfString(optAnnotation: Any?) {
        if (optAnnotation is String) {
            (value as ArrayList<String>).add(optAnnotation)
        }
    }

    /**
     * Kind 9. The list is never cleared, so each flush repeats every name added so far.
     */
    override fun flushNames() {
        onNamesChanged((value as ArrayList<String>).toTypedArray<String>())
    }

    abstract fun handleResult(tempFile: CalendarEventBinding)

    override fun findRequest(reader: EventKey): RequestResult? {
        return null
    }

    override fun onEvent(event: EventKey?, optionalSeconds: EventData) {}

    override fun onMessage(reporterThread: MessageData) {}

    open fun flushQueue() {
        val taskQueue = (value as EventHost).taskQueue
        EventHost.checkActive(taskQueue)
        taskQueue.flush()
    }

    /**
     * Kind 7; a null value throws IllegalStateException via throwAnnotationsError(1).
     */
    override fun getAnnotations(): Annotations {
        val annotations = value as Annotations?
        if (annotations == null) {
            throwAnnotationsError(1)
            throw NullPointerException()
        }
        return annotations
    }

    /**
     * Kind 4. Context, tracker, settings and inner are returned unchecked. Store and task queue
     * pass checkActive first, and both owners pass checkInitialized.
     */
    override fun getContext(): Context {
        return (value as EventHost).context
    }

    override fun getTracker(): Tracker {
        return (value as EventHost).tracker
    }

    override fun getSettings(): ValidatorProvider {
        return (value as EventHost).settings
    }

    override fun getStore(): Store {
        val store = (value as EventHost).store
        EventHost.checkActive(store)
        return store
    }

    override fun getTaskQueue(): TaskQueue {
        val taskQueue = (value as EventHost).taskQueue
        EventHost.checkActive(taskQueue)
        return taskQueue
    }

    open fun getInner(): Inner {
        return (value as EventHost).inner
    }

    open fun getPrimaryOwner(): PrimaryOwner {
        val owner = (value as EventHost).primaryOwner
        EventHost.checkInitialized(owner)
        return owner
    }

    open fun getSecondaryOwner(): SecondaryOwner {
        val owner = (value as EventHost).secondaryOwner
        EventHost.checkInitialized(owner)
        return owner
    }

    /**
     * Kind 0; null throws IllegalStateException naming getType.
     */
    override fun getType(): KotlinType {
        val type = value as KotlinType?
        if (type == null) {
            throwReceiverTypeError(1)
            throw NullPointerException()
        }
        return type
    }

    /**
     * Ignores its argument; value must be a Subject.
     */
    override fun createOperation(optionalString: RequestInfo): Request {
        return SubjectRequest(value as Subject, 2)
    }

    override fun toString(): String {
        return when (kind) {
            1 -> value as String
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun throwAnnotationsError(i: Int) {
            val format = if (i != 1) "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            else "@NotNull method %s.%s must not return null"
            val objArr = arrayOfNulls<Any>(if (i != 1) 3 else 2)
            if (i != 1) {
                objArr[0] = "annotations"
            } else {
                objArr[0] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl"
            }
            if (i != 1) {
                objArr[1] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl"
            } else {
                objArr[1] = "getAnnotations"
            }
            if (i != 1) {
                objArr[2] = "<init>"
            }
            val message = String.format(format, *objArr)
            throw if (i != 1) IllegalArgumentException(message) else IllegalStateException(message)
        }

        @JvmStatic
        fun throwReceiverTypeError(i: Int) {
            val format = if (i != 1 && i != 2) "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            else "@NotNull method %s.%s must not return null"
            val objArr = arrayOfNulls<Any>(if (i != 1 && i != 2) 3 else 2)
            if (i != 1 && i != 2) {
                objArr[0] = "receiverType"
            } else {
                objArr[0] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue"
            }
            if (i != 1) {
                if (i != 2) {
                    objArr[1] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue"
                } else {
                    objArr[1] = "getOriginal"
                }
            } else {
                objArr[1] = "getType"
            }
            if (i != 1 && i != 2) {
                objArr[2] = "<init>"
            }
            val message = String.format(format, *objArr)
            throw if (i != 1 && i != 2) IllegalArgumentException(message) else IllegalStateException(message)
        }
    }
}
