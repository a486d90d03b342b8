/*
 * Turns emitted crystal data into the filter view model's lists, with the constructor's kind
 * choosing how each value is read. Kind 0 takes a CollectionResult of custom crystals and stores
 * its data in pendingItems. Kinds 1 and 2, and any other value, take lists of favourite, owned and
 * wish crystals, write myCollections, sharedCollections and favoriteCollections, then call
 * updateCounts. Those three builds read pendingItems for images and custom entries, so they only
 * see custom crystals stored before their emit, and a later pendingItems change does not rebuild
 * them here. The handler keeps no state of its own beyond the view model and kind.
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
import com.norlanor.norlanor.presentation.viewmodels.FilterViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects crystal lists for [FilterViewModel]; [kind] selects which list is handled.
 */
class FilterResultHandler(
    private val viewModel: FilterViewModel,
    private val kind: Int,
) : FlowCollector<Any?> {
    /**
     * The value is cast without checks: a value of another class throws ClassCastException, and
     * since generics are erased a wrong element type only fails when an element is read.
     */
    override suspend fun emit(value: Any?) {
        // Any kind other than 0, 1 or 2 falls to the last branch, so kind 7 is read as a list of
        // wish crystals.
        when (kind) {
            // Custom crystals
            0 -> {
                val result = value as CollectionResult<List<CustomCrystal>>
                // A Success whose data is null leaves pendingItems unchanged; a Failure only logs,
                // and any other result is ignored. This branch does not call updateCounts.
                if (result is Success) {
                    (result.data as List<CustomCrystal>?)?.let { viewModel.pendingItems = it }
                } else if (result is Failure) {
                    Log.e("FilterViewModel", "Error fetching all custom crystals")
                }
            }

            // Favourite crystals
            1 -> {
                // mapNotNull drops each favourite whose crystalId matches neither a Crystal label
                // nor the hex id of a pending item, so the list can be shorter than the input; an
                // empty input gives an empty list.
                viewModel.myCollections = (value as List<FavouriteCrystal>).mapNotNull { fc ->
                    val matched =
                        Crystal.values().firstOrNull { it.label == fc.crystalId }
                    // An id is tried first as a built-in Crystal label and only then as the hex
                    // form of a custom crystal's _id; with duplicate labels the first Crystal in
                    // values() order wins, and values() is scanned once per element.
                    if (matched != null) {
                        // The image URL comes from a pending item whose crystalName equals the id,
                        // with defaultImageIndex counted from 1: index 0 gives null and index 2
                        // gives imageReferences[1]; with no such pending item the URL is null. The
                        // mapper supplies the label, drawable and all attribute lists.
                        FilterableOriginalCrystalCollectionItemViewModel(
                            name = matched.label,
                            baseLabel = StringResource(viewModel.zodiacMapper.crystalLabelRes(matched)),
                            imageRes = viewModel.zodiacMapper.crystalImageRes(matched),
                            imageUrl = viewModel.pendingItems.find { it.crystalName == fc.crystalId }
                                ?.let { cc ->
                                    if (cc.defaultImageIndex > 0) cc.imageReferences[cc.defaultImageIndex - 1] else null
                                },
                            intentions = viewModel.zodiacMapper.intentionsFor(matched),
                            chakras = viewModel.zodiacMapper.chakrasFor(matched),
                            zodiacs = viewModel.zodiacMapper.zodiacsFor(matched),
                            planets = viewModel.zodiacMapper.planetsFor(matched),
                            elements = viewModel.zodiacMapper.elementsFor(matched),
                        )
                    } else {
                        // The custom entry copies its attributes from the pending item, indexes
                        // imageReferences with defaultImageIndex as it stands, so index 0 gives
                        // imageReferences[0], and wraps the crystal name in SyncError.
                        viewModel.pendingItems.find { it._id.toHexString() == fc.crystalId }
                            ?.let { cc ->
                                FilterableCustomCrystalCollectionItemViewModel(
                                    crystalId = cc._id.toHexString(),
                                    name = SyncError(cc.crystalName),
                                    imageUrl = cc.imageReferences[cc.defaultImageIndex],
                                    intentions = cc.properties,
                                    chakras = cc.chakras,
                                    zodiacs = cc.zodiacs,
                                    planets = cc.planets,
                                    elements = cc.elements,
                                )
                            }
                    }
                }
                // updateCounts runs after myCollections has been replaced, so it sees the new
                // list.
                viewModel.updateCounts()
            }

            // Owned crystals
            2 -> {
                // Same mapping as the favourites branch, stored as a copy.
                viewModel.sharedCollections = (
                    (value as List<OwnedCrystal>).mapNotNull { oc ->
                        val matched =
                            Crystal.values().firstOrNull { it.label == oc.crystalId }
                        // Owned ids resolve the same way: built-in label first, then a pending
                        // item's hex id, and ids matching neither are dropped.
                        if (matched != null) {
                            FilterableOriginalCrystalCollectionItemViewModel(
                                name = matched.label,
                                baseLabel = StringResource(viewModel.zodiacMapper.crystalLabelRes(matched)),
                                imageRes = viewModel.zodiacMapper.crystalImageRes(matched),
                                imageUrl = viewModel.pendingItems.find { it.crystalName == oc.crystalId }
                                    ?.let { cc ->
                                        if (cc.defaultImageIndex > 0) cc.imageReferences[cc.defaultImageIndex - 1] else null
                                    },
                                intentions = viewModel.zodiacMapper.intentionsFor(matched),
                                chakras = viewModel.zodiacMapper.chakrasFor(matched),
                                zodiacs = viewModel.zodiacMapper.zodiacsFor(matched),
                                planets = viewModel.zodiacMapper.planetsFor(matched),
                                elements = viewModel.zodiacMapper.elementsFor(matched),
                            )
                        } else {
                            // Only pending items already stored by a kind 0 handler can match
                            // here; an empty pendingItems drops every non-built-in id.
                            viewModel.pendingItems.find { it._id.toHexString() == oc.crystalId }
                                ?.let { cc ->
                                    FilterableCustomCrystalCollectionItemViewModel(
                                        crystalId = cc._id.toHexString(),
                                        name = SyncError(cc.crystalName),
                                        imageUrl = cc.imageReferences[cc.defaultImageIndex],
                                        intentions = cc.properties,
                                        chakras = cc.chakras,
                                        zodiacs = cc.zodiacs,
                                        planets = cc.planets,
                                        elements = cc.elements,
                                    )
                                }
                        }
                    }
                ).toList()
                // Counts are refreshed after sharedCollections has been replaced.
                viewModel.updateCounts()
            }

            // Wish-list crystals
            else -> {
                // Wish-list crystals are written to favoriteCollections, with the same lookup,
                // image and dropping rules as the two branches above.
                viewModel.favoriteCollections = (
                    (value as List<WishCrystal>).mapNotNull { wc ->
                        val matched =
                            Crystal.values().firstOrNull { it.label == wc.crystalId }
                        // Label matching comes first here too, so a custom crystal whose hex id
                        // equals a built-in label would be shown as the built-in crystal.
                        if (matched != null) {
                            FilterableOriginalCrystalCollectionItemViewModel(
                                name = matched.label,
                                baseLabel = StringResource(viewModel.zodiacMapper.crystalLabelRes(matched)),
                                imageRes = viewModel.zodiacMapper.crystalImageRes(matched),
                                imageUrl = viewModel.pendingItems.find { it.crystalName == wc.crystalId }
                                    ?.let { cc ->
                                        if (cc.defaultImageIndex > 0) cc.imageReferences[cc.defaultImageIndex - 1] else null
                                    },
                                intentions = viewModel.zodiacMapper.intentionsFor(matched),
                                chakras = viewModel.zodiacMapper.chakrasFor(matched),
                                zodiacs = viewModel.zodiacMapper.zodiacsFor(matched),
                                planets = viewModel.zodiacMapper.planetsFor(matched),
                                elements = viewModel.zodiacMapper.elementsFor(matched),
                            )
                        } else {
                            // For a custom wish crystal the image again uses defaultImageIndex
                            // unchanged, unlike the 1-based lookup for built-in crystals.
                            viewModel.pendingItems.find { it._id.toHexString() == wc.crystalId }
                                ?.let { cc ->
                                    FilterableCustomCrystalCollectionItemViewModel(
                                        crystalId = cc._id.toHexString(),
                                        name = SyncError(cc.crystalName),
                                        imageUrl = cc.imageReferences[cc.defaultImageIndex],
                                        intentions = cc.properties,
                                        chakras = cc.chakras,
                                        zodiacs = cc.zodiacs,
                                        planets = cc.planets,
                                        elements = cc.elements,
                                    )
                                }
                        }
                    }
                ).toList()
                // Counts are refreshed after favoriteCollections has been replaced.
                viewModel.updateCounts()
            }
        }
    }
}
