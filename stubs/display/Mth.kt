// Plain declarations of Firebase In-App Messaging's campaign entry and display callbacks, used by app/util/MultiTypeHolder.
package display

import campaigns.Campaign

class CampaignEntry(@JvmField val campaignId: String, @JvmField val campaign: Campaign)

interface DisplayCallbacks {
    fun impressionDetected()
}
