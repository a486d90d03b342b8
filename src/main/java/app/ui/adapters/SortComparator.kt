/*
 * Comparator whose kind decides how two elements are ordered, casting owner to whatever supplies
 * the context or ranking. Kinds 0 to 2 compare display names resolved through an adapter's
 * context, 3 the string form of a supplied function's result, 4 guide titles, and 5 a numeric rank
 * with a class-name tie-break. Any other kind orders buttons in a toggle group.
 */
package app.ui.adapters

import H9.y_2
import M6.o0_2
import app.crystal.ui.FilterItemViewModel
import app.crystal.ui.GuideItemViewModel
import app.crystal.ui.IconItemViewModel
import app.crystal.ui.NamedItem
import com.norlanor.norlanor.presentation.fragments.GuidesFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import java.util.Comparator

class SortComparator(
    private val owner: Any,
    private val kind: Int
) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int = when (kind) {
        0 -> {
            val adapter = owner as MixedListAdapter
            compareValues(
                (o1 as FilterItemViewModel).name.asString(adapter.context),
                (o2 as FilterItemViewModel).name.asString(adapter.context),
            )
        }
        1 -> {
            val adapter = owner as MixedListAdapter
            compareValues(
                (o1 as IconItemViewModel).iconName.asString(adapter.context),
                (o2 as IconItemViewModel).iconName.asString(adapter.context),
            )
        }
        2 -> {
            val adapter = owner as NamedItemAdapter
            compareValues(
                (o1 as NamedItem).name().resolve(adapter.context),
                (o2 as NamedItem).name().resolve(adapter.context),
            )
        }
        3 -> {
            @Suppress("UNCHECKED_CAST")
            val selector = owner as Function1<y_2, Any>
            compareValues(
                selector(o1 as y_2).toString(),
                selector(o2 as y_2).toString()
            )
        }
        4 -> {
            val fragment = owner as GuidesFragment
            // compareValues puts a null title before any non-null one.
            compareValues(
                (o1 as GuideItemViewModel).title?.resolve(fragment.requireContext()),
                (o2 as GuideItemViewModel).title?.resolve(fragment.requireContext()),
            )
        }
        5 -> {
            val ordering = owner as o0_2
            val orderDiff = ordering.b(o1) - ordering.b(o2)
            // Equal ranks fall back to the runtime class names; for example, two items both ranked
            // 2 order by their class names. The !! throws NullPointerException on a null element.
            if (orderDiff == 0) o1!!::class.java.name.compareTo(o2!!::class.java.name) else orderDiff
        }
        else -> {
            val head = o1 as MaterialButton
            val tail = o2 as MaterialButton
            // Unchecked buttons sort before checked ones because false is less than true, then
            // unpressed before pressed. Only when both tie does each button's child index in the
            // group decide.
            head.isChecked.compareTo(tail.isChecked).takeIf { it != 0 } ?: head.isPressed.compareTo(tail.isPressed)
                .takeIf { it != 0 } ?: run {
                val group = owner as MaterialButtonToggleGroup
                group.indexOfChild(head).compareTo(group.indexOfChild(tail))
            }
        }
    }
}
