package unnamed

/** The JSON name of a model field. */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonField(val value: String)
