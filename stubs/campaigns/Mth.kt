// Plain declaration of Firebase In-App Messaging's campaign proto, used by app/util/MultiTypeHolder.
package campaigns

class Campaign
