// Plain declaration of a widget callback interface (no members called), implemented by app/util/MultiTypeHolder (issue 16).
package widgets

interface WidgetCallback
