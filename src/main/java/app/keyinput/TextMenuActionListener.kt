/*
 * A callback with one no-argument method for each of the three clipboard actions.
 */
package app.keyinput

/**
 * The cut, copy and paste items of an input's text menu, reported before the input handles them.
 */
interface TextMenuActionListener {
    fun onCut()

    fun onCopy()

    fun onPaste()
}
