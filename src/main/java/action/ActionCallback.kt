/*
 * Declares one callback method taking a single nullable, untyped argument.
 */
package action

/**
 * One step of a circle action (like, comment, delete) that the CircleController's dispatcher runs.
 */
interface ActionCallback {
    fun onAction(obj: Any?)
}
