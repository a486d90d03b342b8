/*
 * Removes user-data objects inside a write scope, one type at a time, by querying each type with
 * TRUEPREDICATE, which matches every stored object, and passing the found results to delete. The
 * private constructor limits it to the two companion instances, so only variants 0 and 1 exist.
 * Both variants remove the same seven types in the same order, and the full variant continues with
 * two more types afterwards.
 */
package app.realm

import com.norlanor.norlanor.domain.models.userdata.CalendarEvent
import com.norlanor.norlanor.domain.models.userdata.CrystalNotes
import com.norlanor.norlanor.domain.models.userdata.NorlanorUser
import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import com.norlanor.norlanor.domain.models.userdata.FavouriteCrystal
import com.norlanor.norlanor.domain.models.userdata.Notification
import com.norlanor.norlanor.domain.models.userdata.NotificationPreferences
import com.norlanor.norlanor.domain.models.userdata.OwnedCrystal
import com.norlanor.norlanor.domain.models.userdata.WishCrystal
import io.realm.kotlin.MutableRealm as RealmWriteScope
import io.realm.kotlin.ext.query

/**
 * Write transaction that clears local user data. The two variants differ only in whether
 * NorlanorUser and CustomCrystal objects are kept.
 */
class RealmSeeder private constructor(private val variant: Int) : (RealmWriteScope) -> Unit {
    companion object {
        /**
         * Keeps the NorlanorUser and CustomCrystal objects and removes the other seven types.
         */
        val subscribedWriter = RealmSeeder(0)
        /**
         * Removes all nine types, so no objects of any model listed here remain, giving a complete
         * local wipe.
         */
        val fullWriter = RealmSeeder(1)
    }

    override fun invoke(scope: RealmWriteScope) {
        when (variant) {
            0 -> {
                // find() runs the query at once in this scope, so delete receives a concrete
                // result set of the objects present at that moment.
                scope.delete(scope.query<CalendarEvent>("TRUEPREDICATE").find())
                scope.delete(scope.query<CrystalNotes>("TRUEPREDICATE").find())
                scope.delete(scope.query<FavouriteCrystal>("TRUEPREDICATE").find())
                scope.delete(scope.query<OwnedCrystal>("TRUEPREDICATE").find())
                scope.delete(scope.query<Notification>("TRUEPREDICATE").find())
                scope.delete(scope.query<WishCrystal>("TRUEPREDICATE").find())
                scope.delete(scope.query<NotificationPreferences>("TRUEPREDICATE").find())
            }
            else -> {
                // Any variant other than 0 takes this path, though only fullWriter reaches it.
                scope.delete(scope.query<CalendarEvent>("TRUEPREDICATE").find())
                scope.delete(scope.query<CrystalNotes>("TRUEPREDICATE").find())
                scope.delete(scope.query<FavouriteCrystal>("TRUEPREDICATE").find())
                scope.delete(scope.query<OwnedCrystal>("TRUEPREDICATE").find())
                scope.delete(scope.query<Notification>("TRUEPREDICATE").find())
                scope.delete(scope.query<WishCrystal>("TRUEPREDICATE").find())
                scope.delete(scope.query<NotificationPreferences>("TRUEPREDICATE").find())
                scope.delete(scope.query<NorlanorUser>("TRUEPREDICATE").find())
                scope.delete(scope.query<CustomCrystal>("TRUEPREDICATE").find())
            }
        }
    }
}
