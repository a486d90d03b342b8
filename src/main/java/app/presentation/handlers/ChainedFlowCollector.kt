/*
 * Implements one FlowCollector whose emit behaviour is picked by index, so a single class serves
 * several collectors: rebinding a crystal pager to new items, restarting a calendar range load, a
 * distinct-by-key filter, a drop-while filter, and forwarding values into another coroutine
 * context. The three untyped fields are cast to whatever each branch needs, so callers must pass
 * objects that match the index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.presentation.handlers

import adapters.CrystalCollectionAdapter
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import calendar.LoadCalendarRange
import com.norlanor.norlanor.presentation.fragments.CrystalDetailFragment
import com.norlanor.norlanor.presentation.viewmodels.CalendarViewModel
import java.time.LocalDate
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.DistinctFlowImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.launch

/**
 * target1, target2 and flow hold different objects for each index; an object of the wrong type
 * fails with ClassCastException on the first emit.
 */
class ChainedFlowCollector(
    @JvmField val target1: Any?,
    @JvmField val target2: Any?,
    @JvmField val flow: Any?,
    @JvmField val index: Int
) : FlowCollector<Any?> {

    // Forwards each value to the downstream collector inside the given context
    constructor(downstream: FlowCollector<Any?>, emitContext: CoroutineContext) : this(
        emitContext,
        threadContextElements(emitContext),
        downstream::emit,
        4
    )

    override suspend fun emit(value: Any?) {
        when (index) {
            0 -> {
                target1 as CrystalCollectionAdapter
                target1.items = value as List<Nothing>
                target1.notifyDataSetChanged()
                target2 as CrystalDetailFragment
                val page = target2.getViewModel().selectedPosition
                val viewPager = flow as ViewPager2
                // The saved page is read before the pager redraws; the runnable gets the pager and
                // that position and runs once, just before the next draw, after the new items are
                // laid out.
                OneShotPreDrawListener.add(
                    viewPager,
                    PageRestoreRunnable(viewPager, viewPager, page)
                )
                // binding!! throws if the fragment's view is gone when a value arrives.
                target2.binding!!.indicator.setViewPager(viewPager)
            }

            1 -> {
                target1 as CalendarViewModel
                if (target1.loadJob.isCancelled) {
                    target1.loadJob = Job()
                }
                // Cancelling stops any load still running for the previous range; a cancelled Job
                // cannot parent new coroutines, so the check below replaces it before the new load
                // is launched.
                target1.loadJob.cancel(null)
                target1.events.l(emptyList<Nothing>())
                target2 as LocalDate
                val endDate = flow as LocalDate
                val scope = target1.viewModelScope
                if (target1.loadJob.isCancelled) {
                    target1.loadJob = Job()
                }
                // The load runs as a child of loadJob, so the next emit can cancel it.
                scope.launch(
                    target1.loadJob,
                    block = LoadCalendarRange(target1, target2, endDate, null)
                )
            }

            2 -> {
                // Emits only when the key differs from the previous one
                target1 as DistinctFlowImpl<Any?>
                val next = target1.keySelector(value)
                target2 as Ref.ObjectRef<Any?>
                val previous = target2.element
                // NULL marks that nothing has passed yet, so the first value is always emitted;
                // after that, keys a, a, b pass only the first a and the b.
                if (previous === NULL || !target1.areEquivalent(
                        previous,
                        next
                    )
                ) {
                    target2.element = next
                    (flow as FlowCollector<Any?>).emit(value)
                }
            }

            3 -> {
                // Drops values until the predicate first returns false
                target1 as Ref.BooleanRef
                // Once the flag is set the predicate is never called again. Example: predicate x <
                // 3 on 1, 4, 2 drops 1 and emits 4 and 2.
                if (target1.element) {
                    (target2 as FlowCollector<Any?>).emit(value)
                } else {
                    val r = (flow as suspend (Any?) -> Boolean).invoke(value)
                    if (!r) {
                        target1.element = true
                        (target2 as FlowCollector<Any?>).emit(value)
                    }
                }
            }

            else -> withContextUndispatched(
                target1 as CoroutineContext,
                value,
                target2!!,
                flow as suspend (Any?) -> Unit
            )
        }
    }
}
