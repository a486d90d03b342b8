package sources

/** A use case over one data source (the DI's one-argument `CrystalDetailSource`); the calendar reads its source. */
class CrystalDetailSource(val delegate: Any)
