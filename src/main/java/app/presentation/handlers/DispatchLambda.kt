/*
 * Packs several unrelated one-argument callbacks into one class, with caseIndex choosing the
 * behaviour. In each case, receiver, payload and context are cast to whatever that case needs. The
 * cases refresh the onboarding pager, add a view observer for a navigated fragment, read a socket
 * into an IntRef, report a delivery failure, upsert crystal notes inside a Realm write, and build
 * request headers. The remaining cases set up native sync on a Realm config pointer and, by
 * default, close an error channel and drain it. Most cases return Unit; a notes insert returns the
 * managed copy, and the sync case returns its input pointer.
 */
package app.presentation.handlers

import app.ui.adapters.InfoAdapter as OnboardingPagerAdapter
import androidx.viewpager2.widget.ViewPager2
import androidx.navigation.NavBackStackEntry as BackStackEntry
import bson.PartitionValue
import channels.EmptyErrorMarker
import channels.ErrorStateFlow
import com.norlanor.norlanor.domain.models.userdata.CrystalNotes
import com.norlanor.norlanor.presentation.fragments.OnboardingFragment
import content.ContentSource
import converters.ConverterRegistry
import defaults.EmptyValueHolder
import delivery.ErrorMapper
import headers.HeaderValuesBuilder
import helpers.NavigationHelper
import holders.ErrorChannelHolder
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.SyncAfterClientResetHandler
import io.realm.kotlin.internal.interop.SyncBeforeClientResetHandler
import io.realm.kotlin.internal.interop.SyncErrorCallback
import io.realm.kotlin.internal.interop.realmcJNI
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import kotlin.jvm.internal.Ref
import launching.CoroutineLauncher
import me.relex.circleindicator.CircleIndicator3
import modes.ResyncModes
import navigator.ScreenNavigator
import org.mongodb.kbson.BsonObjectId
import requests.TimeoutSource
import app.util2.ErrorCallbackScope
import sockets.SocketReader
import sync.AppSettings
import sync.AppUser
import sync.ClientResetSettings
import sync.SyncConfigHolder
import io.realm.kotlin.MutableRealm as RealmWriteScope
import io.realm.kotlin.UpdatePolicy

/**
 * The fields are untyped, so pairing a caseIndex with the wrong objects fails with
 * ClassCastException only when invoke runs.
 */
class DispatchLambda(
    val receiver: Any?,
    val payload: Any?,
    val context: Any?,
    val caseIndex: Int,
) : kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            val list = p1 as List<Any>
            val adapter = receiver as OnboardingPagerAdapter
            // Replaces the items wholesale and signals a full data-set change. The indicator is
            // then tied to the ViewPager2 passed as context, and a null binding makes !! throw.
            adapter.items = list
            adapter.notifyDataSetChanged()
            val binding = (payload as OnboardingFragment).binding!!
            (binding.indicator as CircleIndicator3).setViewPager(context as ViewPager2)
            Unit}
        1 -> {
            val owner = p1 as androidx.lifecycle.x_2?
            val screenNavigator = receiver as ScreenNavigator
            val fragment = payload as androidx.fragment.app.y_2
            // A fragment whose tag has a pending operation gets no view observer.
            val pending = screenNavigator.pendingOps.any { it.first == fragment.G }
            // A null owner skips the observer entirely, as does a tag that is still listed in
            // pendingOps.
            if (owner != null && !pending) {
                val viewOwner = fragment.v()
                viewOwner.c()
                val lifecycle = viewOwner.e
                // The observer is added only when lifecycle.d compares at or above CREATED. The
                // factory builds it from the back-stack entry held in context.
                if (lifecycle.d.compareTo(androidx.lifecycle.r_2.CREATED) >= 0) {
                    val entry = context as BackStackEntry
                    lifecycle.a(screenNavigator.viewObserverFactory.invoke(entry))
                }
            }
            Unit}
        2 -> {
            val buffer = p1 as ByteBuffer
            // A SocketTimeoutException is rethrown as the error that NavigationHelper.timeoutError
            // builds from the TimeoutSource in context. Any other throwable propagates unchanged,
            // and the IntRef is left as it was.
            val read = try {
                (payload as SocketReader).read(buffer)
            } catch (e: Throwable) {
                throw if (e is SocketTimeoutException) {
                    NavigationHelper.timeoutError(context as TimeoutSource, e)
                } else {
                    e
                }
            }
            (receiver as Ref.IntRef).element = read
            Unit}
        3 -> {
            // deliveryFailure decides from the callback and payload whether anything failed. Only
            // a non-null result reaches handleException, together with the scope held in context.
            val failure = ErrorMapper.deliveryFailure(receiver as (Any?) -> Any?, payload, null)
            if (failure != null) {
                CoroutineLauncher.handleException(context as ErrorCallbackScope, failure)
            }
            Unit}
        4 -> {
            val realm = p1 as RealmWriteScope
            val crystalId = receiver as String
            val args = arrayOf<Any?>(crystalId)
            // The crystal id is bound to $0 as a query argument rather than spliced into the query
            // text, and only the first match is used.
            val notes = realm.query(CrystalNotes::class, "crystalId == $0", *args).first().find() as CrystalNotes?
            val noteText = payload as String
            // Existing notes are overwritten in place. Otherwise a new object gets a fresh
            // BsonObjectId and the user's id as partition, and it is inserted with
            // UpdatePolicy.ALL.
            if (notes != null) {
                notes.notes = noteText
                Unit
            } else {
                val newNotes = CrystalNotes()
                newNotes._id = BsonObjectId()
                newNotes._partition = (context as AppUser).userId()
                newNotes.crystalId = crystalId
                newNotes.notes = noteText
                realm.copyToRealm(newNotes, UpdatePolicy.ALL)
            }
        }
        5 -> {
            val headerBuilder = p1 as HeaderValuesBuilder
            val settings = receiver as AppSettings
            // Custom headers from settings are appended first and the per-request map second. When
            // context is "get", a Content-Type entry from the map is skipped.
            for (entry in settings.customHeaders.entries) {
                headerBuilder.append(entry.key as String, entry.value as String)
            }
            for (entry in (payload as Map<*, *>).entries) {
                val key = entry.key as String
                val value = entry.value as String
                if (context as String == "get" && key == "Content-Type") continue
                headerBuilder.append(key, value)
            }
            val headerName = settings.authorizationHeaderName
            // When settings name another header, an existing Authorization value is validated and
            // moved under that name, replacing any values already there. For example,
            // authorizationHeaderName X-Auth with Authorization "Bearer t" ends with only X-Auth:
            // ["Bearer t"]. The Authorization key is removed even when its value is null.
            if (headerName != "Authorization") {
                val values = headerBuilder.values as MutableMap<String, Any?>
                if (values.containsKey("Authorization")) {
                    val token = headerBuilder.get("Authorization")
                    if (token != null) {
                        headerBuilder.validateValue(token)
                        val list = headerBuilder.valuesFor(headerName)
                        list.clear()
                        list.add(token)
                    }
                    values.remove("Authorization")
                }
            }
            Unit}
        6 -> {
            val pointer = p1 as NativePointer<*>
            val holder = receiver as SyncConfigHolder
            val syncConfig: LongPointerWrapper<*>
            val partition = holder.partitionValue
            val user = holder.user
            // A null partitionValue selects flexible sync. Otherwise the partition is encoded with
            // the default converter's PartitionValue serializer and passed to
            // realm_sync_config_new, and only that branch sets a session stop policy.
            if (partition == null) {
                val userPointer = user.nativePointer
                val ptr = (userPointer as LongPointerWrapper<*>).ptr
                io.realm.kotlin.internal.interop.B_2.a
                syncConfig = LongPointerWrapper<Nothing>(realmcJNI.realm_flx_sync_config_new(ptr))
            } else {
                val userPointer = user.nativePointer
                val converter = ConverterRegistry.DEFAULT
                val encoded = converter.encode(
                    com.bumptech.glide.e_2.F(converter.module, kotlin.jvm.internal.z.a(PartitionValue::class.java)), partition)
                val ptr = (userPointer as LongPointerWrapper<*>).ptr
                io.realm.kotlin.internal.interop.B_2.a
                syncConfig = LongPointerWrapper<Nothing>(realmcJNI.realm_sync_config_new(ptr, encoded))
                realmcJNI.realm_sync_config_set_session_stop_policy(syncConfig.ptr, 0)
            }
            // Both branches share this tail. It installs the error handler from payload, the
            // resync mode mapped by ResyncModes, and the before and after client-reset handlers
            // from context. Finally it attaches the sync config to the Realm config in p1.
            realmcJNI.sync_set_error_handler(syncConfig.ptr, payload as SyncErrorCallback)
            val resetSettings = context as ClientResetSettings
            val resyncMode = resetSettings.resyncMode()
            realmcJNI.realm_sync_config_set_resync_mode(syncConfig.ptr, ResyncModes.nativeValue(resyncMode))
            val beforeHandler: SyncBeforeClientResetHandler = resetSettings.beforeResetHandler()
            realmcJNI.sync_before_client_reset_handler(syncConfig.ptr, beforeHandler)
            val afterHandler: SyncAfterClientResetHandler = resetSettings.afterResetHandler()
            realmcJNI.sync_after_client_reset_handler(syncConfig.ptr, afterHandler)
            realmcJNI.realm_config_set_sync_config((pointer as LongPointerWrapper<*>).ptr, syncConfig.ptr)
            pointer
        }
        else -> {
            // Reached through the secondary constructor's index 7 and any other unmatched index.
            // The cause goes to the receiver callback before the channel is closed with it.
            val e = p1 as Throwable
            (receiver as (Throwable) -> Any?).invoke(e)
            val holder = payload as ErrorChannelHolder
            (holder.channel as ErrorStateFlow).closeWithCause(e, false)
            // Hand every element still queued to the handler together with the cause.
            var unit: Unit?
            do {
                var element: Any? = (holder.channel as ErrorStateFlow).pollElement()
                // An EmptyErrorMarker counts as no element and ends the loop. For example, two
                // queued items give two context calls, and then the marker stops the loop.
                if (element is EmptyErrorMarker) element = null
                unit = if (element == null) null else { (context as (Any?, Throwable) -> Any?).invoke(element, e); Unit }
            } while (unit != null)
            Unit}
    }

    /**
     * Fixes context to EmptyValueHolder and caseIndex to 7, which routes every call to the else
     * branch.
     */
    constructor(receiver: ContentSource, payload: ErrorChannelHolder) :
        this(receiver, payload, EmptyValueHolder, 7)
}
