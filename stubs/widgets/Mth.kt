// Plain declaration of a widget callback interface (no members called), implemented by app/util/MultiTypeHolder.
package widgets

interface WidgetCallback
