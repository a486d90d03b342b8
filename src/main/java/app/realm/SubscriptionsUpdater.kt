/*
 * Adds any missing flexible-sync subscriptions for one user, each limited to objects whose
 * _partition equals that user's id. It serves as a subscription update block: it receives the
 * mutable subscription builder and a realm, checks the SubscriptionSet captured at construction
 * for each of nine fixed names, and adds a query under a name only when no subscription already
 * has it. Queries are built from the realm stored in the constructor, not from the currentRealm
 * argument.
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
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import io.realm.kotlin.mongodb.User as AppUser
import io.realm.kotlin.mongodb.sync.MutableSubscriptionSet as SubscriptionSetBuilder
import io.realm.kotlin.mongodb.sync.SubscriptionSet

class SubscriptionsUpdater(val subscriptions: SubscriptionSet<Realm>, val realm: Realm, val user: AppUser): (SubscriptionSetBuilder, Realm) -> Unit{
    override fun invoke(update: SubscriptionSetBuilder, currentRealm: Realm) {
        // The check compares names only, so an existing subscription under this name is left as it
        // is even if its query targets a different partition.
        if (subscriptions.find{it.name == "CalendarEventsSubscription"} == null){
            // ${'$'}0 yields the literal $0 placeholder, which Realm binds to user.id instead of
            // splicing the id into the query text.
            update.add(realm.query<CalendarEvent>("_partition == ${'$'}0", user.id),"CalendarEventsSubscription")
        }
        if (subscriptions.find{it.name == "CrystalNotesSubscription"} == null){
            update.add(realm.query<CrystalNotes>("_partition == ${'$'}0", user.id),"CrystalNotesSubscription")
        }
        if (subscriptions.find{it.name == "NorlanorUserSubscription"} == null){
            update.add(realm.query<NorlanorUser>("_partition == ${'$'}0", user.id),"NorlanorUserSubscription")
        }
        if (subscriptions.find{it.name == "CustomCrystalsSubscription"} == null){
            update.add(realm.query<CustomCrystal>("_partition == ${'$'}0", user.id),"CustomCrystalsSubscription")
        }
        if (subscriptions.find{it.name == "FavouriteCrystalsSubscription"} == null){
            update.add(realm.query<FavouriteCrystal>("_partition == ${'$'}0", user.id),"FavouriteCrystalsSubscription")
        }
        if (subscriptions.find{it.name == "NotificationsSubscription"} == null){
            update.add(realm.query<Notification>("_partition == ${'$'}0", user.id),"NotificationsSubscription")
        }
        if (subscriptions.find{it.name == "NotificationPreferencesSubscription"} == null){
            update.add(realm.query<NotificationPreferences>("_partition == ${'$'}0", user.id),"NotificationPreferencesSubscription")
        }
        if (subscriptions.find{it.name == "OwnedCrystalsSubscription"} == null){
            update.add(realm.query<OwnedCrystal>("_partition == ${'$'}0", user.id),"OwnedCrystalsSubscription")
        }
        // Running this block again with an up-to-date snapshot adds nothing, since each of the
        // nine names is then already present.
        if (subscriptions.find{it.name == "WishCrystalsSubscription"} == null){
            update.add(realm.query<WishCrystal>("_partition == ${'$'}0", user.id),"WishCrystalsSubscription")
        }
    }
}
