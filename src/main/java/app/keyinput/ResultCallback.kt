/*
 * Callback that hands one string result to the implementer's onResult.
 */
package app.keyinput

interface ResultCallback {
    fun onResult(result: String)
}
