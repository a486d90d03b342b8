// Plain declaration of Firebase Analytics' connector registrar (its component factory lambda) used by app/shared/ObjectFactory.
package com.google.firebase.analytics.connector.internal

import container.MoonPhaseHandlers

class AnalyticsConnectorRegistrar {
    companion object {
        @JvmStatic
        fun `_lambda$getComponents$0`(container: MoonPhaseHandlers): Any? =
            throw UnsupportedOperationException("Firebase Analytics is not part of this build")
    }
}
