// Plain declarations of Tink's engine factory internals (an instance made with a JCA provider), used by app/util/MultiTypeHolder.
package crypto

import java.security.Provider

interface InstanceFactory {
    fun createInstance(): Any
}

interface EngineSpec {
    fun create(provider: Provider): Any
}
