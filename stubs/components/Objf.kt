// Plain declaration of Firebase's component factory under the name app/shared/ObjectFactory implements.
package components

import container.MoonPhaseHandlers

interface ComponentFactory {
    fun createRegistrar(g: MoonPhaseHandlers): Any?
}
