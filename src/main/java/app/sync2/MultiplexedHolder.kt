/*
 * Carries many unrelated callback and factory roles on one object. The untyped payload holds
 * whatever each role works on. Each method casts payload to the type it needs, so a holder serves
 * only the roles its payload fits and fails at the cast for any other. Roles include Glide asset
 * and content-URI loaders, a calendar month header, migration registration keyed by version,
 * request header output, measurement logging, and crystal data access. Data access picks synced or
 * local storage depending on whether a user is signed in.
 */
package app.sync2

import android.content.ContentResolver
import android.content.res.AssetManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import app.analytics.AnalyticsEventsSource
import com.kizitonwose.calendar.view.ViewContainer as ContextHelper
import app.calendarbinder.MonthHeaderBinder
import com.kizitonwose.calendar.core.CalendarMonth as MonthData
import app.core.PreferencesProvider2
import app.common.AppSettings as UserSession
import app.crypto.CipherProvider
import app.crypto.CipherSupplier
import app.datasource.CrystalSources
import app.encoding.ByteEncoder
import app.factory.ComponentFactory
import app.fido.FidoApiClient
import app.fido.FidoResultCallback
import app.fidooptions.CredentialOptions
import app.flows.BlockFlow
import app.grpcinternal.HeaderList
import app.grpcinternal.MessageSource
import app.grpcmeta.HeaderMetadata
import app.grpctransport.StreamSink
import app.grpctransport.TransportState
import app.holders.ComponentHolder
import app.loaders.AssetFetcherFactory
import app.loaders.AssetLoader
import app.loaders.ContentUriLoader
import app.loaders.Loader
import app.loaders.LoaderFactory
import app.loaders.MultiLoaderFactory
import app.loaders.UriFetcherFactory
import app.localstore.LocalCrystalSource
import app.notifications.RealmDataSource as LocalCrystalStore
import app.localstore.LocalCrystalsBlock
import shared.Logging
import app.measurement.ConsentCodes
import app.measurement.ConsentState
import app.measurement.EventInterceptor
import app.measurement.EventLogger
import app.measurement.LogChannel
import app.measurement.MeasurementService
import app.measurement.UploadCallback
import app.measurement.UploadHandler
import app.measurementbase.LogOwner
import app.metaids.KnownClassIds
import app.metaname.ClassIdentifier
import elements.ElementSource
import app.metavisitor.ArgumentVisitor
import app.metavisitor.ClassAnnotationVisitor
import app.migration.SchemaMigration
import app.navdata.CrystalIdLambda
import app.presentation.handlers.CrystalInfoViewHolder
import app.presentation.handlers.HeaderClickListener
import app.rxcore.CompletionObserver
import app.rxcore.MapFunction
import app.rxdisposable.CancellableSlot
import app.rxemitter.EventEmitter
import app.rxhandle.Cancellable
import app.rxsource.SubscribeAction
import app.syncedflow.SyncedCrystalsBlock
import app.syncedrealm.SyncedCrystalSource
import app.sync.RealmSignOut as SyncedRealmHolder
import app.tracing.Tracing
import app.transport.RuntimeComponent
import app.transport.RuntimeScheduler
import app.transport.RuntimeUploader
import app.transportprovider.ValueProvider
import app.util.MultiTypeHolder
import com.bumptech.glide.load.data.j_2
import com.norlanor.norlanor.presentation.fragments.CalendarFragment
import com.google.android.gms.common.api.internal.s_2
import com.google.android.gms.internal.fido.zzp
import com.google.android.gms.internal.fido.zzs
import com.google.android.gms.internal.measurement.zzv
import com.google.android.gms.tasks.TaskCompletionSource
import java.time.DayOfWeek
import java.time.format.DateTimeFormatter
import java.time.temporal.WeekFields
import java.io.IOException
import java.io.InputStream
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.Comparator
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TreeMap
import javax.crypto.NoSuchPaddingException
import kotlin.jvm.internal.Ref

/**
 * kind is read only by build (10 selects the asset loader), by toString (26 prints header pairs)
 * and, through the constructor, by provideDependency. Every other method ignores it.
 */
@Suppress("unused", "UNCHECKED_CAST")
class MultiplexedHolder(@JvmField var payload: Any?, @JvmField val kind: Int) :
    SubscribeAction,
    ComponentFactory,
    s_2,
    CompletionObserver,
    LoaderFactory,
    AssetFetcherFactory,
    UriFetcherFactory,
    MonthHeaderBinder,
    zzv,
    EventInterceptor,
    UploadCallback,
    CipherSupplier,
    MapFunction,
    MessageSource,
    ClassAnnotationVisitor {

    /**
     * Lets kind choose an empty collection as the payload, for roles that need one up front:
     * snapshot needs a HashSet and addMigrations needs a LinkedHashMap.
     */
    constructor(kind: Int) : this(provideDependency(kind), kind)

    /**
     * The client is discarded; only the options are kept, under kind 6, for accept to send later.
     */
    constructor(client: FidoApiClient?, options: CredentialOptions?) : this(options, 6)

    /**
     * Stores header entries as an array under kind 26, which toString reads as alternating keys
     * and values.
     */
    constructor(headers: HeaderList) : this(headers.entries.toTypedArray(), 26)

    override fun buildAssetFetcher(
        manager: AssetManager?,
        path: String?,
    ): com.bumptech.glide.load.data.e_2 = j_2(manager, path, 0)

    /**
     * The checked exceptions from creating the cipher propagate unchanged to the caller.
     */
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun obtain(): Any? {
        return (payload as CipherProvider).getInstance(null)
    }

    /**
     * The factory argument is not used. Kind 10 gives an asset loader over the AssetManager
     * payload, passing this holder along; every other kind gives a content-URI loader.
     */
    override fun build(factory: MultiLoaderFactory?): Loader =
        when (kind) {
            10 -> AssetLoader(0, payload as AssetManager, this)
            else -> ContentUriLoader(this)
        }

    /**
     * Completion goes to the first element of the pair payload. onError also uses that element,
     * while onSubscribe attaches handles to the second element, a CancellableSlot.
     */
    override fun onComplete() {
        ((payload as PreferencesProvider2).first as CompletionObserver).onComplete()
    }

    /**
     * The payload is the credential options kept by the two-argument constructor. The task
     * completion source is wrapped in FidoResultCallback before both are handed to the service.
     */
    override fun accept(client: Any?, completion: Any?) {
        val api = client as zzp
        val source = completion as TaskCompletionSource<*>
        val callback = FidoResultCallback(source)
        (api.getService() as zzs).zzc(callback, payload as CredentialOptions)
    }

    /**
     * Sorts the incoming list in place with the Comparator payload and returns that same list
     * object.
     */
    override fun apply(t: Any?): Any? {
        val list = t as MutableList<Any?>
        Collections.sort(list, payload as Comparator<Any?>)
        return list
    }

    override fun onSubscribe(handle: Cancellable?) {
        ((payload as PreferencesProvider2).second as CancellableSlot).attach(handle)
    }

    /**
     * Events are accepted only when origin is null or empty; any non-empty origin throws. Accepted
     * events are logged under origin auto with name _err and the current wall-clock time.
     */
    override fun onEvent(origin: String?, name: String?, params: Bundle?) {
        val empty = TextUtils.isEmpty(origin)
        val logger = payload as EventLogger
        if (!empty) {
            throw IllegalStateException("Unexpected call on client side")
        }
        logger.logEvent("auto", "_err", params, true, true, System.currentTimeMillis())
    }

    override fun visitEnd() {
    }

    override fun createContainer(view: View): ContextHelper = CrystalInfoViewHolder(view)

    /**
     * Reads the holder's seven fields and passes them on in a different order: the four providers
     * first, then scheduler, uploader and sources.
     */
    override fun create(): Any? {
        val holder = payload as ComponentHolder
        val firstProvider = holder.firstProvider as ValueProvider
        val scheduler = holder.scheduler as RuntimeScheduler
        val uploader = holder.uploader as RuntimeUploader
        val secondProvider = holder.secondProvider as ValueProvider
        val thirdProvider = holder.thirdProvider as ValueProvider
        val fourthProvider = holder.fourthProvider as ValueProvider
        val sources = holder.sources as PreferencesProvider2
        return RuntimeComponent(firstProvider, secondProvider, thirdProvider, fourthProvider, scheduler, uploader, sources)
    }

    /**
     * Files each migration by start version and then end version, in a LinkedHashMap of TreeMaps.
     * A migration with the same start and end as an earlier one replaces it after a warning. For
     * example, adding 1→2 twice keeps the second and logs the override.
     */
    fun addMigrations(vararg migrations: SchemaMigration) {
        for (migration in migrations) {
            val start = migration.startVersion
            val byStart = payload as LinkedHashMap<Any?, Any?>
            val key: Int = start
            var found = byStart[key]
            // A start version seen for the first time gets a new TreeMap, so its end versions stay
            // sorted ascending.
            if (found == null) {
                found = TreeMap<Any?, Any?>()
                byStart[key] = found
            }
            val byEnd = found as TreeMap<Any?, Any?>
            val end = migration.endVersion
            if (byEnd.containsKey(end)) {
                Log.w("ROOM", "Overriding migration " + byEnd[end] + " with " + migration)
            }
            byEnd[end] = migration
        }
    }

    /**
     * Registers a MultiTypeHolder wrapping the emitter with the source's provider under the name
     * fiam. The returned handle is kept in the source's listenerHandle.
     */
    override fun subscribe(emitter: EventEmitter?) {
        Logging.debug("Subscribing to analytics events.")
        val source = payload as AnalyticsEventsSource
        val provider = source.provider
        val holder = MultiTypeHolder(20, false)
        holder.target = emitter
        source.listenerHandle = provider.register("fiam", holder)
    }

    /**
     * Copies the set while holding its monitor and returns the copy as unmodifiable, so later
     * additions don't show in the result. Writers have to lock the same set for the copy to be
     * consistent.
     */
    fun snapshot(): Set<Any?> {
        synchronized(payload as HashSet<*>) {
            return Collections.unmodifiableSet(HashSet<Any?>(payload as HashSet<Any?>))
        }
    }

    /**
     * A signed-in user selects the synced source; with no current user, the local source is used.
     */
    fun allFlow(): BlockFlow {
        val sources = payload as CrystalSources
        val flow: BlockFlow
        if ((sources.session as UserSession).currentUser() != null) {
            val synced = sources.syncedSource as SyncedCrystalSource
            flow = BlockFlow(SyncedCrystalsBlock(synced, null), 1)
        } else {
            val local = sources.localSource as LocalCrystalSource
            flow = BlockFlow(LocalCrystalsBlock(local, null), 1)
        }
        return flow
    }

    /**
     * The header title uses the pattern MMM yyyy in the default locale: the short month name
     * followed by the four-digit year. The two image views get separate click listener variants on
     * the same fragment.
     */
    override fun bindContainer(container: ContextHelper, data: Any) {
        val holder = container as CrystalInfoViewHolder
        val month = data as MonthData
        val title = DateTimeFormatter.ofPattern("MMM yyyy", Locale.getDefault()).format(month.yearMonth)
        holder.titleView.text = title
        val fragment = payload as CalendarFragment
        holder.imageView.setOnClickListener(HeaderClickListener(fragment, 5))
        holder.secondaryImageView.setOnClickListener(HeaderClickListener(fragment, 6))
        // Weekday labels are only replaced when the week starts on Monday
        if (WeekFields.of(Locale.getDefault()).firstDayOfWeek == DayOfWeek.MONDAY) {
            holder.detailTextOne.text = fragment.getString(2132018422)
            holder.detailTextTwo.text = fragment.getString(2132019314)
            holder.detailTextThree.text = fragment.getString(2132019397)
            holder.detailTextFour.text = fragment.getString(2132019255)
            holder.detailTextFive.text = fragment.getString(2132018005)
            holder.detailTextSix.text = fragment.getString(2132019005)
            holder.detailTextSeven.text = fragment.getString(2132019187)
        }
    }

    /**
     * Deletes by id from the store that matches the sign-in state. If a user is signed in but the
     * synced realm is null, nothing is deleted and only an error is logged.
     */
    suspend fun delete(id: String) {
        val sources = payload as PreferencesProvider2
        if ((sources.third as UserSession).currentUser() != null) {
            val syncedRealm = (sources.second as SyncedRealmHolder).realmManager.syncedRealm
            if (syncedRealm != null) {
                syncedRealm.write(CrystalIdLambda(id, 15))
            } else {
                Log.e("SyncOwnedCrystalDSImp", "delete() failed: syncedRealm is null")
            }
        } else {
            val store = sources.first as LocalCrystalStore
            store.realm.write(CrystalIdLambda(id, 6))
        }
    }

    /**
     * Builds the path from the method's full name. When a body is given, the stream switches to
     * GET and the body is appended, base64-encoded, as the query, e.g. /Svc/Method?<base64 of
     * body>. The transport start runs under the state's lock so it can't interleave with other
     * holders of that lock.
     */
    fun writeHeaders(headers: HeaderMetadata?, body: ByteArray?) {
        Tracing.begin()
        val stream = payload as StreamSink
        var path = "/" + stream.method.fullMethodName
        if (body != null) {
            stream.useGet = true
            path = path + "?" + ByteEncoder.base64.encode(body)
        }
        synchronized(stream.state.lock) {
            TransportState.start(stream.state, headers, path)
        }
    }

    /**
     * Hands out the stored stream once. Clearing payload makes any later call return null.
     */
    override fun next(): InputStream? {
        val stream = payload as InputStream?
        payload = null
        return stream
    }

    override fun onError(error: Throwable?) {
        ((payload as PreferencesProvider2).first as CompletionObserver).onError(error)
    }

    override fun buildUriFetcher(uri: Uri?): com.bumptech.glide.load.data.e_2 =
        com.bumptech.glide.load.data.a(payload as ContentResolver, uri, 1)

    /**
     * Holders of any kind other than 26 use the default Object string. Each pair prints as key:
     * value on its own line. In an odd-length array the last unpaired element is dropped; for
     * example, [a, 1, b] prints only a: 1.
     */
    override fun toString(): String {
        val t = payload
        if (kind != 26) {
            return super.toString()
        }
        val builder = java.lang.StringBuilder()
        val all = t as Array<String>
        val i = all.size / 2
        var idx = 0
        while (idx < i) {
            var pos = 2 * idx
            var key: String? = null
            if (pos in all.indices) key = all[pos]
            pos += 1
            var value: String? = null
            builder.append(key).append(": ")
            if (pos in all.indices) value = all[pos]
            builder.append(value).append("\n")
            idx++
        }
        return builder.toString()
    }

    /**
     * Passes every argument of the upload result unchanged to the UploadHandler payload.
     */
    override fun onUploadResult(str: String?, data1: Int, data2: IOException?, callback: ByteArray?, obj: Map<String, List<String>>?) {
        (payload as UploadHandler).onResult(str, data1, data2, callback, obj)
    }

    /**
     * Sets the BooleanRef payload to true when the annotation is the marker class id. Returning
     * null supplies no visitor for the annotation's arguments.
     */
    override fun visitAnnotation(classId: ClassIdentifier, source: ElementSource?): ArgumentVisitor? {
        if (classId == KnownClassIds.markerId) {
            (payload as Ref.BooleanRef).element = true
        }
        return null
    }

    /**
     * Chooses a log channel by the type's ordinal: 0 trace, 1 error level, 4 warning level, 3
     * detail, and anything else info. For error and warning levels, a true is_webview picks the
     * service variant. Otherwise a false is_foreground picks the plain variant and a true one the
     * internal variant.
     */
    override fun zza(
        type: com.google.android.gms.internal.measurement.zzs,
        exception_name: String?,
        params: List<Any?>,
        is_webview: Boolean,
        is_foreground: Boolean,
    ) {
        val ordinal = type.ordinal
        val service: LogOwner = payload as MeasurementService
        val r: LogChannel = when (ordinal) {
            0 -> service.zzj().traceLog
            1 -> {
                val log = service.zzj()
                if (is_webview) log.serviceErrorLog else if (!is_foreground) log.errorLog else log.internalErrorLog
            }
            4 -> {
                val log = service.zzj()
                if (is_webview) log.serviceWarningLog else if (!is_foreground) log.warningLog else log.internalWarningLog
            }
            3 -> service.zzj().detailLog
            else -> service.zzj().infoLog
        }
        // Up to three params are passed through. With zero, or more than three, the params are
        // dropped and only the name is logged; for example, four params log just exception_name.
        val size = params.size
        if (size == 1) {
            r.log(exception_name, params[0])
        } else if (size == 2) {
            r.log(exception_name, params[0], params[1])
        } else if (size != 3) {
            r.log(exception_name)
        } else {
            r.log(exception_name, params[0], params[1], params[2])
        }
    }

    /**
     * The flag is ignored and payload starts null, so any role that reads payload needs it
     * assigned first.
     */
    constructor(kind: Int, flag: Boolean) : this(null, kind)

    // The calendar's month header (createContainer/bindContainer), whose payload is the fragment; no kind is read there.
    constructor(fragment: CalendarFragment) : this(fragment, -1)

    companion object {
        private fun provideDependency(kind: Int): Any =
            when (kind) {
                27 -> HashSet<Any?>()
                28 -> ArrayList<Any?>()
                29 -> LinkedHashMap<Any?, Any?>()
                else -> HashSet<Any?>()
            }

        // Volatile so a holder stored by one thread is visible to others without locking.
        @Volatile
        @JvmField
        var instance: MultiplexedHolder? = null

        // Turns a one-character code into a consent state held under kind 13. Null, empty or
        // longer strings give UNINITIALIZED without parsing; for example, a two-character input
        // never reaches fromCode.
        @JvmStatic
        fun fromChar(value: String?): MultiplexedHolder {
            val data = if (TextUtils.isEmpty(value) || value!!.length > 1) ConsentState.UNINITIALIZED else ConsentCodes.fromCode(value[0])
            return MultiplexedHolder(data, 13)
        }
    }
}
