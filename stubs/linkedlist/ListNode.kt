// Plain declaration of ktor's lock-free list node (app/notification/AnalyticsTracker).
package linkedlist

interface ListNode {
    fun firstNode(): Any
    fun nextNode(): ListNode
}
