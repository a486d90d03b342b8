/*
 * Packs many unrelated callbacks into one Function1, each instance fixed to one branch by caseId
 * at construction. invoke casts target and the argument to the types that branch expects, so a
 * caseId paired with the wrong target or argument fails with ClassCastException. Branches either
 * compute a value (a calendar month, a Boolean test, a substring, a counter value) or act through
 * the target and return Unit. caseId values outside 0 to 27, negatives included, all reach the
 * final branch, which treats the target as a CropImageActivity.
 */
package app.calendar

import android.view.Menu
import android.widget.EditText
import app.crystal.ui.CrystalItemViewModel as CrystalCollectionItem
import app.presentation.handlers.FragmentLifecycleObserver
import app.navdata.GuideCategoryDirections
import app.presentation.handlers.CrystalCollectionToCrystalDetailArgs as ToCrystalDetailDirections
import app.shared.AppSettings
import app.shared.PackageFragments
import app.shared.UpperBoundEraser
import app.ui.adapters.CrystalCollectionAdapter
import app.ui.adapters.MixedListAdapter
import app.util2.Helpers
import com.kizitonwose.calendar.compose.CalendarState
import com.canhub.cropper.CropImageActivity
import com.norlanor.norlanor.R
import com.norlanor.norlanor.domain.models.userdata.CalendarEvent
import com.norlanor.norlanor.domain.models.userdata.CrystalNotes
import com.norlanor.norlanor.presentation.fragments.CalendarEventFragment
import com.norlanor.norlanor.presentation.fragments.CrystalCollectionFragment
import com.norlanor.norlanor.presentation.fragments.CrystalNotesFragment
import com.norlanor.norlanor.presentation.fragments.GuideCollectionFragment
import com.norlanor.norlanor.presentation.viewmodels.EditAccountType
import com.revenuecat.purchases.PurchasesError
import java.io.Closeable
import java.lang.reflect.Method
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda

/**
 * The arity passed to Lambda is 1, matching the single argument that invoke accepts.
 */
class DispatchingLambda(val target: Any?, val caseId: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                // The argument is a month offset from startMonth and may be negative.
                val delta = (p1 as Number).toInt()
                val state = target as CalendarState
                return state.startMonth.plusMonths(delta.toLong()).let {
                    // Counts the leading in-dates before day 1. For example, with day 1 a
                    // Wednesday (3) and firstDayOfWeek Monday (1), offset = (3 - 1 + 7) % 7 = 2.
                    // Adding 7 keeps the value non-negative when the day-of-week value of day 1 is
                    // below the first day's: Monday (1) with a Sunday start (7) gives (1 - 7 + 7)
                    // % 7 = 1.
                    val offset = (it.atDay(1).dayOfWeek.value - state.firstDayOfWeek.value + 7) % 7
                    val length = it.lengthOfMonth() + offset
                    val mod = length % 7
                    // Pads out the last row. For a 31-day month with offset 2, length = 33, mod =
                    // 5, endPadding = 2, so total = 35 cells, which is five rows.
                    val endPadding = if (mod == 0) 0 else 7 - mod
                    val total = length + endPadding
                    // Styles other than EndOfRow fill the grid to six rows. In the 35-cell
                    // example, endExtra = (6 - 5) * 7 = 7, giving 42 cells.
                    val endExtra = if (state.outDateStyle == com.kizitonwose.calendar.core.OutDateStyle.EndOfRow) 0 else (6 - (total / 7)) * 7
                    @Suppress("INVISIBLE_REFERENCE") com.kizitonwose.calendar.data.MonthData(it, offset, endPadding + endExtra).calendarMonth
                }
            }

            1 -> {
                val fqName = p1 as q9.c_2
                val coroutineContextAwareScope = target as Q8.p
                // Returns null when d yields null; S0 is applied only to a non-null result.
                return coroutineContextAwareScope.d(fqName)?.also {
                    it.S0(coroutineContextAwareScope.d)
                }
            }

            2 -> {
                val key = p1 as D9.f_2
                val module = target as D9.g_2
                val components = module.a

                // The first factory that returns non-null wins, and the later steps are skipped.
                for (factory in components.k as Iterable<*>) {
                    val created = (factory as T8.c_2).c(key.a)
                    if (created != null) return created
                }

                val classId = key.a
                // Class ids in this set always resolve to null.
                if (D9.g_2.c.contains(classId)) return null
                // Prefers data carried on the key, then falls back to a lookup by class id; with
                // neither, the result is null.
                val classData = key.b ?: (components.d as D9.e_2).h(classId) ?: return null

                val outerClassId = classId.f()
                val nameResolver = classData.a
                val classProto = classData.b
                val metadataVersion = classData.c

                val outerContext: D9.k_2
                // A class with no outer class id is built against a package fragment. Otherwise it
                // is built from the context of the result obtained for its outer class id.
                if (outerClassId == null) {
                    // first fragment of the package that is not deserialized or that declares the class
                    val fragment = PackageFragments.packageFragments(components.f as R8.G, classId.g())
                        .firstOrNull {
                            // Fragments of type E9.d_2 are accepted only when their listed names
                            // include classId.i().
                            it !is E9.d_2 || (it.t0() as F9.r_2).m().contains(classId.i())
                        } ?: return null
                    outerContext = module.a.a(
                        fragment as R8.F_2,
                        nameResolver,
                        l.m_2(classProto.L),
                        C3.h.k(classProto.N),
                        metadataVersion,
                        null
                    )
                } else {
                    val original = module.a(outerClassId, null) as? F9.k_2 ?: return null
                    // The result is null when the outer result does not list this class's name.
                    if (!original.V().m().contains(classId.i())) return null
                    outerContext = original.s
                }

                return F9.k_2(outerContext, classProto, nameResolver, metadataVersion, classData.d)
            }

            3 -> {
                val kotlinTypeId = p1 as q9.b_2
                val self = target as E9.d_2
                // Falls back to R8.Q_2.a_2 when p is null.
                return self.p ?: R8.Q_2.a_2
            }

            4 -> {
                val supertypes = p1 as H9.g_2
                val outerCtx = target as H9.i_2
                outerCtx.d()

                var superTypes: Collection<*> = supertypes.a
                // An empty supertype collection is replaced by a one-element list built from c().
                // If c() returns null, r8.t.a is used instead.
                if (superTypes.isEmpty()) {
                    val defaultSupertype = outerCtx.c()
                    val defaultList = if (defaultSupertype != null) com.bumptech.glide.f_2.q(defaultSupertype) else null
                    superTypes = (defaultList ?: r8.t.a) as Collection<*>
                }
                // Non-List collections are converted to a list before g sees them.
                val thisList = superTypes as? List<*> ?: r8.l_2.G0(superTypes)

                // The result is stored on the argument rather than returned; this branch always
                // returns Unit.
                supertypes.b = outerCtx.g(thisList)
                return Unit
            }

            5 -> {
                val kotlinTypeRefiner = p1 as I9.f_2
                val outerCtx = target as H9.x_2

                val actualNearest = outerCtx
                    .d(kotlinTypeRefiner)
                    .b()

                return actualNearest
            }

            6 -> {
                val outer = p1 as H9.Q_2
                val typeParameter = outer.a
                val current = target as UpperBoundEraser
                val options = outer.b
                val visited = options.e

                // When the type parameter is already in the visited set, the substitution work is
                // skipped and defaultType(options) is returned.
                if (visited == null || !visited.contains(typeParameter.a())) {
                    val fqName = typeParameter.i()
                    val acc = LinkedHashSet<R8.U_2>()
                    C3.h.m(fqName, fqName, acc, visited)

                    // The map starts with a capacity of at least 16.
                    val capacity = r8.A_2.H(r8.n_2.O(acc, 10))
                    val pairs = LinkedHashMap<Any?, Any?>(if (capacity < 16) 16 else capacity)
                    for (registered in acc) {
                        val ctx: H9.S_2
                        // Entries already visited are mapped through H9.b0_2.k. All others are
                        // erased with options whose visited set is extended by this type
                        // parameter.
                        if (visited != null && visited.contains(registered)) {
                            ctx = H9.b0_2.k(registered, options)
                        } else {
                            val currentVisited = options.e
                            val erased = current.eraseUpperBound(
                                registered,
                                f9.a.a(
                                    options,
                                    0,
                                    false,
                                    if (currentVisited != null) r8.F_2.R(currentVisited, typeParameter) else m5.v0_2.M(typeParameter),
                                    null,
                                    47
                                )
                            )
                            ctx = P5.f_2.f(registered, options, current, erased)
                        }
                        pairs[registered.w()] = ctx
                    }

                    val substitutor = H9.Z.e(H9.O_2(pairs, false))
                    val upperBounds = typeParameter.upperBounds
                    val erasedUpperBounds = current.substituteUpperBounds(substitutor, upperBounds, options)
                    // An empty result falls through to defaultType. A non-empty one must hold
                    // exactly one bound, or require throws IllegalArgumentException.
                    if (!erasedUpperBounds.a.isEmpty()) {
                        require(erasedUpperBounds.a.p == 1) {
                            "Should only be one computed upper bound if no need to intersect all bounds"
                        }
                        return r8.l_2.w0(erasedUpperBounds) as H9.y_2
                    }
                }
                return current.defaultType(options)
            }

            7 -> {
                val key = p1 as String
                val dataClassWithNames = target as I0.y_2

                // Collects every name already in use: path arguments, each parameter's b from the
                // values of h, and the list in k.
                val pathArguments = dataClassWithNames.d
                val existing = ArrayList<Any?>()
                for (param in (dataClassWithNames.h.value as Map<*, *>).values) {
                    r8.r_2.Q(existing, (param as I0.v_2).b)
                }

                val allNames = r8.l_2.t0(r8.l_2.t0(pathArguments, existing), dataClassWithNames.k.value as List<*>)

                // Returns true only when the key is not among those names.
                return !allNames.contains(key)
            }

            8 -> {
                // A null event or null notes clears the text field, because EditText.setText(null)
                // shows empty text.
                val notes = p1 as CalendarEvent?
                val fragment = target as CalendarEventFragment
                (fragment.binding.input as EditText).setText(notes?.notes)
                return Unit
            }

            9 -> {
                // Navigates to the crystal detail screen for the tapped item's crystalId.
                val crystalReference = p1 as CrystalCollectionItem
                val fragment = target as CrystalCollectionFragment

                Helpers.navigateWithAction(
                    androidx.navigation.fragment.NavHostFragment.findNavController(fragment),
                    ToCrystalDetailDirections(crystalReference.crystalId)
                )
                return Unit
            }

            10 -> {
                // If _binding is null, the !! throws a NullPointerException, so this branch
                // requires a live view.
                val notes        = p1 as CrystalNotes?
                val fragment     = target as CrystalNotesFragment
                (fragment._binding!!.notesInput as EditText).setText(notes?.notes)
                return Unit
            }

            11 -> {
                // The password menu item is shown for every account type except PASSWORD.
                val accountType = p1 as EditAccountType
                val menu        = target as Menu
                menu.findItem(R.id.edit_password_menu_item)
                    .setVisible(accountType != EditAccountType.PASSWORD)
                return Unit
            }

            12 -> {
                val items   = p1 as List<*>
                val adapter = target as MixedListAdapter
                // Replaces the list first, then calls d() on the adapter.
                adapter.items = items
                adapter.d()
                return Unit
            }

            13 -> {
                // A null title does nothing.
                val title = p1 as String?
                val fragment        = target as GuideCollectionFragment

                title?.let {
                    // Matching uses the fragment's localized strings, but the navigation argument
                    // is always the fixed English category name. A title that matches no string
                    // returns without navigating.
                    val directions = when (title) {
                        fragment.getString(R.string.crystal_care) -> {
                            // A null hasAccess value counts as no access.
                            val hasAccess = fragment.viewModel.hasAccess.value == true
                            // Without premium access crystal care opens the paywall
                            // and returns before any category directions are built.
                            if (!hasAccess) {
                                Helpers.navigateToDestination(androidx.navigation.fragment.NavHostFragment.findNavController(fragment), 2131362465, 2131362465)
                                return Unit
                            }
                            GuideCategoryDirections("Crystal Care")
                        }
                        fragment.getString(R.string.property) -> {
                            GuideCategoryDirections("Property")
                        }
                        fragment.getString(R.string.chakra) -> {
                            GuideCategoryDirections("Chakra")
                        }
                        fragment.getString(R.string.zodiac) -> {
                            GuideCategoryDirections("Zodiac")
                        }
                        fragment.getString(R.string.planet) -> {
                            GuideCategoryDirections("Planet")
                        }
                        fragment.getString(R.string.element) -> {
                            GuideCategoryDirections("Element")
                        }
                        else -> {
                            return Unit
                        }
                    }
                    Helpers.navigateWithAction(
                        androidx.navigation.fragment.NavHostFragment.findNavController(fragment),
                        directions
                    )
                }
                return Unit
            }

            14 -> {
                val items   = p1 as List<CrystalCollectionItem>
                val adapter = target as CrystalCollectionAdapter
                adapter.setItems(items)
                return Unit
            }

            15 -> {
                val keysBuilder = p1 as t5.b_2
                val error = target as PurchasesError

                // Writes four keys through the same core object, one call per key.
                val errorCode = error.code.code
                val crashlytics = keysBuilder.a
                val core = crashlytics.a
                core.o.a.a(C6.a(core, "error_code", errorCode.toString(), 5))

                val errorCodeDescription = error.code.description
                core.o.a.a(C6.a(core, "error_code_description", errorCodeDescription, 5))

                val errorMessage = error.message
                core.o.a.a(C6.a(core, "error_message", errorMessage, 5))

                // A null underlying message is recorded as the literal "none".
                val underlyingErrorMessage = error.underlyingErrorMessage ?: "none"
                core.o.a.a(C6.a(core, "underlying_error_message", underlyingErrorMessage, 5))
                return Unit
            }

            16 -> {
                val entry = p1 as androidx.navigation.NavBackStackEntry
                return FragmentLifecycleObserver(target as K0.j_2, entry)
            }

            17 -> {
                val identifier = p1 as String
                // Returns the counter value before incrementing it. If the counter starts at 0,
                // successive calls return 0, 1, 2 and so on.
                return ((target as AppSettings).counter as AtomicInteger).getAndIncrement()
            }

            18 -> {
                val descriptor = p1 as R8.d_2

                // Only descriptors whose h() equals 1 are checked against Q8.d_2.j; every other
                // descriptor yields false.
                if (descriptor.h() == 1) {
                    val owner = descriptor.l_4() as R8.f_2
                    return Q8.d_2.j.containsKey(t9.d_2.g(owner))
                }
                return false
            }

            19 -> {
                // Ignores the argument and returns whatever the wrapped Function0 returns.
                return (target as Function0<*>).invoke()
            }

            20 -> {
                val module = p1 as R8.A_2
                val lambdaInstance = target as O8.h
                return module.j().h(lambdaInstance.u())
            }

            21 -> {
                val range = p1 as IntRange
                val originalString = target as CharSequence
                // IntRange bounds are inclusive at both ends. For example, 2..4 applied to
                // "abcdef" gives "cde".
                return originalString.substring(range)
            }

            22 -> {
                val fqName = p1 as q9.c_2
                val deserializer = target as U8.B_2
                val storageManager = deserializer.d
                return U8.y_2(deserializer, fqName, storageManager)
            }

            23 -> {
                val scope = p1 as V6.e_2
                val billingFlow = scope.p_2.a(
                    b7.s_2.a,
                    V6.g_2.a
                ) as l7.j_2

                val billingFactory = target as b7.r_2
                // The !! throws a NullPointerException when no factory is registered under this
                // key.
                val factory = scope.r.b[billingFactory.key]!!

                val processor = billingFactory.a(factory as Function1<*, *>)
                billingFactory.b(processor, scope)

                // The processor is registered under the same key that was used to find its
                // factory.
                billingFlow.e(billingFactory.key, processor)

                return Unit
            }

            24 -> {
                val cause = p1 as Throwable?
                (target as Y6.d_2).close()
                return Unit
            }

            25 -> {
                val defaultMethod = p1 as Method
                // Returns true for every non-synthetic method, except the values() and
                // valueOf(String) methods of enum classes.
                return !defaultMethod.isSynthetic &&
                        !(
                                (target as X8.n_2).a.isEnum &&
                                        when (defaultMethod.name) {
                                            "values" -> defaultMethod.parameterTypes.isEmpty()

                                            "valueOf" -> defaultMethod.parameterTypes contentEquals arrayOf<Class<*>>(
                                                String::class.java
                                            )

                                            else -> false
                                        }
                                )
            }

            26 -> {
                val cause = p1 as Throwable?
                @Suppress("UNCHECKED_CAST")
                (target as kotlinx.coroutines.CancellableContinuation<Unit>).resume(Unit)
                return Unit
            }

            27 -> {
                val cause = p1 as Throwable?
                val dispatcher = ((target as Y6.e_2) as Z6.g_2).e.value as kotlinx.coroutines.CoroutineDispatcher
                try {
                    // Dispatchers that are neither ExecutorCoroutineDispatcher nor Closeable are
                    // left as they are.
                    if (dispatcher is kotlinx.coroutines.ExecutorCoroutineDispatcher) {
                        dispatcher.close()
                    } else if (dispatcher is Closeable) {
                        dispatcher.close()
                    }
                } catch (e: Throwable) {
                    // failures while closing are ignored
                }
                return Unit
            }

            else -> {
                val callback = p1 as androidx.activity.OnBackPressedCallback
                (target as CropImageActivity).setResultCancel()
                return Unit
            }
        }
    }
}
