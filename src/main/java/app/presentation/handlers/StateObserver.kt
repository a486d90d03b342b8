/*
 * Reacts to values collected from state and result flows, with index choosing the screen or view
 * model that target is cast to. Fragment branches turn UI states into dialogs, navigation and
 * button setup, while view-model branches copy successful results into observable fields. Index 6
 * takes the first value and aborts the upstream collection. Nothing is kept between calls except
 * what is written into target.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.presentation.handlers

import android.util.Log
import androidx.navigation.fragment.NavHostFragment
import com.norlanor.norlanor.R
import com.norlanor.norlanor.domain.models.userdata.NorlanorUser
import com.norlanor.norlanor.presentation.fragments.EditAccountFragment
import com.norlanor.norlanor.presentation.fragments.VerifyEmailFragment
import com.norlanor.norlanor.presentation.fragments.WelcomeFragment
import com.norlanor.norlanor.presentation.viewmodels.EditAccountViewModel
import com.norlanor.norlanor.presentation.viewmodels.GuideCollectionViewModel
import ui.DialogUtils
import app.crystal.ui.GuideCollectionItemViewModel as GuideItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import app.userdata.properties.CollectionResult as Resource
import app.userdata.properties.Failure as ResourceError
import app.userdata.properties.Success as ResourceSuccess
import states.EditAccountError
import states.EditAccountIdle
import states.EditAccountLoading
import states.EditAccountState
import states.EditAccountSuccess
import state.VerifyEmailUiState.Cancelled as VerifyEmailCancelled
import state.VerifyEmailUiState.Error as VerifyEmailError
import state.VerifyEmailUiState.Pending as VerifyEmailIdle
import state.VerifyEmailUiState.Loading as VerifyEmailLoading
import state.VerifyEmailUiState as VerifyEmailState
import state.VerifyEmailUiState.Verified as VerifyEmailSuccess

/**
 * The target type must match the index; a mismatch fails with ClassCastException on the first
 * value.
 */
class StateObserver(
    @JvmField val target: Any?,
    @JvmField val index: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (index) {
            0 -> {
                target as EditAccountFragment
                value as EditAccountState
                // Idle and loading need no UI here; an error shows a one-button dialog with the
                // message resolved against the fragment context, and success leaves the screen.
                when (value) {
                    is EditAccountError -> {
                        DialogUtils.showDialog(
                            target.requireContext(),
                            target.getString(R.string.error),
                            value.message.asString(target.requireContext()),
                            target.getString(R.string.ok_button),
                            null,
                            DialogButtonAction(10),
                            null
                        )
                    }

                    is EditAccountIdle -> {
                    }

                    is EditAccountLoading -> {
                    }

                    is EditAccountSuccess -> {
                        NavHostFragment.findNavController(target).navigateUp()
                    }
                }
            }

            1 -> {
                target as VerifyEmailFragment
                value as VerifyEmailState
                // Every state is logged under the fragment's tag before its own handling.
                when (value) {
                    is VerifyEmailIdle -> {
                        Log.d("VerifyEmailFragment", "VerifyEmailState: Idle")
                    }

                    is VerifyEmailLoading -> {
                        Log.d("VerifyEmailFragment", "VerifyEmailState: Loading")
                    }

                    is VerifyEmailState.Loaded -> {
                        Log.d("VerifyEmailFragment", "VerifyEmailState: Loaded")
                    }

                    is VerifyEmailError -> {
                        Log.d("VerifyEmailFragment", "VerifyEmailState: Error")
                        DialogUtils.showDialog(
                            target.requireContext(),
                            target.getString(R.string.error),
                            value.message.asString(target.requireContext()),
                            target.getString(R.string.ok_button),
                            null,
                            DialogButtonAction(21),
                            null
                        )
                    }

                    is VerifyEmailSuccess -> {
                        Log.d("VerifyEmailFragment", "VerifyEmailState: Success")
                        // Success and cancel go to the same place: back up the stack when neither
                        // onboarding flag is set, otherwise to the onboarding-completion
                        // destination.
                        if (!target.onboarding && !target.isAfterOnboarding) {
                            NavHostFragment.findNavController(target).navigateUp()
                        } else {
                            NavHostFragment.findNavController(target)
                                .navigate(R.id.action_verify_email_action_complete_onboarding)
                        }
                    }

                    is VerifyEmailCancelled -> {
                        Log.d("VerifyEmailFragment", "VerifyEmailState: Cancelled")
                        if (!target.onboarding && !target.isAfterOnboarding) {
                            NavHostFragment.findNavController(target).navigateUp()
                        } else {
                            NavHostFragment.findNavController(target)
                                .navigate(R.id.action_verify_email_action_complete_onboarding)
                        }
                    }
                }
            }

            2 -> {
                target as WelcomeFragment
                // true gives the main button a listener built with true and hides the secondary
                // button; false shows the secondary button and wires it to listener variant 2.
                if (value as Boolean) {
                    target.binding!!.mainButton.setOnClickListener(WelcomeButtonClickListener(value, target))
                    target.binding!!.secondaryButton.visibility = 4
                } else {
                    target.binding!!.mainButton.setOnClickListener(WelcomeButtonClickListener(value, target))
                    target.binding!!.secondaryButton.visibility = 0
                    target.binding!!.secondaryButton.setOnClickListener(FragmentClickListener(target, 2))
                }
            }

            3 -> {
                target as EditAccountViewModel
                value as Resource<*>
                // A success with null data sets both fields to null; an error only logs and keeps
                // earlier values; any other result type is ignored.
                if (value is ResourceSuccess<*>) {
                    target.email.value = (value.data as NorlanorUser?)?.email
                    target.fullName.value = (value.data as NorlanorUser?)?.fullName
                } else if (value is ResourceError<*>) {
                    Log.e("EditAccountViewModel", "getNorlanorUser error: ${value.error}")
                }
            }

            4 -> {
                target as GuideCollectionViewModel
                value as Resource<*>
                if (value is ResourceSuccess<*>) {
                    // Null data counts as no access. Example: data true sets hasAccess to true and
                    // unlocks the matching guide item; false locks it.
                    val booleanValue = value.data as Boolean? ?: false
                    target.hasAccess.value = booleanValue
                    (target.events.value as List<GuideItem>?)?.find { it.nameStringResId == 2132017795 }?.let {
                        it.locked = !booleanValue
                    }
                } else if (value is ResourceError<*>) {
                    // An error revokes access but leaves each item's locked flag as it was.
                    target.hasAccess.value = false
                }
            }

            5 -> {
                target as W7.d0_2
                target.n.emit(l8.b_2())
            }

            6 -> {
                // Keeps the first value and stops the upstream collection
                (target as Ref.ObjectRef<Any?>).element = value
                // The exception carries this collector as its owner, so the code that started the
                // collection can tell its own abort apart from other failures.
                throw AbortFlowException(this)
            }

            else -> {
                target as i6.C_2
                target.c.set(value as i6.n_2)
            }
        }
    }
}
