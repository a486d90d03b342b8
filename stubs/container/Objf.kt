// Plain declaration of Firebase's component container under the name app/shared/ObjectFactory uses.
package container

interface MoonPhaseHandlers
