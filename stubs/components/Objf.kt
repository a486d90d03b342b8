// Plain declaration of Firebase's component factory under the name app/shared/ObjectFactory implements (issue 16).
package components

import container.MoonPhaseHandlers

interface ComponentFactory {
    fun createRegistrar(g: MoonPhaseHandlers): Any?
}
