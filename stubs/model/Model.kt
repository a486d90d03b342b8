// Plain declarations of Firebase In-App Messaging's message model (InAppMessage, Button, Text), under the names app/ui/adapter/ItemAdapterBase uses.
package model

abstract class DisplayMessage

abstract class TextModel {
    abstract val text: String?
    abstract val hexColor: String?
}

abstract class ButtonModel {
    abstract val label: TextModel
    abstract val hexColor: String?
}
