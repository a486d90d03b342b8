/*
 * Bundles many unrelated zero-argument factories into one Function0 whose behaviour is chosen by
 * switchId, with payload cast to the type that the chosen branch expects. Each invoke runs exactly
 * one branch and returns its value, and no state is shared beyond the two constructor fields. The
 * branches build a writable realm or an SQLiteOpenHelper, assemble coroutine contexts and an
 * HTTP-style client, open the default realm with a fixed user-data schema, run native realm calls,
 * copy options by reflection and register a DataStore file path in a process-wide set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package realm.transactions

import android.database.sqlite.SQLiteOpenHelper

import com.norlanor.norlanor.domain.models.userdata.CalendarEvent
import com.norlanor.norlanor.domain.models.userdata.CrystalNotes
import com.norlanor.norlanor.domain.models.userdata.FavouriteCrystal
import com.norlanor.norlanor.domain.models.userdata.Notification
import com.norlanor.norlanor.domain.models.userdata.NotificationPreferences
import com.norlanor.norlanor.domain.models.userdata.OwnedCrystal
import com.norlanor.norlanor.domain.models.userdata.WishCrystal

import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.realmcJNI

import java.io.File
import java.lang.reflect.Modifier

/**
 * The payload must match the cast in the branch selected by switchId; a mismatch only shows up as
 * a ClassCastException when invoke runs, not at construction.
 */
class SwitchedFunction0(
    val payload: Any?,
    val switchId: Int
) : kotlin.jvm.internal.Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        // Any switchId outside 0 to 23 falls to the else branch, which casts payload to v9.m_2, so
        // an unexpected id surfaces as a ClassCastException unless the payload happens to be that
        // type.
        when (switchId) {
            0 -> {
                // Lazily builds the realm used by the writer on its own dispatcher
                val p = payload as RealmWriter
                val realm = p.owner
                val configuration = realm.configuration
                val dispatcher = p.dispatcher
                // The new writable realm shares the owner's configuration and the writer's
                // dispatcher; nothing is cached in this branch, so each invoke creates a new
                // instance.
                return WritableRealm(realm, configuration, dispatcher)
            }
            1 -> {
                val holder = payload as Y0.g_2
                // The name is placed under the no-backup files directory only when a name exists
                // and holder.d is set; otherwise holder.b is passed through unchanged, including
                // when it is null.
                val helper: SQLiteOpenHelper = if (holder.b != null && holder.d) {
                    val file = File(holder.a.getNoBackupFilesDir(), holder.b).getAbsolutePath()
                    Y0.f_2(holder.a, file, W8.b_2(1), holder.c, holder.e)
                } else {
                    Y0.f_2(holder.a, holder.b, W8.b_2(1), holder.c, holder.e)
                }
                // Write-ahead logging is set before the helper is handed out, so it is in place
                // before any caller opens a database through it.
                helper.setWriteAheadLoggingEnabled(holder.n)
                return helper
            }
            2 -> {
                val context = payload as Y6.e_2
                // The context layers a SupervisorJob, an exception handler, the dispatcher held by
                // the payload and a name built from context.a_2 followed by "-context"; plus
                // replaces earlier elements that share a key. The payload must be both a Y6.e_2
                // and a Z6.g_2.
                val baseContext = kotlinx.coroutines.SupervisorJob(null).plus(E.f_2(kotlinx.coroutines.CoroutineExceptionHandler, 1))
                val withDispatcher = baseContext.plus((context as Z6.g_2).e.value as kotlinx.coroutines.CoroutineDispatcher)
                return withDispatcher.plus(kotlinx.coroutines.CoroutineName(R8.c_2.k(StringBuilder(), context.a_2, "-context")))
            }
            3 -> {
                return ca.k_2.c.P((payload as Z6.g_2).d.a)
            }
            4 -> {
                return (payload as k7.c_2).e()
            }
            5 -> {
                val p = payload as a9.v_2
                // The array starts with p.a.a, then an optional "under-migration:" entry, then one
                // "@key:value" entry per map entry in iteration order; for example, a key x whose
                // B_2 has a = 3 adds "@x:3".
                val vector = buildList<String> {
                    add(p.a.a)
                    val under = p.b
                    if (under != null) {
                        add("under-migration:" + under.a)
                    }
                    val iterator = p.c.entries.iterator()
                    while (true) {
                        if (!(iterator.hasNext())) {
                            break
                        }
                        val entry = iterator.next()
                        add("@" + entry.key + ":" + (entry.value as a9.B_2).a)
                    }
                }
                return vector.toTypedArray()
            }
            6 -> {
                return androidx.lifecycle.W_2.h(payload as androidx.lifecycle.ViewModelStoreOwner)
            }
            7 -> {
                return ((payload as b7.p).c)
            }
            8 -> {
                // The raw address is taken out of the wrapper because realmcJNI works on plain
                // longs, and the address of the results is wrapped again before it is returned.
                val queryPointer = (payload as b8.a).e
                val queryAddress = (queryPointer as LongPointerWrapper<*>).ptr
                // Makes sure the interop class is initialised before the native call
                io.realm.kotlin.internal.interop.B_2.a
                val results = realmcJNI.realm_query_find_all(queryAddress)
                return LongPointerWrapper<Nothing>(results)
            }
            9 -> {
                val property = (payload as b9.i_2).d
                val mediator = property as? X8.s_2
                // An entry is produced only for a property of type X8.s_2 whose class name is
                // found in the b9.e_2.b lookup; every other case returns an empty map rather than
                // null.
                val typeClassifier = if (mediator != null) b9.e_2.b.get(q9.f_2.e(mediator.b.name).b()) as S8.m_2? else null
                val queryProperty = if (mediator != null && typeClassifier != null) v9.i_2(q9.b_2.j(O8.m_2.v), q9.f_2.e(typeClassifier.name)) else null
                return ((if (queryProperty != null) mapOf(b9.c_2.c to queryProperty) else null) ?: emptyMap<Any, Any>())
            }
            10 -> {
                val query = (payload as b9.j_2).d
                // A X8.g_2 query is converted from its list as a whole, a single X8.s_2 is wrapped
                // in a one-element list first, and any other query type yields an empty map.
                val legacyType = if (query is X8.g_2) {
                    b9.e_2.a(query.a())
                } else {
                    if (query is X8.s_2) {
                        b9.e_2.a(listOf(query))
                    } else {
                        null
                    }
                }
                return ((if (legacyType != null) mapOf(b9.c_2.b to legacyType) else null) ?: emptyMap<Any, Any>())
            }
            11 -> {
                val c = payload as e9.d_2
                val typeInfoValues = (N4.b_2.q(c.c.q, e9.p.u[0]) as Map<*, *>).values
                // Values the converter maps to null are dropped by mapNotNull before the rest are
                // turned into an array.
                val typeInfoValuesConverted = typeInfoValues.mapNotNull { (c.b.c as d9.a).d.a(c.c, it as W8.c_2) }
                return (android.support.v4.media.session.a.d0(typeInfoValuesConverted) as Collection<A9.p>).toTypedArray()
            }
            12 -> {
                // Opens the default realm with the user-data schema
                val schema = setOf(
                    CalendarEvent::class, CrystalNotes::class, FavouriteCrystal::class, OwnedCrystal::class,
                    Notification::class, WishCrystal::class, NotificationPreferences::class
                )
                // Every schema class is checked before any configuration is built, and the first
                // class for which com.bumptech.glide.f_2.v returns null aborts with
                // IllegalArgumentException.
                for (modelClass in schema) {
                    if (com.bumptech.glide.f_2.v(modelClass) == null) {
                        throw IllegalArgumentException(
                            "Only subclasses of RealmObject and EmbeddedRealmObject are allowed in the schema. Found: " +
                                modelClass.qualifiedName + ". If " + modelClass.qualifiedName +
                                " is a valid subclass: This class has not been modified by the Realm Compiler Plugin. Has the Realm Gradle Plugin been applied to the project with this model class?"
                        )
                    }
                }
                val emptyDefaults = r8.t.a
                val path = a8.c_2.a()
                val migration = (payload as h2.w_2).g
                val configurationCallback = R8.z(1)
                val notifierDispatcher = d8.b_2.a("notifier-default.realm")
                val writerDispatcher = d8.b_2.a("writer-default.realm")
                e8.a.a()
                val modules = r8.l_2.t0(r8.l_2.d0(listOf(e8.a.b)), emptyDefaults)
                // The settings fix the file name to default.realm under the path from a8.c_2.a(),
                // and the notifier and writer dispatchers are named after the same file. The
                // migration is taken from the h2.w_2 payload.
                val nativeConfiguration = RealmSettings(path, "default.realm", schema, S7.d_2(modules), Long.MAX_VALUE, notifierDispatcher, writerDispatcher, 52L, 1, migration, configurationCallback)
                return RealmInstance(nativeConfiguration)
            }
            13 -> {
                val kind = ja.c_2.h
                val serializer = payload as ha.c_2
                return ja.b_2(com.bumptech.glide.e_2.f("kotlinx.serialization.Polymorphic", kind, arrayOf<ja.g_2>(), Z6.i_2(serializer, 12)), serializer.a)
            }
            14 -> {
                return W.j_2((payload as a6.t).c as NativePointer<*>)
            }
            15 -> {
                val flow = payload as c7.f_2
                val subscriptionFlow = i8.k_2(flow, 1)
                val channelFlow = H9.w_2(1, subscriptionFlow)
                val channel = V6.h()
                channelFlow.invoke(channel)
                val engineBlock = channel.d
                // The defaults 4, Z6.a.b and 10 are set first and the channel's configuration
                // block runs afterwards, so any value that block sets overrides them.
                val engineConfig = Z6.b_2()
                engineConfig.a = 4
                engineConfig.b = Z6.a.b
                engineConfig.c = 10
                (engineBlock as Function1<Any?, Any?>).invoke(engineConfig)
                val engine = Z6.g_2(engineConfig)
                val client = V6.e_2(engine, channel)
                // Releases the engine once the client's job completes
                val job = client.d.get(kotlinx.coroutines.Job)!!
                (job as kotlinx.coroutines.Job).invokeOnCompletion(B6.b_2(engine, 24))
                return client
            }
            16 -> {
                // Looks up the native sync session for the realm's native pointer and wraps the
                // returned address before passing it to W8.b_2.
                val realmPointer = (payload as i8.F_2).a.a().b
                val realmAddress = (realmPointer as LongPointerWrapper<*>).ptr
                // Makes sure the interop class is initialised before the native call
                io.realm.kotlin.internal.interop.B_2.a
                val session = realmcJNI.realm_sync_session_get(realmAddress)
                return W8.b_2(LongPointerWrapper<Nothing>(session))
            }
            17 -> {
                val p = payload as ja.h
                return la.P_2.e(p, p.i)
            }
            18 -> {
                return k6.o_2(payload as t0.j_2)
            }
            19 -> {
                // Branches 19 and 20 only adapt an array or any Iterable to an Iterator.
                return (payload as Array<Any?>).iterator()
            }
            20 -> {
                return (payload as Iterable<*>).iterator()
            }
            21 -> {
                // Copies the options, rebinding every observable property to the copy
                val p = payload as s9.g_2
                // Reflection walks every non-static field declared on s9.k_2. Each field that
                // holds an s9.j_2 gets a new s9.j_2 with the same value a, bound to the fresh
                // instance, while fields of other types keep the fresh instance's defaults.
                val destination = p.a_2
                val source = s9.k_2()
                val fields = s9.k_2::class.java.declaredFields
                fields.forEach { field ->
                    if (!Modifier.isStatic(field.modifiers)) {
                        field.isAccessible = true
                        val value = field.get(destination)
                        if (value is s9.j_2) {
                            field.name.startsWith("is")
                            kotlin.jvm.internal.PropertyReference1Impl(
                                s9.k_2::class,
                                field.name,
                                "get" + field.name.replaceFirstChar { it.uppercaseChar() }
                            )
                            field.set(source, s9.j_2(value.a, source))
                        }
                    }
                }
                // Two entries, O8.m_2.p and O8.m_2.q, are appended to the copy's list and a_2 is
                // set before the copy is wrapped. The payload's own options are only read, never
                // written.
                source.l(source.j().plus(listOf(O8.m_2.p, O8.m_2.q)))
                source.a_2 = true
                return s9.g_2(source)
            }
            22 -> {
                val p = payload as t0.G
                val file = p.a_2.invoke() as File
                val absolutePath = file.absolutePath
                // The check and the add run under the shared lock t0.G.k, so two callers resolving
                // the same absolute path cannot both pass the check; the second caller gets
                // IllegalStateException. Comparing absolute paths makes two relative names for one
                // file collide.
                synchronized(t0.G.k) {
                    val files = t0.G.j
                    check(!files.contains(absolutePath)) {
                        "There are multiple DataStores active for the same file: $file. You " +
                            "should either maintain your DataStore as a singleton or confirm that " +
                            "there is no two DataStore's active on the same file (by confirming " +
                            "that the scope is cancelled)."
                    }
                    files.add(absolutePath)
                }
                return file
            }
            23 -> {
                return (payload as H9.S_2).b()
            }
            else -> {
                val info = payload as v9.m_2
                val comparableType = info.a.j().j("Comparable").i()
                // The result always starts with Comparable parameterised by info.c. Number is
                // added only when info.b contains at least one of the INT, LONG, BYTE or SHORT
                // types, so a set holding the LONG type yields two entries and a set holding none
                // of them yields one.
                val quantifiableTypes = mutableListOf<H9.C_2>(H9.c_2.q(comparableType, listOf(H9.T_2(2, info.c)), null, 2))
                val classifier = info.a
                val intType = classifier.j().s(O8.j_2.INT)
                val longType = classifier.j().s(O8.j_2.LONG)
                val byteType = classifier.j().s(O8.j_2.BYTE)
                val shortType = classifier.j().s(O8.j_2.SHORT)
                val numericTypes = listOf(intType, longType, byteType, shortType)

                if (numericTypes.any { info.b.contains(it) }) {
                    val numberType = classifier.j().j("Number").i()
                    quantifiableTypes.add(numberType)
                }

                return quantifiableTypes
            }
        }
    }
}
