// Plain declaration of Firebase's component container under the name app/shared/ObjectFactory uses (issue 16).
package container

interface MoonPhaseHandlers
