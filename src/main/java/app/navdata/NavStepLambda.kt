/*
 * Wraps one of two actions in a one-argument function, picked by which secondary constructor built
 * it. The first handles a navigation back-stack entry, advances a shared index and passes the
 * entry to a NavHostNavigator. The second runs inside a Realm write transaction and stores a new
 * CustomCrystal. Both report results to the caller through the Ref objects they mutate.
 */
package app.navdata

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import app.crystals.Crystal
import io.realm.kotlin.mongodb.User as AppUser
import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import java.io.Serializable
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import io.realm.kotlin.MutableRealm as RealmWriteScope
import app.util2.Helpers

/**
 * The generic slots are reused per case. For case 0 firstValue is the index ref, secondValue the
 * navigator and thirdValue the arguments; for case 1 they hold the user, the name and the type.
 */
class NavStepLambda private constructor(
    val caseId: Int,
    val ref: Serializable,
    val items: List<*>,
    val firstValue: Any?,
    val secondValue: Any?,
    val thirdValue: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    constructor(
        entryOutsideOfTransition: Ref.BooleanRef,
        entryList: ArrayList<*>,
        lastIndex: Ref.IntRef,
        navigator: NavHostNavigator,
        args: Bundle?,
    ) : this(0, entryOutsideOfTransition, entryList, lastIndex, navigator, args)

    constructor(
        idRef: Ref.ObjectRef<String>,
        user: AppUser,
        crystalName: String,
        type: Crystal,
        imageReferences: List<*>,
    ) : this(1, idRef, imageReferences, user, crystalName, type)

    override fun invoke(p1: Any?): Any? {
        when(caseId) {
            // Hands the entry, with the entries since the last handled one, to the navigator
            0 -> {
                val backStackEntry: NavBackStackEntry = p1 as NavBackStackEntry
                val entryOutsideOfTransition = ref as Ref.BooleanRef
                val entryList = items as List<NavBackStackEntry>
                val finalNavigatorLocal = firstValue as Ref.IntRef
                val finalState = thirdValue as Bundle?
                val navigatorState = secondValue as NavHostNavigator
                // The flag is set even when the entry is not in entryList.
                entryOutsideOfTransition.element = true
                val entryIndex = entryList.indexOf(backStackEntry)
                // Example: entries [A,B,C,D] with index 1 and entry C at position 2 give
                // subList(1,3) = [B,C], and the index becomes 3. Entries must come in list order,
                // because an end position below the stored index makes subList throw.
                val entriesToPop: List<NavBackStackEntry> = if (entryIndex != -1) {
                    val oldIndex = finalNavigatorLocal.element
                    val newEntryIndex = entryIndex + 1
                    val subList = entryList.subList(
                        oldIndex,
                        newEntryIndex,
                    )
                    // The returned view stays backed by entryList.
                    finalNavigatorLocal.element = newEntryIndex
                    subList
                } else emptyList()
                val destination = backStackEntry.destination
                navigatorState.addBackStackEntry(
                    destination,
                    finalState,
                    backStackEntry,
                    entriesToPop,
                )
            }
            // Stores a new custom crystal and keeps its id
            else -> {
                val mutRealm = p1 as RealmWriteScope
                val crystal = CustomCrystal().apply {
                    // The partition is set to the signed-in user's id.
                    this._partition = (firstValue as AppUser).id
                    this.crystalName = secondValue as String
                    this.type = thirdValue as Crystal
                    this.imageReferences = Helpers.copyToList(items)
                }
                // UpdatePolicy.ALL updates an existing object with the same primary key rather
                // than failing. The managed copy's _id is written back as hex so the caller can
                // read it after the transaction.
                val final = mutRealm.copyToRealm(crystal, io.realm.kotlin.UpdatePolicy.ALL)
                (ref as Ref.ObjectRef<String>).element = final._id.toHexString()
            }
        }
        return Unit
    }

}
