// CoordinatorLayout's layout params (their behavior) under the name app/util/MultiTypeHolder uses (issue 16).
package coordinator

typealias BehaviorLayoutParams = androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams
