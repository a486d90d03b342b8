/*
 * Acts as one step of a collector pipeline: the fixed stageIndex picks a single conversion, and
 * each incoming value is cast, converted and passed on to next. Values arrive as Any?, so the
 * upstream flow must deliver the type its stage expects, or the cast throws ClassCastException.
 * Most stages unwrap a Realm change event, either a ResultsChange to its list or a
 * SingleQueryChange to its obj, and some wrap the result in Data with a null second argument.
 * Stage 0 is the only stage that can drop a value.
 */
package app.di.viewmodel

import app.collections.toItemList
import app.collections.toSimpleSortedList
import app.crystal.ui.StableIdItem
import app.crystal.ui.UnSavedCustomCrystalPagerItemViewModel
import app.events.ClientResetErrorCode
import app.userdata.properties.Success as Data
import io.realm.kotlin.notifications.ResultsChange as ListEvent
import io.realm.kotlin.notifications.SingleQueryChange as ResultsEvent
import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import com.norlanor.norlanor.domain.models.userdata.Notification
import kotlinx.coroutines.flow.FlowCollector

/** Transforms each collected value according to [stageIndex] and forwards the result to [next]. */
class FlowStage(val next: FlowCollector<Any?>, val stageIndex: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // stageIndex is read on every emit but never changes, so one instance always applies the
        // same branch; negative indexes and any above 28 fall to the else branch, which unwraps a
        // SingleQueryChange.
        when (stageIndex) {
            0 -> {
                // A value that is not a ClientResetErrorCode fails this cast before any filtering
                // happens.
                val code = value as ClientResetErrorCode
                // Only errors that need a new login or an app restart are passed on
                if (code == ClientResetErrorCode.REALM_BAD_AUTH ||
                    code == ClientResetErrorCode.REALM_CLIENT_RESET_APP_RESTART_REQUIRED
                ) {
                    // Any other code is dropped here, so next receives nothing for that value.
                    next.emit(code)
                }
            }
            // Emits true when at least one item is unsaved; an empty list emits false.
            1 -> next.emit((value as List<StableIdItem>).any { it is UnSavedCustomCrystalPagerItemViewModel })
            2 -> next.emit((value as ListEvent<*>).list.toSimpleSortedList())
            3 -> next.emit((value as ResultsEvent<*>).obj)
            4 -> next.emit((value as ListEvent<*>).list)
            5 -> next.emit((value as ResultsEvent<*>).obj)
            6 -> next.emit((value as ListEvent<*>).list)
            7 -> next.emit((value as ResultsEvent<*>).obj)
            8 -> next.emit((value as ListEvent<*>).list)
            9 -> next.emit(Data((value as ResultsEvent<*>).obj, null))
            10 -> next.emit(Data((value as ListEvent<*>).list as List<Notification>, null))
            11 -> next.emit((value as ResultsEvent<*>).obj)
            12 -> next.emit((value as ResultsEvent<*>).obj)
            13 -> next.emit((value as ListEvent<*>).list)
            14 -> next.emit((value as ResultsEvent<*>).obj)
            15 -> next.emit((value as ListEvent<*>).list)
            16 -> next.emit((value as ResultsEvent<*>).obj)
            17 -> next.emit((value as ListEvent<*>).list)
            18 -> next.emit((value as ResultsEvent<*>).obj)
            19 -> next.emit((value as ListEvent<*>).list)
            20 -> next.emit(Data((value as ResultsEvent<*>).obj, null))
            21 -> next.emit(Data((value as ResultsEvent<*>).obj, null))
            22 -> next.emit(Data((value as ResultsEvent<*>).obj, null))
            23 -> next.emit(Data((value as ListEvent<*>).list.toItemList(), null))
            // Totals image references over all crystals; for example, crystals with 2 and 3
            // references emit Data(5, null), and an empty list emits Data(0, null).
            24 -> next.emit(Data((value as ListEvent<CustomCrystal>).list.sumOf { it.imageReferences.size }, null))
            25 -> next.emit((value as ResultsEvent<*>).obj)
            26 -> next.emit((value as ListEvent<*>).list)
            27 -> next.emit(Data((value as ResultsEvent<*>).obj, null))
            28 -> next.emit(Data((value as ListEvent<*>).list as List<Notification>, null))
            else -> next.emit((value as ResultsEvent<*>).obj)
        }
    }
}
