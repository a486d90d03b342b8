package holders

import app.realm.NotificationDataSource

/** What showing a notification needs: the data source (app context) and the handlers that record it. */
class NotificationHolder(val dataSource: NotificationDataSource, val handlers: Any)
