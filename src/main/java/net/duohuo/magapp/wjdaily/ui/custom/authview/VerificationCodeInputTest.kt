/*
 * Builds a row of four single-character boxes and reports the joined code once every box is
 * filled. The init block creates each box with one shared text watcher, one shared delete-key
 * listener and this view as its menu listener, so a paste in any box lands in onPaste. After each
 * edit the watcher moves focus to the first empty box, and when all four boxes are filled it hands
 * the code to listener and clears them. onMeasure sets mInputSpacing before onLayout uses it to
 * place the boxes side by side.
 */
package net.duohuo.magapp.wjdaily.ui.custom.authview

import android.content.ClipboardManager
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import app.keyinput.DeleteKeyListener
import app.keyinput.ResultCallback
import app.keyinput.TextMenuActionListener
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.getColorCompat

class VerificationCodeInputTest(context: Context, attrs: AttributeSet) : ViewGroup(context, attrs),
    TextMenuActionListener {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Box count; the watcher, onPaste and clearCode all assume there are exactly this many
     * children and that each one is an EditText.
     */
    private val mCodeLength = 4
    private val mItemWidth = 120
    /**
     * Gap in pixels around each box; onMeasure rewrites it from an exact width, while a non-exact
     * width keeps the previous value.
     */
    private var mInputSpacing = 14
    private val mCodeEtInputType: String = "number"
    private val passwordType: String = "password"
    private val textType: String = "text"
    private val phoneType: String = "phone"
    /**
     * Receives the code only when all boxes are filled; with no callback set, the boxes are not
     * cleared either.
     */
    var listener: ResultCallback? = null

    init {
        val textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Clearing a box also fires this watcher with empty text, and this check turns
                // that call into a no-op.
                if (editable != null && editable.isNotEmpty()) {
                    var defaultFocusView = DEFAULT_INDEX // 默认获取焦点的View为0下标
                    val childCount = childCount
                    // Focus moves to the first empty box in child order, so typing in any box
                    // advances to the next gap; when all boxes are full, focus stays where it is.
                    for (i in 0 until childCount) {
                        val editText: EditText = getChildAt(i) as EditText
                        if (editText.text.length == 0) {
                            editText.requestFocus()
                            break
                        }
                    }
                    val sb = StringBuilder()
                    for (i in 0 until mCodeLength) {
                        val et: EditText = getChildAt(i) as EditText
                        val code = et.text.toString()
                        if (code.isNotEmpty()) {
                            sb.append(code) // 将所有输入框的内容拼接
                        }
                    }

                    // Each box takes at most one character and empty boxes add nothing, so the
                    // length reaches four only when every box is filled.
                    if (sb.length == mCodeLength) { // 完整输入才进行输出
                        if (listener != null) {
                            listener!!.onResult(sb.toString())
                            clearCode()
                        }
                    }
                }
            }
        }
        val cListener = DeleteKeyListener(this)

        for (i in 0 until mCodeLength) {
            val editText = ListenPasteEditTextTest(context)
            val layoutParams = LinearLayout.LayoutParams(mItemWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            // 间隔
            layoutParams.bottomMargin = mInputSpacing
            layoutParams.topMargin = mInputSpacing
            layoutParams.leftMargin = mInputSpacing
            layoutParams.rightMargin = mInputSpacing
            layoutParams.gravity = Gravity.CENTER
            editText.layoutParams = layoutParams
            // Routes this box's cut, copy and paste menu actions to onCut, onCopy and onPaste
            // here.
            editText.listener = this

            editText.setOnKeyListener(cListener)
            editText.setTextColor(getColorCompat(context, R.color.white))
            editText.gravity = Gravity.CENTER

            //限制EditText只能输入一个字符
            editText.filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(1)
            )

            // 设置 editText 输入内容是否可见
            // 密码（不可见）
            if (mCodeEtInputType.equals(passwordType)) {
                editText.transformationMethod = PasswordTransformationMethod.getInstance()
            } else if (mCodeEtInputType.equals(textType)) {
                // 文本类型，要设置该属性。
                editText.inputType = InputType.TYPE_CLASS_TEXT
            } else if (mCodeEtInputType.equals(phoneType)) {
                editText.inputType = InputType.TYPE_CLASS_PHONE
            } else { // 数字类型
                editText.inputType = InputType.TYPE_CLASS_NUMBER
            }

            editText.id = i
            editText.setEms(1)
            editText.addTextChangedListener(textWatcher)
            addView(editText, i)
        }

    }

    /**
     * Returns the text of the first clipboard item, or an empty string when there is no clip, no
     * item or no text.
     */
    private fun getCutAndCopyText(): String {
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        if (clipboardManager.hasPrimaryClip()) {
            if (clipboardManager.primaryClip!!.itemCount > 0) {
                val primaryClip = clipboardManager.primaryClip!!.getItemAt(0)
                if (primaryClip.text != null) {
                    return primaryClip.text.toString()
                }
            }
        }
        return ""
    }

    private fun getScreenWidth(): Int {
        return resources.displayMetrics.widthPixels
    }


    override fun onCut() {
    }

    override fun onCopy() {
    }

    /**
     * Only a clip of exactly four digits is used: "1234" puts one digit in each box, while "12a4"
     * or "123" is ignored. Each append fires the watcher, so the fourth append delivers the code
     * and clears the boxes. A box that already holds a character drops its appended digit because
     * of the one-character filter.
     */
    override fun onPaste() {
        val paste = getCutAndCopyText()
        if (paste.isNotEmpty() && paste.all { it.isDigit() }) {
            if (paste.length == this.mCodeLength) {
                for (i in 0 until childCount) {
                    (getChildAt(i) as EditText).append(paste[i].toString())
                }
            }
        }
    }

    /**
     * Moves the focus to the last filled box with the cursor after its digit, so the default
     * delete handling that runs next removes that digit.
     */
    fun onDeleteKey() {
        // Walks from the last box back to the first, so the rightmost non-empty box is chosen;
        // when all boxes are empty, nothing changes.
        for (i in childCount - 1 downTo 0) {
            val editText = getChildAt(i) as EditText
            if (editText.text.isNotEmpty()) {
                editText.requestFocus()
                editText.setSelection(editText.text.length)
                return
            }
        }
    }

    /**
     * Each setText fires the watcher with empty text, which does nothing; focus then goes back to
     * the first box.
     */
    fun clearCode() {
        for (i in 0 until mCodeLength) {
            val editText: EditText = getChildAt(i) as EditText
            editText.setText("")
            editText.clearFocus()
        }
        getChildAt(0).requestFocus()
    }

    /**
     * Uses the mInputSpacing from the last measure pass: with 120-pixel boxes and a spacing of 24,
     * box 2 spans 312 to 432, and every box sits at top 24.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childCount: Int = childCount
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            childView.visibility = View.VISIBLE
            val w: Int = childView.measuredWidth
            val h: Int = childView.measuredHeight
            val left: Int = (w + mInputSpacing) * i + mInputSpacing
            val top = mInputSpacing
            val right: Int = left + w
            val bottom: Int = top + h
            childView.layout(left, top, right, bottom)
        }
    }

    /**
     * With an exact width of 600 and four 120-pixel boxes, the spacing becomes (600 - 480) / 5 =
     * 24, the width 480 + 24 * 5 = 600 and the height the box height plus 48. Any other mode keeps
     * the current spacing and sizes the view to fit the boxes, limited by resolveSize.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An exact width spec gives the full width; otherwise it is treated like wrap_content.
        var width: Int = if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY)
            View.MeasureSpec.getSize(widthMeasureSpec) else -2 // 完整的宽度
        if (width == -1) { // 宽度为 -1 时，预设为全屏宽
            width = getScreenWidth()
        }
        val childCount = childCount // getChildCount()==mCodeLength，获取子View的数目。
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            measureChild(childView, widthMeasureSpec, heightMeasureSpec)
        }
        if (childCount > 0) {
            val child = getChildAt(0)
            val childWidth = child.measuredWidth
            // xml 中如果 设置 wrap_content ，则不进入 if 块。
            if (width != -2) { // 根据总宽度去兼容不同width的EditText等比分布
                mInputSpacing = (width - childWidth * childCount) / (childCount + 1)
            }
            val itemHeight: Int = child.measuredHeight
            width = resolveSize(childWidth * childCount + mInputSpacing * (childCount + 1),
                widthMeasureSpec)
            val height: Int = resolveSize(itemHeight + mInputSpacing * 2, heightMeasureSpec)
            setMeasuredDimension(width, height)
        }
    }
}
