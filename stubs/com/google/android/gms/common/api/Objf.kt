// Plain declaration of a shrunk Play services API result type app/shared/ObjectFactory's onResult takes.
package com.google.android.gms.common.api

interface s_2
