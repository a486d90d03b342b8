package com.norlanor.norlanor.domain.models.userdata

import app.crystals.Crystal
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import org.mongodb.kbson.BsonObjectId

/**
 * A crystal the user added: its name, its type (a Crystal label), the attribute labels it was
 * given, and the storage paths of its photos with the index of the featured one.
 */
class CustomCrystal : RealmObject {
    @PrimaryKey
    var _id: BsonObjectId = BsonObjectId()

    var _partition: String? = ""

    var crystalName: String = ""

    var crystalType: String = ""

    var chakras: RealmList<String> = realmListOf()

    var elements: RealmList<String> = realmListOf()

    var planets: RealmList<String> = realmListOf()

    var properties: RealmList<String> = realmListOf()

    var zodiacs: RealmList<String> = realmListOf()

    var imageReferences: RealmList<String> = realmListOf()

    var defaultImageIndex: Int = 0

    /** The type as the Crystal whose label crystalType holds; not stored on its own. */
    var type: Crystal?
        get() = Crystal.values().find { it.label == crystalType }
        set(value) {
            crystalType = value?.label ?: ""
        }
}
