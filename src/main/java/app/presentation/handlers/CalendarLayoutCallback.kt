/*
 * Implements a one-argument callback whose behaviour is chosen by the mode fixed at construction,
 * with both the target and the parameter cast to the type that mode expects, so a wrong type
 * throws ClassCastException. Mode 0 stores the newly shown month on the CalendarFragment, resets
 * the event panel's layout, and registers a LayoutListener in mode 0 to react to the next layout
 * pass. When moon mode is on, it also fills two moon-phase panels from zodiac signs found for two
 * dates of the calendar view. The other modes return a descriptor lookup result, Unit or a
 * Boolean.
 */
package app.presentation.handlers

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.fragments.CalendarFragment
import app.presentation.handlers.LayoutListener as CalendarHeightUpdater
import com.kizitonwose.calendar.view.CalendarView

// mode 0 handles a calendar month change; the other modes resolve reflection descriptors
class CalendarLayoutCallback(
    val target: Any?,
    val mode: Int
) : (Any?) -> Any? {

    override fun invoke(param: Any?): Any? {
        when (mode) {
            0 -> {
                // The field a of the month object becomes the fragment's visibleMonth before any
                // view work.
                val month = param as x6.b_2
                val fragment = target as CalendarFragment
                fragment.visibleMonth = month.a

                // The layout params are changed on a local reference and then assigned back,
                // because setting layoutParams again makes the view request a new layout.
                val eventRoot: View = fragment.binding!!.calendarEventInclude.root as ConstraintLayout
                val eventLayoutParams = eventRoot.layoutParams as O.d_2

                eventLayoutParams.l = 0
                eventLayoutParams.j = (fragment.binding!!.moonPhaseLayout.container as ConstraintLayout).id
                eventRoot.layoutParams = eventLayoutParams

                (fragment.binding!!.calendarEventInclude.root as ConstraintLayout).layoutParams.height = 0

                (fragment.binding!!.calendarEventInclude.root as ConstraintLayout).viewTreeObserver
                    .addOnGlobalLayoutListener(CalendarHeightUpdater(fragment, 0))

                // Only the flow's current value is read, so the panels are not refreshed by this
                // call if moon mode switches on later; when it is off they keep their previous
                // contents.
                val isMoonModeActive = fragment.viewModel.moonModeFlow.value
                if (isMoonModeActive) {
                    // o0() may return null; a null date or a date with no sign in eventsByDate
                    // gives a transparent background and the R.string.none title.
                    val centerDate = (fragment.binding!!.calendarView as CalendarView).o0()
                    val centerZodiacSign = centerDate?.let { CalendarFragment.findZodiacSign(fragment.eventsByDate, it.a) }

                    val centerSignBackgroundColor = centerZodiacSign?.let {
                        fragment.viewModel.getSignColor(it)
                    } ?: android.R.color.transparent

                    val centerSignNameResId = centerZodiacSign?.let {
                        fragment.viewModel.getSignName(it)
                    } ?: R.string.none

                    (fragment.binding!!.moonPhaseLayout.root as View).setBackgroundColor(
                        fragment.requireContext().getColor(centerSignBackgroundColor)
                    )
                    (fragment.binding!!.moonPhaseLayout.moonWitchTitle as TextView).text =
                        fragment.getString(centerSignNameResId)

                    // The second date from q0() fills root2 and moonWitchTitle2 with the same
                    // fallbacks as the first panel.
                    val endDate = (fragment.binding!!.calendarView as CalendarView).q0()
                    val endZodiacSign = endDate?.let { CalendarFragment.findZodiacSign(fragment.eventsByDate, it.a) }

                    val endSignBackgroundColor = endZodiacSign?.let {
                        fragment.viewModel.getSignColor(it)
                    } ?: android.R.color.transparent

                    val endSignNameResId = endZodiacSign?.let {
                        fragment.viewModel.getSignName(it)
                    } ?: R.string.none

                    (fragment.binding!!.moonPhaseLayout.root2 as View).setBackgroundColor(
                        fragment.requireContext().getColor(endSignBackgroundColor)
                    )
                    (fragment.binding!!.moonPhaseLayout.moonWitchTitle2 as TextView).text =
                        fragment.getString(endSignNameResId)
                }
                return Unit
            }
            1 -> {
                val name = param as q9.f_2
                // Looks up the member scope of the package O8.n_2.k in the target's module; a null
                // scope calls O8.h.a(11) and then throws NullPointerException.
                val module = (target as O8.h).k()
                val builtInsPackage = O8.n_2.k
                val memberScope = (module.E(builtInsPackage) as U8.y_2).o
                if (memberScope == null) {
                    O8.h.a(11)
                    throw NullPointerException()
                }
                // The name is resolved with the FROM_BUILTINS location, and AssertionError is
                // thrown both when nothing is found and when the result is not an R8.f_2.
                val classifier = memberScope.b(name, Z8.b_2.FROM_BUILTINS)
                    ?: throw AssertionError("Built-in class " + builtInsPackage.c(name) + " is not found")
                if (classifier !is R8.f_2) {
                    throw AssertionError("Must be a class descriptor $name, but was $classifier")
                }
                return classifier
            }
            2 -> {
                param as I9.f_2
                val classDescriptor = target as U8.a
                // The parameter is only type-checked; the result comes from invoking the target's
                // b.b.
                return classDescriptor.b.b.invoke() as H9.C_2
            }
            3 -> {
                // A null descriptor throws IllegalArgumentException; otherwise it is passed to c.a
                // on the target.
                val descriptor = param as R8.d_2?
                if (descriptor == null) {
                    throw IllegalArgumentException("Argument for @NotNull parameter 'descriptor' of kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils\$1\$1.invoke must not be null")
                }
                (target as b9.a).c.a(descriptor)
                return Unit
            }
            else -> {
                val member = param as R8.d_2
                val result: Boolean
                // Gives false when R8.p.e accepts the member's visibility; otherwise the owner
                // must be non-null, and the result is true only when R8.p.c returns null for the
                // member and owner.
                if (!R8.p.e(member.visibility)) {
                    val owner = target as R8.f_2?
                    if (owner == null) {
                        R8.p.a(3)
                        throw NullPointerException()
                    }
                    result = R8.p.c(R8.p.l, member, owner) == null
                } else {
                    result = false
                }
                return result
            }
        }
    }
}
