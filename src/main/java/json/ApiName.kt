package json

/** The JSON value of an enum constant, where it differs from the constant's name (read by [ApiNameEnumJsonAdapter]). */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiName(val value: String)
