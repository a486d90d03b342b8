/*
 * A single class that implements many unrelated callback, loader, visitor and reader interfaces,
 * and switches between them by two fields. The constructor picks `kind`, which fixes the role, and
 * `target`, which holds the role's state. Each method casts `target` to the one type it needs, so
 * calling a method meant for a different role fails at the cast. Only `onApplyWindowInsets`,
 * `build(factory)` and `toString` branch on `kind`; every other method relies only on what
 * `target` holds. The gzip reading methods keep their offsets, checksum and byte count in a shared
 * GzipInflatingBuffer, so the order of calls sets which bytes each one sees.
 */
package app.util

import accessibility.ViewCommand
import analytics.MessageListener
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.d0_2
import annotations.Annotations
import caches.SimpleCache
import campaigns.Campaign
import checks.Preconditions
import com.bumptech.glide.load.data.DataFetcher
import com.google.android.material.behavior.SwipeDismissBehavior
import coordinator.BehaviorLayoutParams
import crypto.EngineSpec
import crypto.InstanceFactory
import declarations.PropertyGetter
import declarations.PropertySetter
import declarations.ReceiverParameter
import declarations.ValueParameter
import descriptors.ClassDeclaration
import descriptors.ConstructorDeclaration
import descriptors.CopyBuilder
import descriptors.DeclarationOwner
import descriptors.DeclarationVisitor
import descriptors.FunctionDeclaration
import descriptors.PackageFragment
import descriptors.PackageFragmentProvider
import descriptors.PropertyDeclaration
import descriptors.TypeAliasDeclaration
import descriptors.TypeParameterDeclaration
import descriptors.VariableDeclaration
import descriptors.Visibility
import deserialization.ClassData
import deserialization.ClassDataFinder
import deserialized.DeserializedPackageFragment
import display.CampaignEntry
import display.DisplayCallbacks
import disposables.Disposable
import disposal.DisposableHelper
import encoding.Encoder
import encoding.Options
import endpoints.Endpoint
import enums.EnumOrdinals
import errors.ErrorFunction
import failures.ReflectionFailure
import flows.LambdaFlow
import functions.ArrayFunction
import imageheader.ByteReader
import imageheader.EndOfStreamException
import inapp.DisplayController
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.GeneralSecurityException
import java.security.Provider
import java.security.Security
import java.util.Objects
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.min
import loaders.AssetFetcherFactory
import loaders.ModelCache
import loaders.ModelLoader
import loaders.ModelLoaderFactory
import loaders.MultiModelLoaderFactory
import loaders.ResourceModelLoader
import loaders.UriFetcherFactory
import loaders.UriModelLoader
import local.LocalLoadTask
import local.LocalSource
import modules.ModuleDeclaration
import naming.ClassId
import naming.Name
import net.ResponseDispatcher
import net.ResponseListener
import observers.ObserverWrapper
import pools.ArrayPool
import reactive.Emitter
import reactive.ResultObserver
import recycler.BoundsCallback
import recycler.LayoutManager
import recycler.RecyclerLayoutParams
import reflection.DeclarationContainer
import reflection.FunctionImpl
import reflection.MutableProperty0
import reflection.MutableProperty1
import reflection.MutableProperty2
import reflection.Property0
import reflection.Property1
import reflection.Property2
import remote.RemoteSource
import remotetasks.RemoteLoadTask
import rpc.CallContext
import rpc.MetadataApplier
import rpc.WrappingApplier
import schemes.SchemeNames
import sheets.EdgeToEdgeCallback
import sheets.SheetDialog
import support.DataSources
import support.PackageFragments
import support.SessionSource
import support.SettingsBuilder
import tasks.TaskListener
import timers.DisplayLog
import timers.TimerCallback
import transport.GzipInflatingBuffer
import transport.ImmutableValues
import transport.Settings
import types.TypeReference
import viewcompat.InsetsListener
import viewcompat.WindowInsetsState
import widgets.WidgetCallback

class MultiTypeHolder : ArrayFunction, ClassDataFinder, TimerCallback, ResultObserver,
    ModelLoaderFactory, AssetFetcherFactory, Encoder, UriFetcherFactory,
    WidgetCallback, CopyBuilder, ResponseListener, InstanceFactory,
    ByteReader, DeclarationVisitor, MessageListener, InsetsListener,
    BoundsCallback, ViewCommand {

    /**
     * Holds the process-wide holder for the preference-store role, plus a static gzip skip helper
     * that works on another holder's buffer.
     */
    companion object {
        /**
         * Public and mutable, so code can read or replace it without taking the lock that
         * getInstance holds.
         */
        @JvmField
        var INSTANCE: MultiTypeHolder? = null

        /**
         * Synchronized, so concurrent first calls create exactly one holder. Only the first
         * caller's context is used; later calls return the cached holder and ignore their
         * argument.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): MultiTypeHolder {
            var instance = INSTANCE
            if (instance != null) return instance

            instance = MultiTypeHolder(context)
            INSTANCE = instance
            return instance
        }

        @JvmStatic
        @Synchronized
        fun getInstanceFromContext(context: Context): MultiTypeHolder {
            // Passes the application context so the singleton does not keep an activity alive. It
            // has no effect if INSTANCE was already set through getInstance.
            return getInstance(context.applicationContext)
        }

        /**
         * Skips i bytes but still feeds each one to the CRC, so the checksum covers every byte
         * consumed. Buffered inflater input is used first, then the source. Example: with 100
         * bytes buffered and i = 700, it takes 100 from the buffer, then 512 and 88 from
         * gzippedData.
         */
        @JvmStatic
        fun skipWithChecksum(j: MultiTypeHolder, i: Int) {
            val x = j.target as GzipInflatingBuffer
            var skipped = 0

            // ^ Try skipping in the existing buffer
            var n = x.inflaterInputEnd - x.inflaterInputStart
            if (n > 0) {
                n = min(n, i)
                x.crc.update(x.inflaterInput, x.inflaterInputStart, n)
                x.inflaterInputStart += n
                skipped += n
            }

            // ^ Try skipping in the underlying source
            if (skipped < i) {
                // Scratch space for bytes read from the source. Each read is capped at its
                // 512-byte size.
                val y = ByteArray(512)
                while (skipped < i) {
                    n = min(i - skipped, 512)
                    x.gzippedData.readBytes(y, 0, n)
                    x.crc.update(y, 0, n)
                    skipped += n
                }
            }
            // Adds the full request once, rather than per chunk, since both stages together skip
            // exactly i bytes.
            x.bytesConsumed += i
        }
    }

    /**
     * ^ Selects which of the merged roles this instance plays.
     */
    @JvmField
    val kind: Int

    /**
     * ^ State used by the selected role.
     */
    @JvmField
    var target: Any? = null

    /**
     * Builds the kind-0 singleton around PreferenceStore's own shared instance and calls prepare
     * and then restore on it before getInstance hands the holder out.
     */
    constructor(context: Context) {
        this.kind = 0

        val store = PreferenceStore.getInstance(context)
        target = store

        store.prepare()
        store.restore()
    }

    /**
     * Creates the state for the given kind: 0x8 gets a ModelCache with limit 500, 0x16 the default
     * Settings, 0x17 a fresh AtomicLong, and every other value a SimpleCache of 7.
     */
    constructor(kind_: Int) {
        kind = kind_
        when (kind_) {
            0x8 -> {
                target = ModelCache(500L)
            }
            0x16 -> {
                val settings = Settings.DEFAULT
                target = settings
            }
            0x17 -> {
                target = AtomicLong()
            }
            else -> {
                target = SimpleCache(7)
                val parsers: MutableMap<Any, Any> = HashMap(0, 0.75f)
                val writers = LinkedHashSet<Any>()
            }
        }
    }

    /**
     * Records only the kind and leaves target null. The flag is not stored.
     */
    constructor(kind_: Int, flag: Boolean) {
        kind = kind_
    }

    /**
     * Kind 0x12 is the holder that visitFunction and visitProperty use to build reflection objects
     * over this container.
     */
    constructor(container: DeclarationContainer) {
        kind = 0x12
        target = container
    }

    /**
     * General form. The argument order (target first, then kind) keeps it apart from the (Int,
     * Boolean) constructor.
     */
    constructor(target_: Any?, kind_: Int) {
        target = target_
        kind = kind_
    }

    /**
     * Keeps the set as target under kind 0x10. The listener is not stored.
     */
    constructor(set: HashSet<*>, listener: TaskListener) {
        kind = 0x10
        target = set
    }

    /**
     * Kind 0x13 wraps another holder, and applyRequestMetadata forwards to that holder.
     */
    constructor(j: MultiTypeHolder) {
        kind = 0x13
        Preconditions.checkNotNull(j, "creds1")
        target = j
        Preconditions.checkNotNull(j, "creds2")
    }

    /**
     * Fetcher for one asset path read through the given AssetManager.
     */
    override fun buildFetcher(manager: AssetManager, path: String): DataFetcher<*> {
        return com.bumptech.glide.load.data.j_2(manager, path, 1)
    }

    override fun visitTypeAlias(descriptor: TypeAliasDeclaration, o: Any?): Any? = null

    override fun visitReceiverParameter(descriptor: ReceiverParameter, o: Any?): Any? = null

    /**
     * Checks the value through d0_2.q and returns this. Like the other setters here, it records
     * nothing, so build() always returns target unchanged.
     */
    override fun setKind(i: Int): CopyBuilder {
        d0_2.q(i, "kind")
        return this
    }

    /**
     * Big-endian: the first byte is the high byte, so bytes 0x12, 0x34 give 0x1234. Reaching the
     * end on either byte throws EndOfStreamException from getUInt8.
     */
    override fun getUInt16(): Int {
        val x = 0xff and getUInt8().toInt()
        val y = 0xff and getUInt8().toInt()
        return x shl 8 or y
    }

    override fun visitValueParameter(descriptor: ValueParameter, o: Any?): Any? = null

    /**
     * Only message code 0x2 is handled: its "events" string, which may be null, goes to the
     * Emitter held in target. Other codes are ignored.
     */
    override fun onMessageTriggered(i: Int, bundle: Bundle) {
        when (i) {
            0x2 -> {
                val y = bundle.getString("events")
                (target as Emitter).onNext(y)
            }
        }
    }

    /**
     * Apply window insets to a CoordinatorLayout or to a bottom sheet dialog.
     */
    override fun onApplyWindowInsets(view: View, u: WindowInsetsState): WindowInsetsState {
        // Kind 0x1a treats target as a CoordinatorLayout. Every other kind treats it as a
        // SheetDialog.
        return when (kind) {
            0x1a -> {
                val coordinator = target as CoordinatorLayout
                var insets = u
                // When the insets equal the last ones seen, everything is skipped and the insets
                // are returned unchanged.
                if (!Objects.equals(coordinator.mLastInsets, u)) {
                    coordinator.mLastInsets = u
                    // The status-bar background is drawn only when there is a top inset.
                    val y = u.systemWindowInsetTop() > 0
                    coordinator.mDrawStatusBarBackground = y

                    // Drawing stays on only if there is a status-bar background or a view
                    // background to paint; otherwise onDraw is skipped.
                    if (!(y || coordinator.background != null)) {
                        coordinator.setWillNotDraw(true)
                    } else coordinator.setWillNotDraw(false)

                    // Insets that arrive already consumed are not offered to any child.
                    if (!u.impl.isConsumed()) {
                        val z = coordinator.childCount
                        for (k in 0 until z) {
                            val w = coordinator.getChildAt(k)
                            @Suppress("UNCHECKED_CAST")
                            val behavior = (w.layoutParams as BehaviorLayoutParams).behavior as CoordinatorLayout.Behavior<View>?
                            if (w.fitsSystemWindows && behavior != null) {
                                // A behavior that consumes the insets stops the rest from seeing them.
                                insets = behavior.onApplyWindowInsets(coordinator, w, insets)
                                if (insets.impl.isConsumed()) break
                            }
                        }
                    }
                    // Layout is requested on every change of insets, whether or not a child
                    // consumed them.
                    coordinator.requestLayout()
                }
                // Returns the insets as left by the last behavior that handled them.
                insets
            }
            else -> {
                // Replaces the dialog's edge-to-edge callback with one built from the new insets
                // and returns the insets untouched.
                val window = target as SheetDialog
                if (window.edgeToEdgeCallback != null) {
                    // The old callback is unregistered first; otherwise it would stay on the
                    // behavior and keep acting on stale insets.
                    window.behavior.callbacks.remove(window.edgeToEdgeCallback)
                }
                window.edgeToEdgeCallback = EdgeToEdgeCallback(window.sheetView, u)
                window.edgeToEdgeCallback!!.setWindow(window.window)
                val callbacks = window.behavior.callbacks
                // Guards against adding the same callback twice.
                if (!callbacks.contains(window.edgeToEdgeCallback)) {
                    callbacks.add(window.edgeToEdgeCallback!!)
                }
                u
            }
        }
    }

    override fun setSignatureChange(): CopyBuilder {
        return this
    }

    /**
     * Getters, setters and constructors all go through visitFunction, so each one becomes a
     * FunctionImpl over the same container.
     */
    override fun visitPropertyGetter(descriptor: PropertyGetter, o: Any?): Any = visitFunction(descriptor, o)

    override fun setDispatchReceiverParameter(receiver: ReceiverParameter): CopyBuilder = this

    override fun visitPackageFragment(descriptor: PackageFragment, o: Any?): Any? = null

    /**
     * Child lookup and the parent-edge methods read from the LayoutManager in target. The
     * child-edge methods read the view itself.
     */
    override fun getChildAt(i: Int): View = (target as LayoutManager).getChildAt(i)

    /**
     * Looks up three named security providers in a fixed order, skipping any that are not
     * installed, and returns the first instance the EngineSpec creates. If none are installed, the
     * exception has no cause; if all fail, the first failure is the cause.
     */
    override fun createInstance(): Any {
        // ^ Collect the installed providers in order of preference
        val names = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt")
        val providers = ArrayList<Provider>(names.size)
        for (index in names.indices) {
            val pk = Security.getProvider(names[index])
            if (pk != null) providers.add(pk)
        }

        // ^ Use the first provider that works, remembering the first failure
        var firstError: Exception? = null
        for (provider in providers) {
            try {
                return (target as EngineSpec).create(provider)
            } catch (e: Exception) {
                if (firstError == null) {
                    firstError = e
                }
            }
        }

        throw GeneralSecurityException("No good Provider found.", firstError)
    }

    override fun getParentStart(): Int = (target as LayoutManager).getPaddingLeft()

    /**
     * o must be Unit; any other value, including null, makes the cast throw. The result wraps the
     * descriptor over the DeclarationContainer in target.
     */
    override fun visitFunction(descriptor: FunctionDeclaration, o: Any?): Any {
        val data = o as Unit
        return FunctionImpl(target as DeclarationContainer, descriptor)
    }

    /**
     * Outer right edge including decoration and margin. Example: right 500, decor inset 8, margin
     * 4 gives 512.
     */
    override fun getChildEnd(view: View): Int {
        val layoutParams = view.layoutParams as RecyclerLayoutParams
        return view.right + layoutParams.decorInsets.right + layoutParams.rightMargin
    }

    override fun visitConstructor(descriptor: ConstructorDeclaration, o: Any?): Any {
        return visitFunction(descriptor, o)
    }

    override fun setModality(i: Int): CopyBuilder {
        d0_2.q(i, "modality")
        return this
    }

    override fun visitClass(descriptor: ClassDeclaration, o: Any?): Any? = null

    override fun setVisibility(visibility: Visibility): CopyBuilder = this

    override fun setPreserveSourceElement(): CopyBuilder = this

    override fun setDropOriginalInContainingParts(): CopyBuilder = this

    override fun visitModule(descriptor: ModuleDeclaration, o: Any?): Any? = null

    override fun setHiddenToOvercomeSignatureClash(): CopyBuilder = this

    /**
     * Kind 0x7 builds an asset loader over the AssetManager in target, with this as its fetcher
     * factory. Kind 0x9 builds a resource loader on the factory's Uri-to-ParcelFileDescriptor
     * loader. Every other kind builds a Uri loader that calls back into buildFetcher(uri).
     */
    override fun build(factory: MultiModelLoaderFactory): ModelLoader {
        return when (kind) {
            0x7 -> {
                ResourceModelLoader(0, target as AssetManager, this)
            }
            0x9 -> {
                val x1 = factory.build(Uri::class.java, ParcelFileDescriptor::class.java)
                ResourceModelLoader(target as Resources, x1)
            }
            else -> UriModelLoader(this)
        }
    }

    override fun onComplete() {
        // Completion is passed straight to the wrapped observer's downstream. onError and
        // onSuccess do the same.
        val x = (target as ObserverWrapper).downstream as ResultObserver
        x.onComplete()
    }

    /**
     * Turns a two-element array [String, Campaign] into a CampaignEntry. Any other size throws
     * IllegalArgumentException, and wrong element types fail at the casts.
     */
    override fun apply(o: Any?): Any {
        val x = (o as Array<*>).also {
            if (it.size != 2) {
                throw IllegalArgumentException("Array of size 2 expected but got " + it.size)
            }
        }
        return CampaignEntry(x[0] as String, x[1] as Campaign)
    }

    override fun onSubscribe(disposable: Disposable) {
        DisposableHelper.setOnce(target as ObserverWrapper, disposable)
    }

    /**
     * Captures the current call context and wraps the applier with it, then hands the wrapped
     * applier to the inner holder (kind 0x13).
     */
    fun applyRequestMetadata(applier: MetadataApplier) {
        val context = CallContext.current()
        val wrapped = WrappingApplier(applier, context)
        Preconditions.checkNotNull(context, "context")
        (target as MultiTypeHolder).applyRequestMetadata(wrapped)
    }

    /**
     * Ignores every setter call and returns the ErrorFunction held in target.
     */
    override fun build(): FunctionDeclaration {
        return target as ErrorFunction
    }

    /**
     * The new builder starts with empty entries, overrides and extras, and keeps the current
     * Settings as its base.
     */
    fun toBuilder(): SettingsBuilder {
        val settings = target as Settings
        val builder = SettingsBuilder()
        builder.entries = ImmutableValues.empty()
        builder.overrides = ImmutableValues.empty()
        builder.extras = ImmutableValues.empty()
        builder.base = settings
        return builder
    }

    override fun setHiddenForResolutionEverywhereBesidesSupercalls(): CopyBuilder = this

    /**
     * Maps the endpoint scheme's ordinal to a port: 0 gives 443 and 1 gives 80. Any other ordinal
     * throws an AssertionError naming the scheme.
     */
    fun defaultPort(): Int {
        val scheme = (target as Endpoint).scheme
        return when (EnumOrdinals.ordinal(scheme)) {
            0 -> 443
            1 -> 80
            else -> throw AssertionError(SchemeNames.nameOf(scheme) + " not handled")
        }
    }

    /**
     * Copies the whole input stream into the file through a 64 KiB buffer borrowed from the
     * ArrayPool. It returns true after a full copy and false on any IOException, logging only when
     * debug logging is on. The input stream is not closed here.
     */
    override fun encode(data: Any?, file: File, options: Options): Boolean {
        val maybeStream = data as InputStream
        var fos: FileOutputStream? = null
        val x = target as ArrayPool
        val buffer = x.get(65536, ByteArray::class.java) as ByteArray
        return try {
            fos = FileOutputStream(file)
            var c: Int
            while ((maybeStream.read(buffer).also { c = it }) != -1) {
                fos.write(buffer, 0, c)
            }
            fos.close()
            // Cleared after a successful close so the finally block does not close the file again.
            fos = null
            true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
            false
        } finally {
            if (fos != null) {
                try {
                    fos.close()
                } catch (ignored: IOException) {
                }
            }
            // The buffer goes back to the pool on success and failure alike.
            x.put(buffer)
        }

    }

    fun createFlow(): LambdaFlow {
        val sources = target as DataSources
        // ^ Signed-in sessions load from the remote source, others from the local one
        return if ((sources.session as SessionSource).currentUser() != null) {
            val remote = sources.remote as RemoteSource
            // Both branches build the flow with mode 1 and a null second task argument.
            LambdaFlow(RemoteLoadTask(remote, null), 1)
        } else {
            val local = sources.local as LocalSource
            LambdaFlow(LocalLoadTask(local, null), 1)
        }
    }

    /**
     * Accessibility dismiss: when the behavior allows it, the view is moved a full width
     * off-screen, made transparent, and the listener is told. Returns false and changes nothing
     * otherwise.
     */
    override fun perform(view: View): Boolean {
        val x = target as SwipeDismissBehavior<*>
        return if (x.canSwipeDismissView(view)) {
            val isRtl = view.layoutDirection == 1
            val direction = x.swipeDirection
            // ^ Move the view fully out of sight on the side it would be swiped to
            val offsetToStart: Boolean = direction == 0 && isRtl
                    || direction == 1 && !isRtl
            view.offsetLeftAndRight(if (offsetToStart) -view.width else view.width)
            view.alpha = 0.0f
            x.listener?.onDismiss(view)
            true
        } else false
    }

    /**
     * Reads from the buffered inflater input while any remains, otherwise from the source. Either
     * way the byte updates the CRC and the consumed count, and the mask keeps it in 0..255.
     */
    fun readUnsignedByte(): Int {
        val x = target as GzipInflatingBuffer
        val end = x.inflaterInputEnd
        var start = x.inflaterInputStart
        val value: Int
        if (end - start > 0) {
            value = x.inflaterInput[start].toInt() and 0xff
            start++
            x.inflaterInputStart = start
        } else {
            value = x.gzippedData.readUnsignedByte()
        }
        x.crc.update(value)
        x.bytesConsumed++
        return value
    }

    /**
     * Reports an impression only when both a message and callbacks are present, logging the
     * campaign id first.
     */
    override fun onFinish() {
        val x = target as DisplayController
        if ((x.state.message != null)
            && (x.state.callbacks != null)
        ) {
            DisplayLog.logd("Impression timer onFinish for: " + (x.state.message.metadata.campaignId as String))
            (x.state.callbacks as DisplayCallbacks).impressionDetected()
        }
    }

    fun readUnsignedShort(): Int {
        // Little-endian: the left call runs first and gives the low byte, so bytes 0x34, 0x12 give
        // 0x1234, unlike the big-endian getUInt16.
        return readUnsignedByte() or (readUnsignedByte() shl 8)
    }

    /**
     * Searches only deserialized fragments of the class's package. The lazy sequence stops at the
     * first fragment that finds the class, and the result is null if none does.
     */
    override fun findClassData(classId: ClassId): ClassData? {
        return PackageFragments.collect(target as PackageFragmentProvider, classId.packageFqName).asSequence()
            .filterIsInstance<DeserializedPackageFragment>()
            .mapNotNull { it.classDataFinder.findClassData(classId) }.firstOrNull()
    }

    fun readableBytes(): Int {
        val x = target as GzipInflatingBuffer
        // Counts bytes still in the inflater buffer plus those the source can still provide.
        return x.inflaterInputEnd - x.inflaterInputStart + x.gzippedData.readableBytes
    }

    override fun setOwner(owner: DeclarationOwner): CopyBuilder = this

    override fun setValueParameters(list: MutableList<*>): CopyBuilder = this

    /**
     * Holds both this holder's monitor and the store's lock while the preferences are cleared.
     */
    @Synchronized
    fun clearPreferences() {
        val store = target as PreferenceStore
        val lock = store.lock
        lock.lock()
        try {
            store.preferences.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }

    override fun setName(name: Name): CopyBuilder = this

    override fun visitPropertySetter(descriptor: PropertySetter, o: Any?): Any = visitFunction(descriptor, o)

    override fun getParentEnd(): Int {
        val manager = target as LayoutManager
        // Example: width 1080 and right padding 16 give an end of 1064.
        return manager.layoutWidth - manager.getPaddingRight()
    }

    override fun setAdditionalAnnotations(additionalAnnotations: Annotations): CopyBuilder = this

    override fun onError(e: Throwable) {
        ((target as ObserverWrapper).downstream as ResultObserver).onError(e)
    }

    override fun onSuccess(o: Any) {
        ((target as ObserverWrapper).downstream as ResultObserver).onSuccess(o)
    }

    override fun buildFetcher(uri: Uri): DataFetcher<*> {
        return com.bumptech.glide.load.data.m_2(1, uri, target as ContentResolver)
    }

    /**
     * Keeps reading until i bytes are filled or the stream ends, and returns the count. Example: i
     * = 10, reads of 6 then -1 return 6. EndOfStreamException is thrown only when the stream ends
     * before any byte is read.
     */
    override fun read(b: ByteArray, i: Int): Int {
        var temp = 0
        var read = 0
        while (temp < i) {
            read = (target as InputStream).read(b, temp, i - temp)
            if (read == -1) break
            temp += read
        }
        if (temp == 0 && read == -1) throw EndOfStreamException()
        return temp
    }

    /**
     * Returns the byte as 0..255 and throws at the end of the stream rather than returning -1.
     */
    override fun getUInt8(): Short {
        val read: Int = (target as InputStream).read()
        if (read != -1) return read.toShort()
        throw EndOfStreamException()
    }

    override fun setReturnType(type: TypeReference): CopyBuilder {
        return this
    }

    /**
     * Negative requests skip nothing. Returns the number of bytes actually passed over. Example: l
     * = 10, skip gives 4, then 0, then read hits the end, so the result is 4.
     */
    override fun skip(l: Long): Long {
        if (l < 0L) return 0L
        var localL = l
        while (localL > 0) {
            val skipped = (target as InputStream).skip(localL)
            if (skipped > 0L) {
                localL -= skipped
            } else {
                // ^ skip() made no progress; fall back to reading a single byte
                if ((target as InputStream).read() == -1) break
                localL--
            }
        }
        return l - localL
    }

    override fun visitTypeParameter(descriptor: TypeParameterDeclaration, o: Any?): Any? = null

    override fun toString(): String {
        // Only kind 0x3 has its own text form; every other kind uses the default.
        return when (kind) {
            0x3 -> {
                val x = target as SimpleCache
                synchronized(x) {
                    val total = 0 + 0
                    val hitRate = if (total != 0) 0 * 100 / total else 0
                    return "LruCache[maxSize=16,hits=0,misses=0,hitRate=" + hitRate + "%]"
                }
            }
            else -> super.toString()
        }
    }

    /**
     * Passes every argument unchanged to the ResponseDispatcher in target.
     */
    override fun onResponse(s1: String?, i: Int, e: IOException?, metadata: ByteArray?, headers: MutableMap<String?, MutableList<String?>?>?) {
        (target as ResponseDispatcher).dispatchResponse(s1, i, e, metadata, headers)
    }

    override fun visitVariable(descriptor: VariableDeclaration, o: Any?): Any? = null

    /**
     * Outer left edge. Example: left 40, decor inset 8, margin 4 gives 28.
     */
    override fun getChildStart(view: View): Int {
        val layoutParams = view.layoutParams as RecyclerLayoutParams
        return view.left - layoutParams.decorInsets.left - layoutParams.leftMargin
    }

    override fun setCopyOverrides(): CopyBuilder = this

    override fun visitProperty(descriptor: PropertyDeclaration, o: Any?): Any {
        val data = o as Unit
        // ^ The number of receivers picks the property arity
        val receivers = listOfNotNull(descriptor.dispatchReceiver(), descriptor.extensionReceiver())
        // Example: a var with only an extension receiver has one receiver and becomes
        // MutableProperty1; a val with none becomes Property0.
        return if (descriptor.isVar()) when (receivers.size) {
            0 -> MutableProperty0(target as DeclarationContainer, descriptor)
            1 -> MutableProperty1(target as DeclarationContainer, descriptor)
            2 -> MutableProperty2(target as DeclarationContainer, descriptor)
            else -> throw ReflectionFailure("Unsupported property: $descriptor", 1)
        } else when (receivers.size) {
            0 -> Property0(target as DeclarationContainer, descriptor)
            1 -> Property1(target as DeclarationContainer, descriptor)
            2 -> Property2(target as DeclarationContainer, descriptor)
            else -> throw ReflectionFailure("Unsupported property: $descriptor", 1)
        }
    }

    override fun setOriginal(): CopyBuilder = this
}
