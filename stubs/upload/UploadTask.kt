package upload

/**
 * Stand-in for the upload task whose store ui/CallbackTask clears (no registry serves it, and the tree has nothing
 * else of it): the items waiting to be uploaded.
 */
class UploadTask {
    val store: MutableList<Any?> = mutableListOf()
}
