package net.duohuo.magapp.wjdaily.ui.custom.authview

import android.content.Context
import androidx.appcompat.widget.AppCompatEditText
import app.keyinput.TextMenuActionListener

// 当点击了粘贴后，将自定义一个该控件的对象，设置对应的 paste 方法，来接收 复制、剪切、 粘贴动作的执行
class ListenPasteEditTextTest : AppCompatEditText {
    constructor(context: Context) : super(context)

    var listener: TextMenuActionListener? = null
    /**
     * Cut and copy reach the listener before the default handling. A paste goes to the listener
     * alone when there is one: it fills the boxes itself, so the default paste is skipped.
     */
    override fun onTextContextMenuItem(id: Int): Boolean {
        //剪切、复制、粘贴时都会响应这个函数，所以，这里限制一下
        when (id) {
            android.R.id.cut -> {
                listener?.onCut()
            }

            android.R.id.copy -> {
                listener?.onCopy()
            }

            android.R.id.paste -> {
                listener?.onPaste()
                if (listener != null) return true
            }
        }
        return super.onTextContextMenuItem(id)
    }
}
