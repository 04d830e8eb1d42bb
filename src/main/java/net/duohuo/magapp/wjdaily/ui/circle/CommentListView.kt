/*
 * Renders a list of CommentItem as one row per comment. Each row has a "name [reply marker rname]:
 * " prefix followed by the comment body, in which matched emoticon codes become inline images.
 * setDatas rebuilds every row from scratch. chatToolDtos and imageGetter should be assigned before
 * setDatas, because the row text is built once inside that call. Each row gets its own
 * CircleMovementMethod, which is shared by that row's click and long-click listeners so they can
 * report the row index.
 */
package net.duohuo.magapp.wjdaily.ui.circle

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import java.util.regex.Pattern
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.displayText
import net.duohuo.magapp.wjdaily.getColorCompat

class CommentListView(context: Context?, attrs: AttributeSet?) : LinearLayout(
  context, attrs
) {
  private var datas: List<CommentItem>? = null
  private var textColor = 0
  private var linkColor = 0
  private var inflater: LayoutInflater? = null
  var onItemClickListener: ((Int) -> Unit)? = null
  var onItemLongClickListener: ((Int) -> Unit)? = null
  var imageGetter: Html.ImageGetter? = null
  var chatToolDtos: Array<ChatToolDto>? = null

  /**
   * Spans the whole string with one SilentClickableSpan in textColor, so names and the colon are
   * drawn in that color.
   */
  private fun buildColoredText(s: String): SpannableString {
    val spanS = SpannableString(s)
    spanS.setSpan(
      SilentClickableSpan(
        textColor
      ), 0, spanS.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spanS
  }

  fun getDatas(): List<CommentItem>? = datas

  /**
   * Null input is replaced by an empty list, and removeAllViews drops the previous rows. An empty
   * list therefore leaves the view blank, and a non-empty list adds exactly one row per item.
   */
  fun setDatas(datas: List<CommentItem>?) {
    var datas = datas
    if (datas == null) {
      datas = ArrayList()
    }
    this.datas = datas
    removeAllViews()
    if (this.datas == null || this.datas!!.size == 0) {
      return
    }
    val layoutParams = LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.MATCH_PARENT,
      LinearLayout.LayoutParams.WRAP_CONTENT
    )
    var i = 0
    val size = this.datas!!.size
    while (i < size) {
      // The inflater is created lazily on the first row and reused for later rows and later calls.
      if (inflater == null) {
        inflater = LayoutInflater.from(context)
      }
      // 添加评论view
      val view = inflater!!.inflate(R.layout.include_comment_item, null, false)
      val textView = view.findViewById<TextView>(R.id.tv_comment)
      val movementMethod = CircleMovementMethod(linkColor, linkColor)
      val commentItem = this.datas!![i]
      val name = displayText(commentItem.user?.name)
      val userid = commentItem.id
      val rname = if (commentItem.toReplyUser != null) {
        displayText(commentItem.toReplyUser?.name)
      } else {
        ""
      }
      val builder = SpannableStringBuilder()
      // Every item must have a non-null user, or this line throws.
      val guid = commentItem.user!!.guid
      builder.append(buildColoredText(name))
      // The reply marker and second name are added only when rname is non-empty. An item without
      // toReplyUser, or whose reply name displays as empty, gets a plain "name: " prefix.
      if (!TextUtils.isEmpty(rname)) {
        builder.append(" 回复 ")
        val rguid = commentItem.toReplyUser!!.guid
        builder.append(buildColoredText(rname))
      }
      builder.append(buildColoredText(": "))
      // Matches a slash, an optional colon, then a run of any characters except U+0010. In
      // practice a match runs from a slash to the end of the text or to the next U+0010.
      var reg = "/:?[^\u0010]+"
      val pat = Pattern.compile(reg)
      var comment1 = commentItem.content
      var commentHtml = ""
      if (comment1 != null) {
        // The body is HTML-encoded first, so characters like < in user text stay literal. Only the
        // img tags inserted below become markup in fromHtml.
        comment1 = TextUtils.htmlEncode(comment1)
        val matcher = pat.matcher(comment1)
        while (matcher.find()) {
          val match = matcher.group() //匹配出来的字符串
          // arrayOf wraps the single nullable array, so the outer loop runs once. chatToolDtos
          // must be set whenever the body contains a match. Every occurrence of each encoded pre
          // is replaced, for example pre "/:a" with domain "u" turns "x /:a" into "x <img
          // src='u'/>".
          for (chatToolDtoSet in arrayOf(chatToolDtos)) {
            for (chatToolDto in chatToolDtoSet!!) {
              val pre = TextUtils.htmlEncode(chatToolDto!!.pre)
              if (match.contains(pre)) {
                comment1 =
                  comment1!!.replace(pre, "<img src='" + chatToolDto.domain + "'/>")
              }
            }
          }
        }
        commentHtml = comment1!!
      }
      // imageGetter resolves each inserted img src into a drawable while the HTML is parsed.
      builder.append(
        Html.fromHtml(
          commentHtml, imageGetter, null
        )
      )
      textView.setText(builder)
      textView.movementMethod = movementMethod
      textView.setOnClickListener(CommentClickListener(movementMethod, this, i))
      textView.setOnLongClickListener(
        CommentLongClickListener(
          movementMethod, this, i
        )
      )
      // Adding at index i keeps the row order identical to the data order.
      addView(view, i, layoutParams)
      i++
    }
  }

  companion object {
    const val DEFAULT_ZERO = 0
  }

  init {
    // Reads colors from praiseListViewAttrs: textColor defaults to #333333 and linkColor to
    // colorPrimary. The typed array is recycled even if a read fails.
    val a = getContext().theme.obtainStyledAttributes(attrs, R.styleable.praiseListViewAttrs, 0, 0)
    try {
      textColor = a.getColor(R.styleable.praiseListViewAttrs_praise_listview_textColor, Color.parseColor("#333333"))
      linkColor = a.getColor(
        R.styleable.praiseListViewAttrs_praise_listview_textlinkColor,
        getColorCompat(
          getContext(),
          R.color.colorPrimary
        )
      )
    } finally {
      a.recycle()
    }
  }
}
