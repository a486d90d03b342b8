/*
 * Runs one of several writes, chosen by kind, on its single argument. Kinds 0 and 1 expect a
 * MutableRealm, so an instance serves as the block of a Realm write: kind 0 upserts the
 * CrystalNotes text for crystalId, and kind 1 renames the CustomCrystal whose _id is crystalId.
 * Every other kind casts the argument to i9.m_2 and calls its a and b with crystalId, value and
 * j_2 constants.
 */
package app.notifications

import io.realm.kotlin.MutableRealm
import com.norlanor.norlanor.domain.models.userdata.CrystalNotes
import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import org.mongodb.kbson.BsonObjectId

internal class CrystalWriteLambda(
    private val kind: Int,
    private val crystalId: String,
    private val value: String,
) : Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? {
        // Every branch returns: kind 0 yields Unit or the managed CrystalNotes, and every other
        // kind yields Unit.
        when (kind) {
            // The cast fails with ClassCastException if kind 0 or 1 is paired with anything but
            // MutableRealm.
            0 -> return (p1 as MutableRealm).let { it: MutableRealm ->
                run {
                    // first().find() gives null when no notes exist for this crystalId, and only
                    // the first match if several do.
                    val notesForCrystal: CrystalNotes? = it.query(
                        CrystalNotes::class,
                        "crystalId == ${"$"}0",
                        crystalId
                    ).first().find()
                    if (notesForCrystal != null) {
                        // The found object is live inside the write transaction, so assigning
                        // notes persists it without a copy.
                        notesForCrystal.notes = value
                        Unit
                    } else {
                        val notesObject: CrystalNotes = CrystalNotes()
                        // Each new row gets a fresh ObjectId for _id.
                        notesObject._id = BsonObjectId()
                        notesObject.crystalId = crystalId
                        notesObject.notes = value
                        // The managed copy returned here becomes the result of invoke.
                        it.copyToRealm(notesObject, io.realm.kotlin.UpdatePolicy.ALL)
                    }
                }
            }

            1 -> return (p1 as MutableRealm).let { it: MutableRealm ->
                run {
                    // crystalId must hold the hex form of an ObjectId, because it is parsed into a
                    // BsonObjectId to match _id.
                    val naziv: CustomCrystal? = it.query(
                        CustomCrystal::class,
                        "_id == ${"$"}0",
                        BsonObjectId(crystalId)
                    ).first().find()

                    // With no matching crystal, nothing changes and the write still returns Unit.
                    if (naziv != null) {
                        naziv.crystalName = value
                    }
                    Unit
                }
            }

            // Kinds 2 and above describe function signatures: crystalId and value are type descriptors here.
            2 -> return (p1 as i9.m_2).let { it: i9.m_2 ->
                run {
                    it.a(crystalId, i9.j_2.b)
                    it.a(value, i9.j_2.b, i9.j_2.b, i9.j_2.a, i9.j_2.a)
                    it.b(crystalId, i9.j_2.a)
                    Unit
                }
            }

            3 -> return (p1 as i9.m_2).let { it: i9.m_2 ->
                run {
                    it.a(crystalId, i9.j_2.b)
                    it.a(value, i9.j_2.b, i9.j_2.b, i9.j_2.b)
                    it.b(crystalId, i9.j_2.b)
                    Unit
                }
            }

            4 -> return (p1 as i9.m_2).let { it: i9.m_2 ->
                run {
                    it.a(crystalId, i9.j_2.b)
                    it.a(value, i9.j_2.b, i9.j_2.b, i9.j_2.c, i9.j_2.a)
                    it.b(crystalId, i9.j_2.a)
                    Unit
                }
            }

            5 -> return (p1 as i9.m_2).let { it: i9.m_2 ->
                run {
                    it.a(crystalId, i9.j_2.b)
                    it.a(crystalId, i9.j_2.c)
                    it.a(value, i9.j_2.b, i9.j_2.c, i9.j_2.c, i9.j_2.a)
                    it.b(crystalId, i9.j_2.a)
                    Unit
                }
            }

            6 -> return (p1 as i9.m_2).let { it: i9.m_2 ->
                run {
                    it.a(crystalId, i9.j_2.c)
                    it.b(value, i9.j_2.b, i9.j_2.c)
                    Unit
                }
            }

            else -> return (p1 as i9.m_2).let { it: i9.m_2 ->
                run {
                    // Any kind outside 0 to 6, negatives included, takes this branch.
                    it.a(crystalId, i9.j_2.a)
                    it.b(value, i9.j_2.b, i9.j_2.c)
                    Unit
                }
            }
        }
    }
}
