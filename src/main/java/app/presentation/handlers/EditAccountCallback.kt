/*
 * Applies observed account-edit values to the edit account screen, with the id fixed at
 * construction choosing what invoke expects. Id 0 takes an EditAccountType and sets the hint and
 * which extra fields and button show; 1 and any other id write a name or email into the input
 * field, but only while the view model's accountType matches, so text that arrives while another
 * type is set is dropped.
 */
package app.presentation.handlers

import android.view.View
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.fragments.EditAccountFragment
import com.norlanor.norlanor.presentation.viewmodels.EditAccountType

class EditAccountCallback(val fragment: EditAccountFragment, val id: Int) : Function1<Any?, Unit> {
	override fun invoke(p1: Any?) {
		when (id) {
			0 -> {
				when (p1 as EditAccountType?) {
					EditAccountType.NAME -> {
						fragment.binding!!.apply {
							inputLayout.hint = fragment.getString(R.string.name)
							secondaryLayout.visibility = View.GONE
							tertiaryLayout.visibility = View.GONE
							button.visibility = View.GONE
						}
					}
					EditAccountType.EMAIL -> {
						fragment.binding!!.apply {
							inputLayout.hint = fragment.getString(R.string.email)
							secondaryLayout.visibility = View.GONE
							tertiaryLayout.visibility = View.GONE
							button.visibility = View.GONE
						}
					}
					EditAccountType.PASSWORD -> {
						fragment.binding!!.apply {
							inputLayout.hint = fragment.getString(R.string.current_password)
							inputLayout.editText?.inputType = 129
							secondaryLayout.visibility = View.VISIBLE
							secondaryLayout.editText?.inputType = 129
							tertiaryLayout.visibility = View.VISIBLE
							tertiaryLayout.editText?.inputType = 129
							button.visibility = View.VISIBLE
						}
					}
					// A null type leaves the layout unchanged.
					null -> {}
				}
			}
			1 -> {
				val type = fragment.viewModel.accountType.value
				if (type == EditAccountType.NAME) {
					// A null name shows the norlanor_user string in its place, as a null email
					// shows unknown below.
					fragment.binding!!.inputField.setText((p1 as String?) ?: fragment.getString(R.string.norlanor_user))
				}
			}
			else -> {
				val type = fragment.viewModel.accountType.value
				if (type == EditAccountType.EMAIL) {
					fragment.binding!!.inputField.setText((p1 as String?) ?: fragment.getString(R.string.unknown))
				}
			}
		}
	}
}
