/*
 * Routes each value emitted by a flow into CrystalDetailViewModel state, following a mode fixed
 * when the collector is built. Modes 0 and 1 expect a CollectionResult that carries a
 * CustomCrystal. Mode 0 merges the saved images into the pager list the view model already has.
 * Mode 1 rebuilds the title, the pager and every icon list from the crystal. Mode 2 posts notes,
 * and any other mode posts an image index. In modes 0 and 1, failures are logged and sent to
 * Crashlytics, and the view model state is left unchanged.
 */
package app.viewmodel.coroutines

import android.util.Log
import com.norlanor.norlanor.domain.models.userdata.CrystalNotes
import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import com.norlanor.norlanor.presentation.viewmodels.CrystalDetailViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.crystals.Chakra
import app.crystals.Element
import app.crystals.Intention
import app.crystals.Planet
import app.crystals.CalendarEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import app.crystal.ui.AddImageButtonItem
import app.crystal.ui.IconItemViewModel
import app.crystal.ui.SavedCustomCrystalPagerItemViewModel
import app.crystal.ui.StableIdItem
import app.userdata.properties.CollectionResult
import app.userdata.properties.Failure
import resource.DynamicText
import app.common.StringResource
import app.userdata.properties.Success

class CrystalDetailCollector : FlowCollector<Any?> {
    /**
     * Selects the branch in emit. 0 merges custom images, 1 does a full custom-crystal load, 2
     * posts notes, and any other value posts an image index.
     */
    val mode: Int
    val viewModel: CrystalDetailViewModel

    /**
     * The scope argument is not kept, and this constructor always selects mode 1.
     */
    constructor(scope: CoroutineScope, viewModel: CrystalDetailViewModel) {
        mode = 1
        this.viewModel = viewModel
    }

    constructor(viewModel: CrystalDetailViewModel, mode: Int) {
        this.mode = mode
        this.viewModel = viewModel
    }

    /**
     * Each branch casts the value to the type its mode expects, so a value of any other type
     * throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val result = value as CollectionResult<*>
                if (result is Success<*>) {
                    // A Success whose data is null changes nothing in this mode, and nothing is
                    // logged.
                    val snapshot = result.data as CustomCrystal?
                    snapshot?.let { customCrystal ->
                        viewModel.customCrystal.value = customCrystal

                        // Pager items keep the order of imageReferences.
                        val disabledItems = customCrystal.imageReferences.map { urlInput ->
                            SavedCustomCrystalPagerItemViewModel(urlInput)
                        }.toMutableList<StableIdItem>()

                        // Works on a copy, so observers see only the final list assigned at the
                        // end.
                        val currentItems = viewModel.crystalImages.value.toMutableList<StableIdItem>()
                        // Previously loaded custom images are replaced; the new ones follow the first item
                        currentItems.removeAll { it is SavedCustomCrystalPagerItemViewModel }
                        // Example: [A, S1, S2, B] with old saved items S1 and S2 becomes [A, B],
                        // then two new refs N1 and N2 give [A, N1, N2, B]. Inserting at index 1
                        // needs at least one item left in the list.
                        currentItems.addAll(1, disabledItems)

                        (currentItems[customCrystal.defaultImageIndex] as StableIdItem).enabled =
                            true

                        // The selection moves only when the view model asks to start on the
                        // featured image.
                        if (viewModel.startOnFeaturedImage) viewModel.selectionIndex = customCrystal.defaultImageIndex
                        viewModel.crystalImages.value = currentItems
                    }
                } else if (result is Failure) {
                    // The same message text is used for the log entry and for the recorded
                    // exception.
                    val msg = "Error getting custom crystal: " + result.error
                    Log.e("CrystalDetailViewModel", msg)
                    FirebaseCrashlytics.getInstance().recordException(Exception(msg))
                }
            }

            1 -> {
                // Unlike mode 0, this mode replaces the pager list outright instead of merging
                // into it.
                val result = value as CollectionResult<*>
                if (result is Success<*>) {
                    val customCrystal = result.data as CustomCrystal?
                    if (customCrystal != null) {
                        viewModel.customCrystal.value = customCrystal
                        viewModel.crystalTitle.value = DynamicText(customCrystal.crystalName)

                        val pagerItems = customCrystal.imageReferences.map { urlInput ->
                            SavedCustomCrystalPagerItemViewModel(urlInput)
                        }.toMutableList<StableIdItem>()
                        // getOrNull means a default index outside the image list leaves no item
                        // enabled.
                        pagerItems.getOrNull(customCrystal.defaultImageIndex)?.enabled = true
                        // The add-image button always goes last. With three refs, the refs sit at
                        // 0–2 and the button at 3.
                        pagerItems.add(AddImageButtonItem(2131230913))
                        viewModel.selectionIndex = customCrystal.defaultImageIndex
                        viewModel.crystalImages.value = pagerItems

                        // Each stored string is matched to an enum constant by label. Strings with
                        // no match are dropped by mapNotNull rather than failing. Intentions take
                        // their icons and names from resourceLookupAlt.
                        viewModel.intentions.value = customCrystal.properties.mapNotNull { s ->
                            Intention.values().firstOrNull { it.label == s }?.let { intention ->
                                IconItemViewModel(
                                    viewModel.resourceLookupAlt.propertyIconRes(intention),
                                    StringResource(viewModel.resourceLookupAlt.propertyNameRes(intention))
                                )
                            }
                        }

                        viewModel.chakras.value = customCrystal.chakras.mapNotNull { s ->
                            Chakra.values().firstOrNull { it.label == s }?.let { chakra ->
                                IconItemViewModel(
                                    viewModel.resourceLookup.chakraIconRes(chakra),
                                    StringResource(viewModel.resourceLookup.chakraNameRes(chakra))
                                )
                            }
                        }

                        // Zodiac strings are resolved through CalendarEntry.fromValue instead of a
                        // label search, and a null result drops the entry.
                        viewModel.zodiacs.value = customCrystal.zodiacs.mapNotNull { s ->
                            CalendarEntry.fromValue(s)?.let { sign ->
                                IconItemViewModel(
                                    viewModel.zodiacMapper1.zodiacOutlineIconRes(sign),
                                    StringResource(viewModel.zodiacMapper1.zodiacTitleRes(sign))
                                )
                            }
                        }

                        viewModel.planets.value = customCrystal.planets.mapNotNull { s ->
                            Planet.values().firstOrNull { it.label == s }?.let { planet ->
                                IconItemViewModel(
                                    viewModel.planetProvider.planetIconRes(planet),
                                    StringResource(viewModel.planetProvider.planetNameRes(planet))
                                )
                            }
                        }

                        viewModel.elements.value = customCrystal.elements.mapNotNull { s ->
                            Element.values().firstOrNull { it.label == s }?.let { element ->
                                IconItemViewModel(
                                    viewModel.elementProvider.elementIconRes(element),
                                    StringResource(viewModel.elementProvider.elementNameRes(element))
                                )
                            }
                        }
                    } else {
                        // A null crystal is only logged. No view model state changes, and
                        // Crashlytics is not told.
                        Log.e("CrystalDetailViewModel", "Custom crystal is null")
                    }
                } else if (result is Failure) {
                    val msg = "Error getting custom crystal: " + result.error
                    Log.e("CrystalDetailViewModel", msg)
                    FirebaseCrashlytics.getInstance().recordException(Exception(msg))
                }
            }

            2 -> {
                // postValue lets this run off the main thread. The notes may be null.
                viewModel.notes.postValue(value as CrystalNotes?)
            }

            else -> {
                // The value must be a Number, so a Long 3 posts 3.
                viewModel.imageIndex.postValue((value as Number).toInt())
            }
        }
    }
}
