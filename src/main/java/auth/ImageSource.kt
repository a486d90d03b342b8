package auth

import com.norlanor.norlanor.domain.models.userdata.FavouriteCrystal
import kotlinx.coroutines.flow.Flow
import repository.CollectionRepository

/** The user's favourite crystals as they change (the filter recounts on each). */
class ImageSource(private val repository: CollectionRepository) {
    val lastShowedBook: Flow<List<FavouriteCrystal>> get() = repository.getUserCollectionsIds()
}
