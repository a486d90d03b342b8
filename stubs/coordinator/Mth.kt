// CoordinatorLayout's layout params (their behavior) under the name app/util/MultiTypeHolder uses.
package coordinator

typealias BehaviorLayoutParams = androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams
