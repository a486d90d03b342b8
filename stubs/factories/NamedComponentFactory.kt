// Plain declaration of the Firebase component factory wrapper (merged, selected by kind) that
// app/shared/RealmBootstrap builds around a named component.
package factories

import components.Component

class NamedComponentFactory(val kind: Int, val name: String, val component: Component)
