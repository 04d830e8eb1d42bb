/*
 * Stateless singleton callback whose invoke does nothing and returns Unit.
 */
package net.duohuo.magapp.wjdaily.ui

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
