package images

/** A use case over one data source (the DI's `ImageSource`); the calendar reads its source. */
class ImageSource(val source: Any)
