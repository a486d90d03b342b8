package com.norlanor.norlanor.domain.models.userdata

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import org.mongodb.kbson.BsonObjectId

/**
 * A crystal the user has on the wishlist, by the crystal's id.
 */
class WishCrystal : RealmObject {
    @PrimaryKey
    var _id: BsonObjectId = BsonObjectId()

    var _partition: String = ""

    var crystalId: String = ""
}
