/*
 * Turns one string, crystalId, into a one-argument function whose action is picked by caseId; the
 * argument's expected type depends on that case. Cases 0 and 1 are predicates that compare the
 * argument, or a pair's first element, with crystalId. Cases 2 to 16 must run inside a Realm write
 * transaction, where they add, delete or edit rows keyed by crystalId. The remaining cases pass
 * crystalId to a SignatureBuilder. Predicates and inserts return their result; every other case
 * returns Unit.
 */
package app.navdata

import com.norlanor.norlanor.domain.models.userdata.CrystalNotes
import com.norlanor.norlanor.domain.models.userdata.NorlanorUser
import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import com.norlanor.norlanor.domain.models.userdata.FavouriteCrystal
import com.norlanor.norlanor.domain.models.userdata.OwnedCrystal
import com.norlanor.norlanor.domain.models.userdata.WishCrystal
import kotlin.jvm.internal.Lambda
import org.mongodb.kbson.BsonObjectId
import io.realm.kotlin.MutableRealm as RealmWriteScope
import signatures.SignatureBuilder
import signatures.Target
import kotlin.Pair
import primitives.PrimitiveType

/**
 * crystalId is not always a crystal id: cases 10 to 12 write it into a user field, and case 13
 * reads it as a hex ObjectId.
 */
class CrystalIdLambda(
    val crystalId: String,
    val caseId: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * The cast in each case throws ClassCastException when the argument does not have the type
     * that case expects.
     */
    override fun invoke(intent: Any?): Any? {
        when(caseId) {
            // Uses equals on Any?, so a null or non-String argument yields false rather than
            // failing.
            0 -> return intent == crystalId
            1 -> {
                // Only the pair's first element is compared; the second is ignored.
                val pair = intent as Pair<*, *>
                return pair.first == crystalId

            }
            2 -> {
                val mutRealm = intent as RealmWriteScope
                // $0 is bound to crystalId, so every note with that id is removed; with no matches
                // nothing is deleted.
                val loadedNotes = mutRealm.query(CrystalNotes::class, "crystalId == $0", *arrayOf(crystalId))
                mutRealm.delete(loadedNotes)
            }
            3 -> {
                val mutRealm = intent as RealmWriteScope
                // UpdatePolicy.ALL updates an existing object with the same primary key instead of
                // failing on the duplicate, and the managed copy is returned to the caller.
                return mutRealm.copyToRealm(FavouriteCrystal().apply {
                    this.crystalId = crystalId
                }, io.realm.kotlin.UpdatePolicy.ALL)
            }
            4 -> {
                val mutRealm = intent as RealmWriteScope
                // Removes all favourite rows for this id, the inverse of case 3; cases 6 and 8 do
                // the same for owned and wished crystals.
                val results = mutRealm.query(FavouriteCrystal::class, "crystalId == $0", *arrayOf(crystalId))
                mutRealm.delete(results)
            }
            5 -> {
                val mutRealm = intent as RealmWriteScope
                return mutRealm.copyToRealm(OwnedCrystal().apply {
                    this.crystalId = crystalId
                }, io.realm.kotlin.UpdatePolicy.ALL)
            }
            6 -> {
                val mutRealm = intent as RealmWriteScope
                val results = mutRealm.query(OwnedCrystal::class, "crystalId == $0", *arrayOf(crystalId))
                mutRealm.delete(results)
            }
            7 -> {
                val mutRealm = intent as RealmWriteScope
                return mutRealm.copyToRealm(WishCrystal().apply{
                    this.crystalId = crystalId
                }, io.realm.kotlin.UpdatePolicy.ALL)
            }
            8 -> {
                val mutRealm = intent as RealmWriteScope
                val results = mutRealm.query(WishCrystal::class, "crystalId == $0",
                    *arrayOf(crystalId))
                mutRealm.delete(results)
            }
            9 -> {
                val mutRealm = intent as RealmWriteScope
                val loadedNotes = mutRealm.query(CrystalNotes::class, "crystalId == $0", *arrayOf(crystalId))
                mutRealm.delete(loadedNotes)
            }
            10 -> {
                val scope = intent as RealmWriteScope
                // TRUEPREDICATE matches every NorlanorUser; first() throws NoSuchElementException
                // when none is stored, and only the first match is edited. The change persists
                // when the surrounding transaction commits.
                val loadedUser = scope.query(NorlanorUser::class, "TRUEPREDICATE", *emptyArray<Any?>())
                val user = loadedUser.find().first()
                user.email = crystalId
            }
            11 -> {
                val scope = intent as RealmWriteScope
                val loadedUser = scope.query(NorlanorUser::class, "TRUEPREDICATE", *emptyArray<Any?>())
                val user = loadedUser.find().first()
                user.fullName = crystalId
            }
            12 -> {
                val scope = intent as RealmWriteScope
                val loadedUser = scope.query(NorlanorUser::class, "TRUEPREDICATE", *emptyArray<Any?>())
                val user = loadedUser.find().first()
                user.providerId = crystalId
            }
            13 -> {
                intent as RealmWriteScope
                // BsonObjectId parses crystalId as a hex object id, so a malformed string throws
                // before the query runs; matching is on _id, not on crystalId.
                val loadedNotes = intent.query(CustomCrystal::class, "_id == $0",
                    *arrayOf(BsonObjectId(crystalId)))
                intent.delete(loadedNotes)
            }
            14 -> {
                val mutRealm = intent as RealmWriteScope
                val results = mutRealm.query(FavouriteCrystal::class, "crystalId == $0", *arrayOf(crystalId))
                mutRealm.delete(results)
            }
            15 -> {
                val mutRealm = intent as RealmWriteScope
                val results = mutRealm.query(OwnedCrystal::class, "crystalId == $0", *arrayOf(crystalId))
                mutRealm.delete(results)
            }
            16 -> {
                val mutRealm = intent as RealmWriteScope
                val results = mutRealm.query(WishCrystal::class, "crystalId == $0", *arrayOf(crystalId))
                mutRealm.delete(results)
            }
            17 -> {
                // The SignatureBuilder cases differ only in how many addParameter and
                // setReturnType calls they make and which Target values they pass.
                val g = (intent as SignatureBuilder)
                g.addParameter(crystalId, Target.DEFAULT, Target.DEFAULT)
            }
            18 -> {
                val g = (intent as SignatureBuilder)
                g.addParameter(crystalId, Target.DEFAULT)
            }
            19 -> {
                val g = (intent as SignatureBuilder)
                g.addParameter(crystalId, Target.DEFAULT)
                g.addParameter(crystalId, Target.DEFAULT)
            }
            20 -> {
                val g = (intent as SignatureBuilder)
                g.addParameter(crystalId, Target.DEFAULT)
                g.setReturnType(crystalId, Target.DEFAULT)
            }
            21 -> {
                val g = (intent as SignatureBuilder)
                g.addParameter(crystalId, Target.DEFAULT)
                g.addParameter(crystalId, Target.DEFAULT)
                g.setReturnType(crystalId, Target.DEFAULT)
            }
            22 -> {
                val g = (intent as SignatureBuilder)
                g.setReturnType(crystalId, Target.DEFAULT)
            }
            23 -> {
                val g = (intent as SignatureBuilder)
                g.addParameter(crystalId, Target.DEFAULT, Target.DEFAULT)
                // Here the return type is a fixed boolean primitive, not crystalId.
                g.setReturnTypeDescriptor(PrimitiveType.BOOLEAN)
            }
            24 -> {
                val g = (intent as SignatureBuilder)
                g.setReturnType(crystalId, Target.DEFAULT, Target.DEFAULT)
            }
            25 -> {
                val g = (intent as SignatureBuilder)
                g.setReturnType(crystalId, Target.DEFAULT, Target.DEFAULT)
            }
            26 -> {
                val g = (intent as SignatureBuilder)
                g.addParameter(crystalId, Target.DEFAULT, Target.DEFAULT)
            }
            27 -> {
                val g = (intent as SignatureBuilder)
                g.addParameter(crystalId, Target.DEFAULT, Target.DEFAULT, Target.DEFAULT)
            }
            28 -> {
                val g = (intent as SignatureBuilder)
                g.addParameter(crystalId, Target.DEFAULT)
                g.addParameter(crystalId, Target.DEFAULT)
                g.setReturnType(crystalId, Target.ALTERNATE)
            }
            else -> {
                // Any caseId above 28, or a negative one, ends up here.
                val g = (intent as SignatureBuilder)
                g.addParameter(crystalId, Target.DEFAULT)
                g.addParameter(crystalId, Target.DEFAULT)
                g.setReturnType(crystalId, Target.ALTERNATE)
            }
        }
        // Deletions, user edits and builder calls all return Unit.
        return Unit
    }

}
