package sync

/**
 * Stand-in for the guarded-section runner that ui/CallbackTask implements a section of (no registry serves it,
 * and the tree has nothing else of it): a section yields its result.
 */
object SyncGuard {
    interface Section {
        fun execute(): Any?
    }
}
