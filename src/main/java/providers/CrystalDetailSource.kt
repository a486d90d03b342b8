package providers

import app.moonphase.MoonPhaseHandlers

/** Reads the stored notifications through the notifications repository. */
class CrystalDetailSource(val moonPhaseHandlers: MoonPhaseHandlers)
