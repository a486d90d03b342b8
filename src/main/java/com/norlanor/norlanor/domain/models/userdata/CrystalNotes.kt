package com.norlanor.norlanor.domain.models.userdata

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import org.mongodb.kbson.BsonObjectId

/**
 * The user's notes for one crystal, built-in or custom, keyed by the crystal's id.
 */
class CrystalNotes : RealmObject {
    @PrimaryKey
    var _id: BsonObjectId = BsonObjectId()

    var _partition: String = ""

    var crystalId: String = ""

    var notes: String = ""
}
