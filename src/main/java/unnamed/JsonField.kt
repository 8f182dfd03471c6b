package unnamed

/** The JSON name of a field, read by the app's Gson naming strategy. */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonField(val value: String)
