// Plain declaration of Firebase In-App Messaging's display action callback, under the name app/ui/adapter/ItemAdapterBase's layout-listener hook uses.
package actions

interface ActionCallback
