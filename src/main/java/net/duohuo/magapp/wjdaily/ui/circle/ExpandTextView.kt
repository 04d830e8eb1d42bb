/*
 * A vertical layout holding a content TextView and a toggle TextView, where long text is clipped
 * to collapsedLines and the toggle switches between clipped and full text. setText styles the
 * views and defers the line check to a one-shot pre-draw listener, because lineCount is known only
 * after layout. isExpanded decides which state that check applies. ExpandToggleListener is
 * attached to the toggle, with this view passed to it.
 */
package net.duohuo.magapp.wjdaily.ui.circle

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.getColorCompat

class ExpandTextView(context: Context?, attrs: AttributeSet?) : LinearLayout(
  context, attrs
) {
  var contentView: TextView? = null
  var toggleView: TextView? = null
  var collapsedLines = 0
  private var textColor = 0
  private var toggleTextColor = 0
  private var textSize = 0f
  var expandStatusListener: ((Boolean) -> Unit)? = null
  var isExpanded = false

  /**
   * Only stores the flag. The visible state changes the next time setText runs its pre-draw check.
   */
  fun setExpand(expand: Boolean) {
    isExpanded = expand
  }

  fun setText(text: CharSequence?) {
    // The listener removes itself on its first call, so each setText performs exactly one line
    // check.
    contentView!!.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
      override fun onPreDraw(): Boolean {
        contentView!!.viewTreeObserver.removeOnPreDrawListener(this)
        // The toggle is shown only when the text has more lines than collapsedLines. For example,
        // with 3 collapsed lines and 5 lines of text, a collapsed view shows 3 lines and the
        // toggle appears. Text of 3 or fewer lines hides the toggle.
        if (contentView!!.lineCount > collapsedLines) {
          if (isExpanded) {
            contentView!!.maxLines = Int.MAX_VALUE
            toggleView!!.text = "收起"
          } else {
            contentView!!.maxLines = collapsedLines
            toggleView!!.text = "展开"
          }
          toggleView!!.visibility = VISIBLE
        } else {
          toggleView!!.visibility = GONE
        }
        // Returning true lets the pending draw go ahead with the new maxLines.
        return true
      }
    })
    contentView!!.setTextColor(textColor)
    toggleView!!.setTextColor(toggleTextColor)
    // COMPLEX_UNIT_PX is used because getDimension already returned pixels.
    contentView!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    toggleView!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    contentView!!.setText(text)
    contentView!!.setMovementMethod(CircleMovementMethod(Color.parseColor("#cccccc")))
  }

  companion object {
    const val DEFAULT_ZERO = 0
  }

  init {
    val a = getContext().theme.obtainStyledAttributes(attrs, R.styleable.expandTextViewAttrs, 0, 0)
    try {
      // Missing attributes fall back to 3 collapsed lines, commonTextBlack, commonThemeColor, and
      // a text size of 15 dp converted to pixels.
      collapsedLines = a.getInt(R.styleable.expandTextViewAttrs_etv_collapsedLines, 3)
      textColor = a.getColor(
        R.styleable.expandTextViewAttrs_etv_textColor,
        getColorCompat(
          getContext(),
          R.color.commonTextBlack
        )
      )
      toggleTextColor = a.getColor(
        R.styleable.expandTextViewAttrs_etv_toggleTextColor,
        getColorCompat(
          getContext(),
          R.color.commonThemeColor
        )
      )
      textSize = a.getDimension(
        R.styleable.expandTextViewAttrs_etv_textSize, DensityUtil.dpToPx(
          getContext(),
          15
        ).toFloat()
      )
    } finally {
      a.recycle()
    }
    setOrientation(VERTICAL)
    val layoutInflater = LayoutInflater.from(getContext())
    layoutInflater.inflate(R.layout.include_expand_text, this)
    contentView = this.findViewById<TextView>(R.id.content)
    // A zero or negative collapsedLines leaves the content's maxLines unset at construction.
    if (collapsedLines > 0) {
      contentView!!.maxLines = collapsedLines
    }
    toggleView = this.findViewById<TextView>(R.id.toggle)
    toggleView!!.setOnClickListener(ExpandToggleListener(this))
  }
}
