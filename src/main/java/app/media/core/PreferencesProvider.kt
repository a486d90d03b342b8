package app.media.core

import A7.ErrorMapper

import B7.SequentialSlot

import C1.DecodeOptions
import C1.DecodeRequest
import C1.HeaderParser

import E1.DeframerListener
import E1.Engine
import E1.EngineResource
import E1.ReferenceCleaner
import E1.Resource
import E1.ResourceListener
import E1.ResourceThreadFactory
import E1.ResourceWeakReference

import F1.ArrayPool
import F1.BitmapPool

import F7.ResumeCompletable

import H5.AnimatorCallback

import K3.ChildBucket

import K5.CalendarDependencies

import L1.BitmapReader
import L1.BitmapResourceFactory
import L1.RecyclableStream

import M6.AttributeSet
import M6.CallListener
import M6.CallStatus
import M6.CallType
import M6.Headers
import M6.MessageDecompressor
import M6.StatusCode
import M6.SubchannelOptions

import N4.PropertyFactory

import N6.BufferCloser
import N6.ClientCallState
import N6.DeframeAction
import N6.DeframeTask
import N6.DeframerCallback
import N6.DeframerTask
import N6.DispatchTask
import N6.JoinTransform
import N6.MessageProducer
import N6.MessageReader
import N6.ReadyTask
import N6.RpcProgress
import N6.StreamClosedTask
import N6.StreamDeframer
import N6.StreamListener
import N6.StreamTask

import O6.InboundBuffer

import P1.AnimatedDrawable

import P5.StateTuple

import Q1.Transcoder

import R2.DeliveryPriority

import R8.LogSink

import S0.ChildAttachListener
import S0.ChildHelperCallback

import S7.PointerLabel

import S9.Placeholder

import U2.TransportContextValue

import U9.AtomicRef

import W7.Snapshot
import W7.VersionOwner

import X1.BufferInputStream
import X1.BufferUtils
import X1.Checks

import Y1.InstanceFactory
import Y1.Poolable
import Y1.Resetter

import android.animation.ValueAnimator
import android.content.ClipDescription
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Z
import androidx.lifecycle.q_2
import androidx.lifecycle.x_2
import androidx.lifecycle.z
import app.media.core.RecyclerViewInternals as RecyclerView
import androidx.work.impl.WorkDatabase

import app.sync2.MultiplexedHolder

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder

import e0.ObjectPool

import app.view.LifecycleBinding
import app.view.MenuItemsProvider
import app.view.ProviderObserver

import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.realmcJNI

import java.io.FileInputStream
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.Arrays
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

import k0.ContentInfoImpl

import m5.Preconditions

import app.tracing.Tracing

import w6.DialogUtils

import w7.CompletableSource
import w7.CompletionObserver

import y7.Cancellable

import z7.CompositeError

/**
 * Holds one of many roles in three untyped slots. Each method casts the slots to the types that
 * one constructor stored, so calling it on a holder of another kind fails with a
 * ClassCastException or NullPointerException.
 */
class PreferencesProvider : CompletionObserver, BitmapReader, StreamDeframer, StreamListener, Transcoder, ObjectPool, ContentInfoImpl {

    // Selects which role this holder plays; the meaning of the three slots depends on it.
    @JvmField
    var kind: Int = 0

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    /**
     * Kind 19 gets three parallel 34-entry arrays. Kind 21 gets an insertion-ordered set and map.
     * Kind 23 gets a StateTuple list and the AnimatorCallback that addAnimator attaches. Every
     * other kind becomes the DecodeRequest-to-weak-reference map used by putResource and
     * releaseEntry.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            19 -> {
                primary = arrayOfNulls<Array<String>>(34)
                secondary = arrayOfNulls<IntArray>(34)
                tertiary = arrayOfNulls<IntArray>(34)
            }

            21 -> {
                primary = LinkedHashSet<String>()
                secondary = LinkedHashMap<String, Any>()
                tertiary = Placeholder.INSTANCE
            }

            23 -> {
                primary = ArrayList<StateTuple>()
                secondary = null
                tertiary = AnimatorCallback(this, 5)
            }

            else -> {
                // The executor is kept in no field. The ReferenceCleaner submitted to it is what
                // holds this instance and its reference queue.
                val executor = Executors.newSingleThreadExecutor(ResourceThreadFactory())
                primary = HashMap<DecodeRequest, ResourceWeakReference>()
                secondary = ReferenceQueue<EngineResource>()
                executor.execute(ReferenceCleaner(this, 0))
            }
        }
    }

    /**
     * The flag only picks this overload; every slot stays null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(
        state: ClientCallState,
        listener: CallListener,
    ) {
        this.kind = 11
        this.tertiary = state
        this.primary = listener
    }

    /**
     * The reader's listener becomes the holder, which keeps the wrapped listener, the transport
     * executor and an initially empty queue. Reader callbacks reach the wrapper through the
     * holder, not directly.
     */
    constructor(
        listener: DeframerCallback,
        transportExecutor: DeframerCallback,
        reader: MessageReader,
    ) {
        this.kind = 10
        val wrapper = DeframerListener(listener)
        this.primary = wrapper
        val holder = CalendarDependencies(0)
        holder.entries = ArrayDeque<Any?>()
        holder.value = wrapper
        holder.target = transportExecutor
        this.secondary = holder
        reader.listener = holder
        this.tertiary = reader
    }

    constructor(callback: ChildHelperCallback) {
        this.kind = 15
        this.primary = callback
        this.secondary = ChildBucket()
        this.tertiary = ArrayList<View>()
    }

    /**
     * trackVersion and close read tertiary as an AtomicRef whose value is an iterable of Tuple
     * entries, starting from an empty set.
     */
    constructor(
        owner: VersionOwner,
        log: LogSink,
    ) {
        this.kind = 17
        this.primary = owner
        this.secondary = log
        this.tertiary = com.bumptech.glide.f_2.b(LinkedHashSet<Any?>())
    }

    /**
     * Delegates with kind 4, so toString prints the intent's data, action and type, leaving out
     * any that are null.
     */
    constructor(intent: Intent) : this(
        intent.data,
        intent.action,
        intent.type,
        4,
        false
    )

    /**
     * Pool and parsers are checked before they are stored. The descriptor is wrapped so that each
     * parser can re-read it from the start.
     */
    constructor(
        descriptor: ParcelFileDescriptor,
        parsers: ArrayList<*>,
        pool: ArrayPool,
    ) {
        this.kind = 7
        Checks.checkNotNull(pool, "Argument must not be null")
        this.primary = pool
        Checks.checkNotNull(parsers, "Argument must not be null")
        this.secondary = parsers
        this.tertiary = ParcelFileDescriptorRewinder(descriptor)
    }

    constructor(
        group: ViewGroup,
        first: Any?,
        view: View,
        third: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.primary = first
        this.secondary = view
        this.tertiary = third
    }

    /**
     * Handler() binds to the calling thread's Looper, so this constructor must run on a thread
     * that has one.
     */
    constructor(provider: x_2) {
        this.kind = 20
        this.primary = z(provider)
        this.secondary = Handler()
    }

    constructor(database: WorkDatabase) {
        this.kind = 0
        this.primary = database
        WorkInsertAdapter(database, 4)
        this.secondary = WorkStatement(database, 2)
        this.tertiary = WorkStatement(database, 3)
    }

    constructor(config: Any?) {
        this.kind = 8
        val status = CallStatus.OK
        DialogUtils.checkNotNull(status, "status")
        this.primary = status
        this.secondary = config
        this.tertiary = null
    }

    /**
     * Parameter order differs from the slot order: the first argument goes to tertiary.
     */
    constructor(
        third: Any?,
        first: Any?,
        second: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.tertiary = third
        this.primary = first
        this.secondary = second
    }

    /**
     * The flag only tells this overload apart from the four-argument one, which assigns the same
     * values to different slots.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        kind: Int,
        flag: Boolean,
    ) {
        this.kind = kind
        this.primary = first
        this.secondary = second
        this.tertiary = third
    }

    /**
     * The listener list is copy-on-write, so iterating it sees a snapshot even while
     * removeListener changes it.
     */
    constructor(onInvalidate: Runnable) {
        this.kind = 22
        this.secondary = CopyOnWriteArrayList<MenuItemsProvider>()
        this.tertiary = HashMap<MenuItemsProvider, LifecycleBinding>()
        this.primary = onInvalidate
    }

    /**
     * All three values must be non-null; toString and toBuilder read them back as list,
     * AttributeSet and key/value rows.
     */
    constructor(
        list: List<*>,
        attrs: AttributeSet,
        customOptions: Array<Array<Any?>>,
    ) {
        this.kind = 9
        DialogUtils.checkNotNull(list, "addresses are not set")
        this.primary = list
        DialogUtils.checkNotNull(attrs, "attrs")
        this.secondary = attrs
        DialogUtils.checkNotNull(customOptions, "customOptions")
        this.tertiary = customOptions
    }

    /**
     * The previous pending task runs synchronously before it is replaced, so its event is never
     * skipped. The new one is posted at the front of the queue, ahead of messages already waiting.
     */
    fun postUpdate(event: q_2) {
        (this.tertiary as DispatchTask?)?.run()
        val task = DispatchTask(this.primary as z, event)
        this.tertiary = task
        (this.secondary as Handler).postAtFrontOfQueue(task)
    }

    fun setBackendName(backendName: String?) {
        if (backendName == null) {
            throw NullPointerException("Null backendName")
        }
        this.primary = backendName
    }

    /**
     * Every missing field is named at once. If both are absent the message is "Missing required
     * properties: backendName priority". The byte array in secondary is optional.
     */
    fun build(): TransportContextValue {
        var missing = if (this.primary as String? == null) " backendName" else ""
        if (this.tertiary as DeliveryPriority? == null) {
            missing = missing + " priority"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return TransportContextValue(
            this.primary as String?,
            this.secondary as ByteArray?,
            this.tertiary as DeliveryPriority?
        )
    }

    override fun setMaxInboundMessageSize(size: Int) {
        (this.tertiary as MessageReader).maxInboundMessageSize = size
    }

    override fun getInputContentInfo(): Any? {
        return null
    }

    /**
     * The instance is flagged as released before it is reset and offered back. The return value is
     * the wrapped pool's answer.
     */
    override fun release(instance: Any?): Boolean {
        if (instance is Poolable) {
            instance.getStateVerifier().released = true
        }
        (this.secondary as Resetter).reset(instance)
        return (this.tertiary as ObjectPool).release(instance)
    }

    /**
     * The factory is used only when the pool is empty. Level 2 is Log.VERBOSE, so creations are
     * logged only when verbose logging is on for "FactoryPools".
     */
    override fun acquire(): Any? {
        var instance = (this.tertiary as ObjectPool).acquire()
        if (instance == null) {
            val created = (this.primary as InstanceFactory).create()
            instance = created
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new " + created.javaClass)
            }
        }
        if (instance is Poolable) {
            instance.getStateVerifier().released = false
        }
        return instance
    }

    private fun resetR() {
    }

    private fun resetS() {
    }

    override fun setDecompressor(decompressor: MessageDecompressor) {
        (this.tertiary as MessageReader).setDecompressor(decompressor)
    }

    override fun getLinkUri(): Uri? {
        return this.tertiary as Uri?
    }

    override fun getContentUri(): Uri? {
        return this.primary as Uri?
    }

    override fun getDescription(): ClipDescription? {
        return this.secondary as ClipDescription?
    }

    override fun requestPermission() {
    }

    fun addAnimator(specs: IntArray, animator: ValueAnimator) {
        val tuple = StateTuple(specs, animator)
        animator.addListener(this.tertiary as AnimatorCallback)
        (this.primary as ArrayList<StateTuple>).add(tuple)
    }

    override fun deframe(data: InboundBuffer) {
        val task = DeframeTask(
            this, DeframeAction(0, this, data), BufferCloser(data),
        )
        (this.primary as DeframerListener).deliver(task)
    }

    /**
     * The trailing Tracing.impl access runs on both paths. If it throws while an error is already
     * propagating, its exception is attached as suppressed and the original one is rethrown.
     * messagesAvailable, onReady and closed follow the same pattern.
     */
    override fun headersRead(headers: Headers) {
        val state = this.tertiary as ClientCallState
        Tracing.startTask()
        try {
            Tracing.attachTag()
            Tracing.linkOut()
            state.callExecutor.execute(StreamTask(this, headers))
        } catch (e: Throwable) {
            try {
                Tracing.impl.javaClass
            } catch (suppressed: Throwable) {
                e.addSuppressed(suppressed)
            }
            throw e
        }
        Tracing.impl.javaClass
    }

    override fun closed(status: CallStatus, progress: RpcProgress, headers: Headers) {
        Tracing.startTask()
        try {
            Tracing.attachTag()
            runCall(status, headers)
        } catch (e: Throwable) {
            try {
                Tracing.impl.javaClass
            } catch (suppressed: Throwable) {
                e.addSuppressed(suppressed)
            }
            throw e
        }
        Tracing.impl.javaClass
    }

    override fun messagesAvailable(producer: MessageProducer) {
        val state = this.tertiary as ClientCallState
        Tracing.startTask()
        try {
            Tracing.attachTag()
            Tracing.linkOut()
            state.callExecutor.execute(StreamTask(this, producer))
        } catch (e: Throwable) {
            try {
                Tracing.impl.javaClass
            } catch (suppressed: Throwable) {
                e.addSuppressed(suppressed)
            }
            throw e
        }
        Tracing.impl.javaClass
    }

    /**
     * Readiness is dispatched only for call types other than UNARY and SERVER_STREAMING.
     */
    override fun onReady() {
        val state = this.tertiary as ClientCallState
        val type = state.method.type as CallType
        if (type == CallType.UNARY || type == CallType.SERVER_STREAMING) {
            return
        }
        Tracing.startTask()
        try {
            Tracing.attachTag()
            Tracing.linkOut()
            state.callExecutor.execute(ReadyTask(this))
        } catch (e: Throwable) {
            try {
                Tracing.impl.javaClass
            } catch (suppressed: Throwable) {
                e.addSuppressed(suppressed)
            }
            throw e
        }
        Tracing.impl.javaClass
    }

    /**
     * A throwing mapper is reported as a CompositeError of the mapper failure and the original. A
     * null source is reported as an NPE caused by the original. Otherwise the returned source is
     * subscribed to in place of the failure.
     */
    override fun onError(e: Throwable) {
        val observer = this.primary as CompletionObserver

        val source = try {
            ((this.tertiary as ResumeCompletable).mapper as ErrorMapper).apply(e) as CompletableSource?
        } catch (mapperError: Throwable) {
            PropertyFactory.throwIfFatal(mapperError)
            observer.onError(CompositeError(mapperError, e))
            return
        }

        if (source == null) {
            val npe = NullPointerException("The CompletableConsumable returned is null")
            npe.initCause(e)
            observer.onError(npe)
            return
        }

        source.subscribe(MultiplexedHolder(this, 7))
    }

    override fun onComplete() {
        (this.primary as CompletionObserver).onComplete()
    }

    override fun onSubscribe(subscription: Cancellable) {
        (this.secondary as SequentialSlot).replace(subscription)
    }

    /**
     * The view is recorded as hidden before its accessibility state changes. A pending state of -1
     * means none is queued, so the live importance is saved instead. Value 4 is
     * IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS.
     */
    fun hideView(view: View) {
        (this.tertiary as ArrayList<View>).add(view)

        val callback = this.primary as ChildHelperCallback

        val holder = RecyclerView.getChildViewHolderInt(view)
        if (holder != null) {
            val pendingState = holder.pendingAccessibilityState
            val itemView = holder.itemView
            if (pendingState != -1) {
                holder.importanceBeforeHidden = pendingState
            } else {
                holder.importanceBeforeHidden = itemView.getImportantForAccessibility()
            }
            val recyclerView = callback.recyclerView
            // When N() is true, the new importance is queued on the holder and in B0 rather than
            // applied to itemView now.
            if (recyclerView.N()) {
                holder.pendingAccessibilityState = 4
                recyclerView.B0.add(holder)
            } else {
                itemView.setImportantForAccessibility(4)
            }
        }
    }

    /**
     * The index counts only positions whose bucket bit is clear. Detaching a child twice throws
     * unless its holder is ignored. Flag 256 set here is what attachViewWithParams checks and
     * clears.
     */
    fun detachViewAt(index: Int) {
        val realOffset = getRealIndex(index)
        (this.secondary as ChildBucket).set(realOffset)

        val recyclerView = (this.primary as ChildHelperCallback).recyclerView

        val child = recyclerView.getChildAt(realOffset)
        if (child != null) {
            val holder = RecyclerView.getChildViewHolderInt(child)
            if (holder != null) {
                if (holder.isTmpDetached() && !holder.shouldIgnore()) {
                    throw IllegalArgumentException("called detach on an already detached child $holder" + recyclerView.exceptionLabel())
                }
                holder.addFlags(256)
            }
        }

        RecyclerView.c(recyclerView, realOffset)
    }

    /**
     * A negative index appends after the last child. The bucket is updated before addView so its
     * bits stay aligned with child positions. Attach listeners are notified from last to first.
     */
    fun attachView(view: View, index: Int, hidden: Boolean) {
        val callback: ChildHelperCallback = this.primary as ChildHelperCallback

        val childCount: Int
        if (index < 0) {
            childCount = callback.recyclerView.getChildCount()
        } else {
            childCount = getRealIndex(index)
        }
        (this.secondary as ChildBucket).insert(childCount, hidden)
        if (hidden) {
            hideView(view)
        }
        val recyclerView = callback.recyclerView
        recyclerView.addView(view, childCount)
        RecyclerView.getChildViewHolderInt(view)
        val list = recyclerView.J
        if (list != null) {
            for (i in list.size - 1 downTo 0) {
                (recyclerView.J[i] as ChildAttachListener).onChildAttached(view)
            }
        }
    }

    fun attachViewWithParams(
        view: View,
        index: Int,
        params: ViewGroup.LayoutParams,
        hidden: Boolean
    ) {
        val callback: ChildHelperCallback = this.primary as ChildHelperCallback

        val childCount: Int
        if (index < 0) {
            childCount = callback.recyclerView.getChildCount()
        } else {
            childCount = getRealIndex(index)
        }
        (this.secondary as ChildBucket).insert(childCount, hidden)
        if (hidden) {
            hideView(view)
        }

        val holder = RecyclerView.getChildViewHolderInt(view)
        val recyclerView = callback.recyclerView
        if (holder != null) {
            // Re-attaching is allowed only for a detached or ignored holder. Clearing flag 256
            // undoes what detachViewAt set.
            if (!holder.isTmpDetached() && !holder.shouldIgnore()) {
                throw IllegalArgumentException("Called attach on a child which is not detached: $holder" + recyclerView.exceptionLabel())
            }
            holder.flags = holder.flags and 256.inv()
        }

        RecyclerView.a(recyclerView, view, childCount, params)
    }

    override fun closeWhenComplete() {
        val producer = com.bumptech.glide.manager.s_2(1, this, DeframerTask(this, 0))
        (this.primary as DeframerListener).deliver(producer)
    }

    override fun requestMessages() {
        val producer = com.bumptech.glide.manager.s_2(1, this, DeframerTask(this, 1))
        (this.primary as DeframerListener).deliver(producer)
    }

    /**
     * The invalidate runnable runs even when the listener was never registered.
     */
    fun removeListener(listener: MenuItemsProvider) {
        (this.secondary as CopyOnWriteArrayList<MenuItemsProvider>).remove(listener)
        val binding = (this.tertiary as HashMap<MenuItemsProvider, LifecycleBinding>).remove(listener)
        if (binding != null) {
            binding.lifecycle.f(binding.observer)
            binding.observer = null
        }
        (this.primary as Runnable).run()
    }

    /**
     * Registering the same info again detaches and drops the earlier observer first, so each info
     * has at most one binding.
     */
    fun registerObserver(info: MenuItemsProvider, owner: Z) {
        owner.c()
        val registry = owner.e
        val bindings = this.tertiary as HashMap<MenuItemsProvider, LifecycleBinding>
        val previous = bindings.remove(info)

        if (previous != null) {
            previous.lifecycle.f(previous.observer)
            previous.observer = null
        }
        val observer = ProviderObserver(this, info)
        bindings.put(info, LifecycleBinding(registry, observer))
    }

    /**
     * The tracked set is rebuilt, not edited. The new snapshot comes first, then every entry whose
     * snapshot is still reachable. Entries whose snapshot was collected are closed natively and
     * dropped. A null callback only prunes.
     */
    fun trackVersion(callback: Snapshot?) {
        val set = LinkedHashSet<Any?>()
        if (callback != null) {
            (this.secondary as LogSink).debug((this.primary as VersionOwner?).toString() + " TRACK-VERSION " + DialogUtils.debugName(callback))
            set.add(Tuple(callback.pointer, WeakReference(callback)))
        }
        for (entry in (this.tertiary as AtomicRef).value as Iterable<Tuple>) {
            val interopPointer = entry.first as NativePointer<*>
            if ((entry.second as WeakReference<*>).get() == null) {
                (this.secondary as LogSink).debug((this.primary as VersionOwner?).toString() + " CLOSE-FREED " + io.realm.kotlin.internal.interop.g_2.k(interopPointer))
                realmcJNI.realm_close(io.realm.kotlin.internal.interop.g_2.a(interopPointer))
                continue
            }
            set.add(entry)
        }
        (this.tertiary as AtomicRef).set(set)
    }

    /**
     * Kind 10 stops the reader's delivery before queuing the close task. Every other kind closes
     * each tracked native pointer.
     */
    override fun close() {
        when (this.kind) {
            10 -> {
                (this.tertiary as MessageReader).stopDelivery = true
                (this.primary as DeframerListener).deliver(
                    com.bumptech.glide.manager.s_2(
                        1,
                        this,
                        DeframerTask(this, 2)
                    )
                )
            }

            else -> {
                for (entry in (this.tertiary as AtomicRef).value as Iterable<Tuple>) {
                    val interopPointer = entry.first as NativePointer<*>
                    (this.secondary as LogSink).debug((this.primary as VersionOwner?).toString() + " CLOSE-ACTIVE " + PointerLabel(
                        io.realm.kotlin.internal.interop.g_2.k(interopPointer)
                    ))
                    realmcJNI.realm_close(io.realm.kotlin.internal.interop.g_2.a(interopPointer))
                }
            }
        }
    }

    /**
     * Only a view that hideView recorded is restored, and its saved importance is then reset to 0.
     */
    fun unhideView(view: View) {
        if ((this.tertiary as ArrayList<View>).remove(view)) {
            val callback: ChildHelperCallback = this.primary as ChildHelperCallback

            val holder = RecyclerView.getChildViewHolderInt(view)
            if (holder != null) {
                val importance = holder.importanceBeforeHidden
                val recyclerView = callback.recyclerView
                if (recyclerView.N()) {
                    holder.pendingAccessibilityState = importance
                    recyclerView.B0.add(holder)
                } else {
                    holder.itemView.setImportantForAccessibility(importance)
                }

                holder.importanceBeforeHidden = 0
            }
        }
    }

    fun isHidden(view: View): Boolean {
        return (this.tertiary as ArrayList<View>).contains(view)
    }

    fun getChildCount(): Int {
        return (this.primary as ChildHelperCallback).recyclerView.getChildCount()
    }

    /**
     * Example: 10 children with 3 hidden gives 7.
     */
    fun getVisibleChildCount(): Int {
        return (this.primary as ChildHelperCallback).recyclerView.getChildCount() - (this.tertiary as ArrayList<View>).size
    }

    /**
     * Maps an index that skips set bucket bits to a raw child index. diff is how many more unset
     * positions are still needed. Example: bits set at 1 and 2, offset 1: at i=1 diff is 0, bits 1
     * and 2 are skipped, and 3 is returned. A negative offset, or one past the last such position,
     * gives -1.
     */
    fun getRealIndex(offset: Int): Int {
        if (offset < 0) {
            return -1
        }
        val childCount = (this.primary as ChildHelperCallback).recyclerView.getChildCount()
        var i = offset
        while (i < childCount) {
            val bucket = this.secondary as ChildBucket
            val diff = offset - (i - bucket.countOnesBefore(i))
            if (diff == 0) {
                while (bucket.isSet(i)) {
                    i++
                }
                return i
            }
            i += diff
        }
        return -1
    }

    fun getChildAt(offset: Int): View? {
        return (this.primary as ChildHelperCallback).recyclerView.getChildAt(offset)
    }

    fun getViewAt(offset: Int): View? {
        val realIndex = getRealIndex(offset)
        return (this.primary as ChildHelperCallback).recyclerView.getChildAt(realIndex)
    }

    /**
     * Rows are [key, value] pairs searched in order. A missing key and a key stored with null both
     * return null.
     */
    fun getValue(): Any? {
        val key = SubchannelOptions.DEFAULT_KEY
        var i = 0
        while (true) {
            val options = this.tertiary as Array<Array<Any?>>
            if (i < options.size) {
                if (key == options[i][0]) {
                    return options[i][1]
                }
                i++
            } else {
                return null
            }
        }
    }

    /**
     * The copy is shallow: the builder's rows are the same pair arrays as this holder's, so
     * changing a row changes both.
     */
    fun toBuilder(): CalendarDependencies {
        val builder = newEmptyTable()

        builder.setAddresses(primary as List<*>)

        val attrs = secondary as AttributeSet

        DialogUtils.checkNotNull(attrs, "attrs")
        builder.value = attrs

        val array = tertiary as Array<Array<Any?>>
        builder.entries = java.lang.reflect.Array.newInstance(
            Any::class.java, array.size, 2
        ) as Array<Array<Any?>>
        System.arraycopy(array, 0, builder.entries, 0, array.size)

        return builder
    }

    /**
     * The buffer is rewound before each parser, so every parser reads from position 0. The first
     * result other than -1 wins. A null buffer or no match gives -1. For descriptors, each parser
     * gets a fresh stream, and the descriptor is rewound again even when parsing throws.
     */
    @Throws(IOException::class)
    override fun getImageOrientation(): Int {
        when (this.kind) {
            6 -> {
                val buffer = BufferUtils.rewind(this.primary as ByteBuffer?)
                val pool = this.tertiary as ArrayPool
                if (buffer != null) {
                    val list = this.secondary as List<*>
                    val size = list.size
                    var i = 0
                    while (i < size) {
                        val parser = list[i] as HeaderParser
                        val orientation = try {
                            parser.orientationOf(buffer, pool)
                        } finally {
                            BufferUtils.rewind(buffer)
                        }
                        if (orientation != -1) {
                            return orientation
                        }
                        i++
                    }
                }
                return -1
            }

            else -> {
                val rewinder = this.tertiary as ParcelFileDescriptorRewinder
                val pool = this.primary as ArrayPool
                val parsers = this.secondary as ArrayList<*>
                val size = parsers.size
                var i = 0
                while (i < size) {
                    val parser = parsers[i] as HeaderParser
                    var stream: RecyclableStream? = null
                    val orientation = try {
                        stream = RecyclableStream(
                            FileInputStream(rewinder.rewindAndGet().getFileDescriptor()),
                            pool
                        )
                        parser.orientationOfStream(stream, pool)
                    } finally {
                        stream?.release()
                        rewinder.rewindAndGet()
                    }
                    if (orientation != -1) {
                        return orientation
                    }
                    i++
                }
                return -1
            }
        }
    }

    /**
     * Parsers are tried in order, and the first type other than UNKNOWN is returned.
     */
    @Throws(IOException::class)
    override fun getImageType(): ImageHeaderParser.ImageType? {
        when (this.kind) {
            6 -> {
                val buffer = BufferUtils.rewind(this.primary as ByteBuffer?)
                return Preconditions.imageTypeOf(this.secondary as List<*>, buffer)
            }

            else -> {
                val rewinder = this.tertiary as ParcelFileDescriptorRewinder
                val pool = this.primary as ArrayPool
                val parsers = this.secondary as List<*>
                val size = parsers.size
                var i = 0
                while (i < size) {
                    val parser = parsers[i] as HeaderParser
                    var stream: RecyclableStream? = null
                    val imageType = try {
                        stream = RecyclableStream(
                            FileInputStream(rewinder.rewindAndGet().getFileDescriptor()),
                            pool
                        )
                        parser.typeOf(stream)
                    } finally {
                        stream?.release()
                        rewinder.rewindAndGet()
                    }
                    if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                        return imageType
                    }
                    i++
                }
                return ImageHeaderParser.ImageType.UNKNOWN
            }
        }
    }

    override fun decodeBitmap(
        options: BitmapFactory.Options,
    ): Bitmap? {
        return when (this.kind) {
            6 -> {
                val byteBuf = BufferUtils.rewind(this.primary as ByteBuffer?)
                BitmapFactory.decodeStream(
                    BufferInputStream(byteBuf),
                    null as android.graphics.Rect?,
                    options
                )
            }

            else ->
                BitmapFactory.decodeFileDescriptor(
                    (this.tertiary as ParcelFileDescriptorRewinder).rewindAndGet().getFileDescriptor(),
                    null,
                    options
                )
        }
    }

    /**
     * A BitmapDrawable is rewrapped as a pooled bitmap resource for the secondary transcoder. An
     * AnimatedDrawable goes unchanged to the tertiary transcoder. Any other drawable yields null.
     */
    override fun transcode(
        resource: Resource,
        options: DecodeOptions
    ): Resource? {
        val drawable = resource.get() as Drawable?
        var source: Resource? = resource
        val transcoder: Any?
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.getBitmap()
            source = BitmapResourceFactory.obtain(this.primary as BitmapPool?, bitmap)
            transcoder = this.secondary
        } else {
            if (drawable !is AnimatedDrawable) {
                return null
            }
            transcoder = this.tertiary
        }
        return (transcoder as Transcoder).transcode(source, options)
    }

    override fun releaseResources() {
        // No-op
    }

    override fun toString(): String {
        when (this.kind) {
            4 -> {
                val builder = StringBuilder("NavDeepLinkRequest{")
                val uri = this.primary as Uri?
                if (uri != null) {
                    builder.append(" uri=")
                    builder.append(uri.toString())
                }
                val action = this.secondary as String?
                if (action != null) {
                    builder.append(" action=")
                    builder.append(action)
                }
                val mimeType = this.tertiary as String?
                if (mimeType != null) {
                    builder.append(" mimetype=")
                    builder.append(mimeType)
                }
                return builder.append(" }").toString()
            }

            9 -> {
                val helper = StringHelpers.toStringHelper(this)
                helper.add(this.primary as List<*>?, "addrs")
                helper.add(this.secondary as AttributeSet?, "attrs")
                helper.add(Arrays.deepToString(this.tertiary as Array<Array<Any?>>?), "customOptions")
                return helper.toString()
            }

            15 -> return (this.secondary as ChildBucket).toString() + ", hidden list:" + (this.tertiary as ArrayList<*>).size

            else -> return super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun newEmptyTable(): CalendarDependencies {
            val builder = CalendarDependencies(0)
            builder.value = AttributeSet.EMPTY
            builder.entries = java.lang.reflect.Array.newInstance(
                Any::class.java, 0, 2
            ) as Array<Array<Any?>>

            return builder
        }
    }

    /**
     * A replaced reference loses both its resource and its referent, so the old entry no longer
     * keeps that resource.
     */
    @Synchronized
    fun putResource(key: DecodeRequest, resource: EngineResource) {
        val reference = ResourceWeakReference(key, resource, this.secondary as ReferenceQueue<EngineResource>)
        val previous = (this.primary as HashMap<DecodeRequest, ResourceWeakReference>).put(key, reference)
        if (previous != null) {
            previous.resource = null
            previous.clear()
        }
    }

    /**
     * The map removal and the cacheable and null checks happen under the lock, but the listener is
     * called outside it. A non-cacheable entry or a cleared resource ends without notification.
     */
    fun releaseEntry(entry: ResourceWeakReference) {
        val resource = synchronized(this) {
            (this.primary as HashMap<DecodeRequest, ResourceWeakReference>).remove(entry.key)
            if (!entry.isCacheable) {
                return
            }
            entry.resource ?: return
        }

        val engineResource = EngineResource(resource, true, false, entry.key, this.tertiary as ResourceListener)
        val listener = this.tertiary as ResourceListener
        val key = entry.key

        (listener as Engine).onResourceReleased(
            key,
            engineResource
        )
    }

    /**
     * A CANCELLED status after an expired deadline is reported as DEADLINE_EXCEEDED with the
     * stream's timeout insight, and the headers are replaced with empty ones. Every other status
     * passes through unchanged.
     */
    fun runCall(status: CallStatus, headers: Headers) {
        val state = this.tertiary as ClientCallState

        val deadline = state.options.deadline

        var finalStatus = status
        var finalHeaders = headers
        if (finalStatus.code == StatusCode.CANCELLED && deadline != null && deadline.isExpired()) {
            val insight = JoinTransform(0)
            state.stream.appendTimeoutInsight(insight)
            finalStatus = CallStatus.DEADLINE_EXCEEDED.augmentDescription("ClientCall was cancelled at or after deadline. " + insight)
            finalHeaders = Headers()
        }

        Tracing.linkOut()
        state.callExecutor.execute(StreamClosedTask(this, finalStatus, finalHeaders))
    }
}
