/*
 * Runs a 60-second countdown that ticks every second and drives the resend label on the phone
 * verification screen.
 */
package net.duohuo.magapp.wjdaily.ui

import app.binding.PhoneValiBinding

import android.graphics.Color
import android.os.CountDownTimer
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.getColorCompat

class CodeCountdownTimer(private val activity: PhoneValiActivity) : CountDownTimer(60000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Ticks are skipped once the activity is finishing, but onFinish has no such check.
        if (!activity.isFinishing) {
            // Integer division truncates, so 59,400 ms remaining shows 59.
            val seconds = millisUntilFinished / 1000
            (activity.binding as PhoneValiBinding).resendText.apply {
                setTextColor(Color.parseColor("#999999"))
                text = "${seconds}秒后重新获取"
            }
        }
    }

    override fun onFinish() {
        (activity.binding as PhoneValiBinding).resendText.apply {
            // Re-enables the label so a new code can be requested.
            isEnabled = true
            text = "重新获取"
            setTextColor(getColorCompat(activity, R.color.base_color_main))
        }
    }
}
