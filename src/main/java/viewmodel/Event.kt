/*
 * Hands its content to the first caller only; every later call returns null.
 */
package viewmodel

/** A value for observers that is handed out once, so a toast or an ad is not repeated. */
class Event<out T>(private val content: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? = if (handled) null else content.also { handled = true }
}
