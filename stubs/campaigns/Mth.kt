// Plain declaration of Firebase In-App Messaging's campaign proto, used by app/util/MultiTypeHolder (issue 16).
package campaigns

class Campaign
