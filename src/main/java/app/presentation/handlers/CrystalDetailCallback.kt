/*
 * Handles callbacks for the crystal detail screen through one class whose id, fixed at
 * construction, picks what invoke does with its untyped argument. Ids 0 to 5 turn a tapped label
 * resource into a guide navigation, 6 stores a flag in isFirstLoad, 7 to 9 swap favourite icons,
 * 10 may ask for a review, and 1 routes taps on pager items by connectivity and isFirstLoad; any
 * other id fills the notes field. Case 6 writes the isFirstLoad that case 1 reads on the same
 * fragment, so the result of an item tap depends on the last value delivered to the id 6 callback.
 */
package app.presentation.handlers

import android.os.Bundle
import android.util.Log
import app.crystal.ui.AddImageButtonItem
import app.crystal.ui.CountHeaderItem
import app.crystal.ui.SavedCustomCrystalPagerItemViewModel
import app.crystal.ui.StableIdItem
import app.crystals.Chakra
import app.crystals.Element
import app.crystals.Planet
import app.crystals.Intention
import app.crystals.CalendarEntry as ZodiacSign
import localization.LocalizedStrings
import app.presentation.handlers.ActionCrystalDetailToCustomImage as CrystalNavAction
import app.presentation.handlers.ActionCrystalDetailToGuides as NavTarget
import androidx.navigation.fragment.NavHostFragment as NavigationHelper
import app.common.StringResource
import app.common.StringResource as TextResource
import app.util2.Helpers
import com.norlanor.norlanor.R
import com.norlanor.norlanor.domain.models.userdata.CrystalNotes
import com.norlanor.norlanor.presentation.fragments.CrystalDetailFragment
import java.util.Locale

/**
 * p1 must have the type the chosen case casts it to, or a ClassCastException is thrown; binding is
 * dereferenced with !!, so the icon and notes cases need a live view binding.
 */
class CrystalDetailCallback(val fragment: CrystalDetailFragment, val id: Int) : Function1<Any?, Unit> {
	override fun invoke(p1: Any?) {
		when (id) {
			2 -> {
				// The resource is read with Locale.ENGLISH, so the match against the enum labels
				// does not depend on the device language.
				val localizedLabel = LocalizedStrings.getString(fragment.requireContext(), Locale.ENGLISH, (p1 as StringResource as TextResource).resId)
				// If no Element label matches, selectedElement is null and the tap does nothing. The
				// Earth element's label is "Earth (element)": what precedes " (" is matched.
				val selectedElement: Element? = Element.values().find { it.label == localizedLabel.substringBefore(" (") }

				selectedElement?.let {
					// The direction is named by category and startItem carries the matched label;
					// the existing example "Earth (element)" becomes "Earth" before matching.
					val navTarget = NavTarget("Element").apply {
						params["startItem"] = it.label
					}

					val navController = NavigationHelper.findNavController(fragment)

					Helpers.navigateWithAction(navController, navTarget)
				}
			}
			3 -> {
				val localizedLabel = LocalizedStrings.getString(fragment.requireContext(), Locale.ENGLISH, (p1 as StringResource as TextResource).resId)
				// Planet Earth's label is "Earth (planet)": what precedes " (" is matched.
				val selectedPlanet: Planet? = Planet.values().find { it.label == localizedLabel.substringBefore(" (") }

				selectedPlanet?.let {
					val navTarget = NavTarget("Planet").apply {
						params["startItem"] = it.label
					}

					val navController = NavigationHelper.findNavController(fragment)

					Helpers.navigateWithAction(navController, navTarget)
				}
			}
			4 -> {
				val localizedLabel = LocalizedStrings.getString(fragment.requireContext(), Locale.ENGLISH, (p1 as StringResource as TextResource).resId)
				// Unlike Element and Planet, intentions must equal the whole text, so a label with
				// a parenthesised suffix finds nothing and the tap does nothing.
				val intention: Intention? = Intention.values().find { it.label == localizedLabel }

				intention?.let {
					val navTarget = NavTarget("Property").apply {
						params["startItem"] = it.label
					}

					val navController = NavigationHelper.findNavController(fragment)

					Helpers.navigateWithAction(navController, navTarget)
				}
			}
			5 -> {
				val localizedLabel = LocalizedStrings.getString(fragment.requireContext(), Locale.ENGLISH, (p1 as StringResource as TextResource).resId)
				// fromValue giving null skips navigation; when a sign is found, startItem takes
				// its value rather than a label.
				val sign = ZodiacSign.fromValue(localizedLabel)

				sign?.let {
					val navTarget = NavTarget("Zodiac").apply {
						params["startItem"] = it.value
					}

					val navController = NavigationHelper.findNavController(fragment)

					Helpers.navigateWithAction(navController, navTarget)
				}
			}
			6 -> {
				// Stored for case 1, which reads isFirstLoad to choose between the custom image
				// screen, the paywall and an error dialog.
				fragment.isFirstLoad = p1 as Boolean
			}
			7 -> {
				// Cases 7, 8 and 9 each map a favourite flag to one of two drawables for the
				// first, second and third icon.
				val icon = if (p1 as Boolean) R.drawable.ic_chakra_favourited else R.drawable.ic_chakra_not_favourite
				fragment.binding!!.iconFirst.setImageResource(icon)
			}
			8 -> {
				val icon = if (p1 as Boolean) R.drawable.ic_element_favourited else R.drawable.ic_element_not_favourite
				fragment.binding!!.iconSecond.setImageResource(icon)
			}
			9 -> {
				val icon = if (p1 as Boolean) R.drawable.ic_planet_favourited else R.drawable.ic_planet_not_favourite
				fragment.binding!!.iconThird.setImageResource(icon)
			}
			10 -> {
				val numberOfCrystalOpens = p1 as Int?

				Log.d("CrystalDetail", "Number of opens: $numberOfCrystalOpens")

				// A review is asked for only at exactly 10, 25 or 100 opens, not above them; a
				// null count matches none and only the log runs.
				if (numberOfCrystalOpens == 10 || numberOfCrystalOpens == 25 || numberOfCrystalOpens == 100) {
					Log.d("CrystalDetail", "Requesting review")

					fragment.viewModel.dispatchListener.requestReview(fragment.activity)
				}
			}
			1 -> {
				// A null connectivity value counts as offline.
				val isConnected = fragment.viewModel.connectivityState.value == true
				val item = p1 as StableIdItem

				if (isConnected) {
					when (item) {
						is CountHeaderItem -> {
							if (fragment.isFirstLoad && fragment.viewModel.connectivityState.value == true) {
								// Online, the header opens the custom image screen with the
								// inverse of its hidden flag and both other arguments false, only
								// when isFirstLoad is set.
								val navTarget = CrystalNavAction(item.hidden.not(), false, false)

								val navController = NavigationHelper.findNavController(fragment)

								Helpers.navigateWithAction(navController, navTarget)
							}
						}
						is AddImageButtonItem -> {
							// Online, the add button opens the paywall when isFirstLoad is set and
							// otherwise shows the connect-to-internet error.
							if (fragment.isFirstLoad) {
								fragment.launchPaywall()
							} else {
								fragment.showErrorDialog(fragment.getString(R.string.please_connect_to_internet))
							}
						}
						is SavedCustomCrystalPagerItemViewModel -> {
							if (fragment.isFirstLoad) {
								// A saved custom crystal opens the same screen as the header, but
								// with both extra flags true.
								val navTarget = CrystalNavAction(item.hidden.not(), true, true)

								val navController = NavigationHelper.findNavController(fragment)

								Helpers.navigateWithAction(navController, navTarget)
							} else {
								fragment.showErrorDialog(fragment.getString(R.string.please_connect_to_internet))
							}
						}
					}
				} else {
					// Offline, header taps are ignored and any other item leads to the paywall
					// instead.
					if (item is CountHeaderItem) {
						// Do nothing
					} else {
						val bundle = Bundle()
						val navController = NavigationHelper.findNavController(fragment)

						// navigate with an action id the current destination lacks throws
						// IllegalArgumentException, so the paywall opens only from a destination
						// that defines this action; elsewhere the tap does nothing.
						val action = navController.currentDestination?.getAction(R.id.action_myCollectionCrystalDetailFragment_to_paywallActivity)
						if (action != null) {
							navController.navigate(R.id.action_myCollectionCrystalDetailFragment_to_paywallActivity, bundle, null)
						}
					}
				}
			}
			0 -> {
				val localizedLabel = LocalizedStrings.getString(fragment.requireContext(), Locale.ENGLISH, (p1 as StringResource as TextResource).resId)
				// Chakra labels must equal the whole English text, as for intentions.
				val selectedChakra: Chakra? = Chakra.values().find { it.label == localizedLabel }

				selectedChakra?.let {
					val navTarget = NavTarget("Chakra").apply {
						params["startItem"] = it.label
					}

					val navController = NavigationHelper.findNavController(fragment)

					Helpers.navigateWithAction(navController, navTarget)
				}
			}
			else -> {
				// Every id outside 0 to 10 lands here; a null CrystalNotes passes null text to the
				// notes field.
				fragment.binding!!.notesField.setText((p1 as CrystalNotes?)?.notes)
			}
		}
	}
}

// The guide directions keep their arguments in args.
private val NavTarget.params get() = args
