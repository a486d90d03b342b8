// Plain declaration of ktor's event handler list head (app/notification/AnalyticsTracker).
package concurrency

import linkedlist.ListNode

interface HandlerList : ListNode
