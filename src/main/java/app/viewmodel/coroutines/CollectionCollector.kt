/*
 * Receives values from a flow and, depending on the branch number fixed at construction, either
 * reloads the collection's refresh state or turns the emitted value into state on the view model.
 * Branch 0 ignores the value and runs loadRefreshState then setRefreshState. Branch 1 stores a
 * successful custom crystal list. Branches 2 and 3, and any other number, map favourite, owned and
 * wishlist records into filterable item view models, drop those that fail the view model's filters
 * and publish the list. That mapping reads viewModel.customCrystals and viewModel.filters at each
 * emission, so later changes to either reach published lists only on the next emission.
 */
package app.viewmodel.coroutines

import android.util.Log
import app.userdata.properties.CollectionResult
import app.userdata.properties.Failure
import app.common.StringResource
import app.userdata.properties.Success
import app.userdata.properties.SyncError
import app.crystal.ui.FilterableCustomCrystalCollectionItemViewModel
import app.crystal.ui.FilterableOriginalCrystalCollectionItemViewModel
import app.crystals.Crystal
import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import com.norlanor.norlanor.domain.models.userdata.FavouriteCrystal
import com.norlanor.norlanor.domain.models.userdata.OwnedCrystal
import com.norlanor.norlanor.domain.models.userdata.WishCrystal
import com.norlanor.norlanor.presentation.viewmodels.MyCollectionViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds no state besides the view model and branch number, so one instance can serve many
 * emissions; every result is written into the view model's state holders.
 */
internal class CollectionCollector(
    private val viewModel: MyCollectionViewModel,
    private val branch: Int
) : FlowCollector<Any?> {

    /**
     * Called once per value the collected flow emits; each list branch replaces its target list
     * wholesale rather than merging, so the latest emission wins.
     */
    override suspend fun emit(value: Any?) {
        when (branch) {
            // The emitted value is not read here; each emission only triggers a fresh load and
            // apply of the refresh state.
            0 -> fetchAndApply()
            1 -> {
                // Only the outer CollectionResult type is checked at runtime: a null or
                // differently typed value throws here, while a wrong element type fails only
                // later, when the elements are used.
                @Suppress("UNCHECKED_CAST")
                val result = value as CollectionResult<List<CustomCrystal>>
                // A Success with null data leaves customCrystals unchanged, and a Failure only
                // logs, so in both cases the previous list stays in place for the item branches to
                // read.
                when (result) {
                    is Success -> result.data?.let { viewModel.customCrystals.value = it }
                    is Failure -> Log.e("MyCollectionViewModel", "Error fetching all custom crystals")
                }
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<FavouriteCrystal>
                // mapNotNull drops every record that matches neither a built-in Crystal by label
                // nor an entry in the current customCrystals by hex id, so such records silently
                // vanish from the favourites list.
                val items = list.mapNotNull { crystal ->
                    val crystalEnum = Crystal.values().find { it.label == crystal.crystalId }
                    if (crystalEnum != null) {
                        // For built-in crystals every descriptive field comes from the provider,
                        // not from the stored record, which only supplies the id.
                        val crystalResId = viewModel.crystalInfoProvider.crystalLabelRes(crystalEnum)
                        val crystalImageRes = viewModel.crystalInfoProvider.crystalImageRes(crystalEnum)
                        val intentions = viewModel.crystalInfoProvider.intentionsFor(crystalEnum)
                        val chakras = viewModel.crystalInfoProvider.chakrasFor(crystalEnum)
                        val zodiacs = viewModel.crystalInfoProvider.zodiacsFor(crystalEnum)
                        val planets = viewModel.crystalInfoProvider.planetsFor(crystalEnum)
                        val elements = viewModel.crystalInfoProvider.elementsFor(crystalEnum)
                        // A custom crystal whose crystalName equals a built-in label can supply a
                        // replacement image for that built-in crystal; without such an entry, or
                        // with customCrystals null, userCrystalData is null.
                        val userCrystalData = viewModel.customCrystals.value?.find { it.crystalName == crystal.crystalId }
                        // A default image index of 0 keeps the bundled image
                        val imageBase64 = userCrystalData?.takeIf { it.defaultImageIndex > 0 }?.let {
                            // Here defaultImageIndex is one-based: index 2 picks
                            // imageReferences[1], and with two references stored, index 3 yields
                            // null.
                            it.imageReferences.getOrNull(it.defaultImageIndex - 1)
                        }
                        // imageUrl is null whenever no replacement image was chosen, leaving
                        // imageRes as the only image given to the item.
                        FilterableOriginalCrystalCollectionItemViewModel(
                            name = crystalEnum.label,
                            baseLabel = StringResource(crystalResId),
                            imageRes = crystalImageRes,
                            imageUrl = imageBase64,
                            intentions = intentions,
                            chakras = chakras,
                            zodiacs = zodiacs,
                            planets = planets,
                            elements = elements
                        )
                    } else {
                        // Records that are not built-in labels are treated as custom crystal ids
                        // and compared with the hex string of each stored _id.
                        val userCrystalData = viewModel.customCrystals.value?.find { it._id.toHexString() == crystal.crystalId }
                        userCrystalData?.let {
                            // For custom crystals defaultImageIndex indexes imageReferences
                            // directly, so 0 picks the first reference and any index past the end
                            // yields a null imageUrl.
                            FilterableCustomCrystalCollectionItemViewModel(
                                crystalId = it._id.toHexString(),
                                name = SyncError(it.crystalName),
                                imageUrl = it.imageReferences.getOrNull(it.defaultImageIndex),
                                intentions = it.properties,
                                chakras = it.chakras,
                                zodiacs = it.zodiacs,
                                planets = it.planets,
                                elements = it.elements
                            )
                        }
                    }
                }.filter { item ->
                    // An item must contain every selected value of each active filter
                    (viewModel.filters.chakras.isEmpty() || item.chakras.containsAll(viewModel.filters.chakras)) &&
                        (viewModel.filters.properties.isEmpty() || item.properties.containsAll(viewModel.filters.properties)) &&
                        (viewModel.filters.zodiacs.isEmpty() || item.zodiacs.containsAll(viewModel.filters.zodiacs)) &&
                        (viewModel.filters.planets.isEmpty() || item.planets.containsAll(viewModel.filters.planets)) &&
                        (viewModel.filters.elements.isEmpty() || item.elements.containsAll(viewModel.filters.elements))
                }
                // The list reflects the filters set when this value arrived; an empty filter set
                // passes every item for that category.
                viewModel.favouriteItems.value = items
            }
            // Same mapping, id rules and filtering as the favourites branch, applied to owned
            // records and published to ownedItems only.
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<OwnedCrystal>
                val items = list.mapNotNull { crystal ->
                    val crystalEnum = Crystal.values().find { it.label == crystal.crystalId }
                    if (crystalEnum != null) {
                        val crystalResId = viewModel.crystalInfoProvider.crystalLabelRes(crystalEnum)
                        val crystalImageRes = viewModel.crystalInfoProvider.crystalImageRes(crystalEnum)
                        val intentions = viewModel.crystalInfoProvider.intentionsFor(crystalEnum)
                        val chakras = viewModel.crystalInfoProvider.chakrasFor(crystalEnum)
                        val zodiacs = viewModel.crystalInfoProvider.zodiacsFor(crystalEnum)
                        val planets = viewModel.crystalInfoProvider.planetsFor(crystalEnum)
                        val elements = viewModel.crystalInfoProvider.elementsFor(crystalEnum)
                        val userCrystalData = viewModel.customCrystals.value?.find { it.crystalName == crystal.crystalId }
                        val imageBase64 = userCrystalData?.takeIf { it.defaultImageIndex > 0 }?.let {
                            it.imageReferences.getOrNull(it.defaultImageIndex - 1)
                        }
                        FilterableOriginalCrystalCollectionItemViewModel(
                            name = crystalEnum.label,
                            baseLabel = StringResource(crystalResId),
                            imageRes = crystalImageRes,
                            imageUrl = imageBase64,
                            intentions = intentions,
                            chakras = chakras,
                            zodiacs = zodiacs,
                            planets = planets,
                            elements = elements
                        )
                    } else {
                        val userCrystalData = viewModel.customCrystals.value?.find { it._id.toHexString() == crystal.crystalId }
                        userCrystalData?.let {
                            FilterableCustomCrystalCollectionItemViewModel(
                                crystalId = it._id.toHexString(),
                                name = SyncError(it.crystalName),
                                imageUrl = it.imageReferences.getOrNull(it.defaultImageIndex),
                                intentions = it.properties,
                                chakras = it.chakras,
                                zodiacs = it.zodiacs,
                                planets = it.planets,
                                elements = it.elements
                            )
                        }
                    }
                }.filter { item ->
                    (viewModel.filters.chakras.isEmpty() || item.chakras.containsAll(viewModel.filters.chakras)) &&
                        (viewModel.filters.properties.isEmpty() || item.properties.containsAll(viewModel.filters.properties)) &&
                        (viewModel.filters.zodiacs.isEmpty() || item.zodiacs.containsAll(viewModel.filters.zodiacs)) &&
                        (viewModel.filters.planets.isEmpty() || item.planets.containsAll(viewModel.filters.planets)) &&
                        (viewModel.filters.elements.isEmpty() || item.elements.containsAll(viewModel.filters.elements))
                }
                viewModel.ownedItems.value = items
            }
            else -> {
                // Every branch number other than 0 to 3 lands here, so such a number makes the
                // collector treat its values as wishlist records.
                @Suppress("UNCHECKED_CAST")
                val list = value as List<WishCrystal>
                val items = list.mapNotNull { crystal ->
                    val crystalEnum = Crystal.values().find { it.label == crystal.crystalId }
                    if (crystalEnum != null) {
                        val crystalResId = viewModel.crystalInfoProvider.crystalLabelRes(crystalEnum)
                        val crystalImageRes = viewModel.crystalInfoProvider.crystalImageRes(crystalEnum)
                        val intentions = viewModel.crystalInfoProvider.intentionsFor(crystalEnum)
                        val chakras = viewModel.crystalInfoProvider.chakrasFor(crystalEnum)
                        val zodiacs = viewModel.crystalInfoProvider.zodiacsFor(crystalEnum)
                        val planets = viewModel.crystalInfoProvider.planetsFor(crystalEnum)
                        val elements = viewModel.crystalInfoProvider.elementsFor(crystalEnum)
                        val userCrystalData = viewModel.customCrystals.value?.find { it.crystalName == crystal.crystalId }
                        val imageBase64 = userCrystalData?.takeIf { it.defaultImageIndex > 0 }?.let {
                            // As in the other branches, an index past the end of imageReferences
                            // gives null and keeps the bundled image.
                            it.imageReferences.getOrNull(it.defaultImageIndex - 1)
                        }
                        FilterableOriginalCrystalCollectionItemViewModel(
                            name = crystalEnum.label,
                            baseLabel = StringResource(crystalResId),
                            imageRes = crystalImageRes,
                            imageUrl = imageBase64,
                            intentions = intentions,
                            chakras = chakras,
                            zodiacs = zodiacs,
                            planets = planets,
                            elements = elements
                        )
                    } else {
                        // Matches by the hex string of _id, the same id rule as the favourite and
                        // owned branches use.
                        val customCrystalData = viewModel.customCrystals.value?.find { customCrystals ->
                            customCrystals._id.toHexString() == crystal.crystalId
                        }
                        customCrystalData?.let {
                            FilterableCustomCrystalCollectionItemViewModel(
                                crystalId = it._id.toHexString(),
                                name = SyncError(it.crystalName),
                                imageUrl = it.imageReferences.getOrNull(it.defaultImageIndex),
                                intentions = it.properties,
                                chakras = it.chakras,
                                zodiacs = it.zodiacs,
                                planets = it.planets,
                                elements = it.elements
                            )
                        }
                    }
                }.filter { item ->
                    (viewModel.filters.chakras.isEmpty() || item.chakras.containsAll(viewModel.filters.chakras)) &&
                        (viewModel.filters.properties.isEmpty() || item.properties.containsAll(viewModel.filters.properties)) &&
                        (viewModel.filters.zodiacs.isEmpty() || item.zodiacs.containsAll(viewModel.filters.zodiacs)) &&
                        (viewModel.filters.planets.isEmpty() || item.planets.containsAll(viewModel.filters.planets)) &&
                        (viewModel.filters.elements.isEmpty() || item.elements.containsAll(viewModel.filters.elements))
                }
                // Only wishlistItems changes here; favourite and owned lists keep whatever earlier
                // emissions stored.
                viewModel.wishlistItems.value = items
            }
        }
    }

    /**
     * The two calls run in order: setRefreshState receives exactly what loadRefreshState returned,
     * and an exception from loading propagates to the flow before any state is set.
     */
    suspend fun fetchAndApply() {
        val results = viewModel.loadRefreshState()
        viewModel.setRefreshState(results)
    }
}
