/*
 * Forwards every delete key press to the owning input view's onDeleteKey.
 */
package app.keyinput

import android.view.KeyEvent
import android.view.View
import net.duohuo.magapp.wjdaily.ui.custom.authview.VerificationCodeInputTest

class DeleteKeyListener(
    @JvmField val inputView: VerificationCodeInputTest
) :
    View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        //不根据事件类型过滤删除事件把应对方法交由所属控件自行处理
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            inputView.onDeleteKey()
        }
        // Returning false leaves the event unconsumed, so the view's default key handling still
        // runs.
        return false
    }
}
