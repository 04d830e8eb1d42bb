/*
 * Receives Xiaomi push SDK callbacks and keeps the device's registration id. A "register" result
 * with code 0 stores the first command argument in mRegId. Only the register-result callback also
 * hands that id to MyApp.setPushRegId, the same place the Huawei token service sends its tokens.
 * The message callbacks forward nothing to MyApp.
 */
package net.duohuo.magapp.wjdaily.receiver

import android.content.Context
import android.util.Log

import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver

import net.duohuo.magapp.wjdaily.MyApp

class MIMessageReceiver : PushMessageReceiver() {
    /**
     * Holds the first argument of the last successful register command; it stays null until one
     * arrives and belongs to this receiver instance.
     */
    var mRegId: String? = null

    override fun onReceivePassThroughMessage(context: Context?, message: MiPushMessage?) {
        Log.e("PassThrough", "PassThrough")
    }

    override fun onNotificationMessageClicked(context: Context?, message: MiPushMessage?) {
    }

    override fun onNotificationMessageArrived(context: Context?, message: MiPushMessage?) {

    }

    override fun onReceiveMessage(context: Context?, message: MiPushMessage?) {
        super.onReceiveMessage(context, message)
        Log.e("ggg","onReceiveMessage")
    }

    override fun onCommandResult(context: Context?, message: MiPushCommandMessage?) {
        val command: String? = message!!.getCommand()
        var arguments: List<String?>? = message.getCommandArguments()
        // The argument is null when the list is missing or empty.
        var cmdArg1 = if ((arguments != null && arguments.size > 0)) arguments[0] else null
        if ("register" == command) {
            // Only result code 0 updates mRegId; any other code keeps the earlier value.
            if (message.resultCode == 0L) {
                mRegId = cmdArg1
            }
        } else if ("set-alias" == command) {
            message.resultCode
        } else if ("unset-alias" == command) {
            message.resultCode
        } else if ("set-account" == command) {
            message.resultCode
        } else if ("unset-account" == command) {
            message.resultCode
        } else if ("subscribe-topic" == command) {
            message.resultCode
        } else if ("unsubscibe-topic" == command) {
            message.resultCode
        } else if ("accept-time" == command) {
            message.resultCode
        }
    }

    override fun onReceiveRegisterResult(context: Context?, message: MiPushCommandMessage?) {
        val command: String? = message!!.getCommand()
        var arguments: List<String?>? = message.getCommandArguments()
        // Same first-argument rule as in onCommandResult: arguments ["abc"] give "abc", while null
        // or [] give null.
        val cmdArg1 = if ((arguments != null && arguments.size > 0)) arguments[0] else null

        if ("register" == command) {
            if (message.resultCode == 0L) {
                mRegId = cmdArg1
                // A null id is logged as an empty string.
                Log.e("mRegId",mRegId?:"")
                // This call runs even when the argument was null, so MyApp then receives null.
                MyApp.setPushRegId(mRegId)
            }
        }
    }
}
