/*
 * Each method gets the index of the post in the list, except onCircleDeleted, which names the post
 * by its id. The favort and comment items may be null.
 */
package net.duohuo.magapp.wjdaily.ui.circle

/**
 * What the circle callbacks (FavortAdd/Delete, CommentAdd/Delete, CircleDelete) and CircleAdapter
 * report to the screen that shows the posts: CircleFragment and CircleDetailActivity.
 */
interface CircleActionListener {
    fun onFavortAdded(circlePosition: Int, favortItem: FavortItem?)
    fun onFavortDeleted(circlePosition: Int, favortId: String)
    fun onCommentAction(circlePosition: Int, commentConfig: CommentConfig?)
    fun onCommentAdded(circlePosition: Int, commentItem: CommentItem?)
    fun onCommentDeleted(circlePosition: Int, commentId: String)
    fun onCircleDeleted(circleId: String)
}
