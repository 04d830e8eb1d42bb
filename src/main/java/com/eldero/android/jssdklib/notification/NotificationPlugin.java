/*
 * Shows native dialogs for Cordova scripts: alert, confirm, prompt, action sheet, a preloader and
 * toasts. execute posts each dialog action to the UI thread. The builder methods read the title,
 * message and button labels from args positions 0, 1 and 2. Each button listener passes the
 * dialog's button id, or the sheet row position, to a public static send method. That method
 * forwards to a private result helper, which answers the callback with a JSON string holding
 * buttonIndex and, for prompts, the typed value. tipDialog is the only state kept between calls,
 * and it links showPreloader with hidePreloader.
 */
package com.eldero.android.jssdklib.notification;


import com.eldero.android.utils.Constant;
import com.eldero.android.utilslibrary.ToastUtils;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.widget.dialog.JmDialog;
import com.eldero.android.widget.dialog.JmTipDialog;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationPlugin extends CordovaPlugin {
    /**
     * Holds only the latest preloader. Showing a second one dismisses the first before replacing
     * the reference.
     */
    private JmTipDialog tipDialog;

    /**
     * Missing positions become empty strings through optString. The id the dialog passes to the
     * listener becomes buttonIndex. The message is forwarded too, but it is not written to the
     * result.
     */
    private void alert(JSONArray args,CallbackContext callbackContext) {
        String title = args.optString(0);
        String message = args.optString(1);
        String buttonName = args.optString(2);

        new JmDialog.Builder(cordova.getActivity()).setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonName,(dialog, which, view) -> sendAlertButton(callbackContext, which, buttonName, message))
                .create().show();
    }

    /**
     * The first label becomes the positive button and the second the negative one, for example
     * ["OK","Cancel"]. Labels after the second are ignored. If position 2 is missing, not an array
     * or empty, no dialog appears and the callback is never answered.
     */
    private void confirm(JSONArray args,CallbackContext callbackContext) {
        String title = args.optString(0);
        String message = args.optString(1);
        JSONArray buttonNames = args.optJSONArray(2);
        String[] buttons = null;
        if (buttonNames != null && buttonNames.length() > 0) {
            buttons = new String[buttonNames.length()];
            for (int i = 0; i < buttonNames.length(); i++) {
                buttons[i] = buttonNames.optString(i);
            }
        }
        if(buttons != null && buttons.length >= 2){
            new JmDialog.Builder(cordova.getActivity())
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(buttons[0], (dialog, which, view) -> sendConfirmPositive(callbackContext, which, message, null))
                    .setNegativeButton(buttons[1],(dialog, which, view) -> sendConfirmNegative(callbackContext, which, message, null))
                    .create().show();
        }else if(buttons != null && buttons.length == 1){
            // A single label shows one positive button, which is reported through
            // sendConfirmSingle.
            new JmDialog.Builder(cordova.getActivity())
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(buttons[0], (dialog, which, view) -> sendConfirmSingle(callbackContext, which, message, null))
                    .create().show();
        }
    }

    /**
     * Follows the same button rules as confirm, but adds a text field. Every button reports the
     * text typed at the moment of the click, so the script can tell the buttons apart only by
     * buttonIndex.
     */
    private void prompt(JSONArray args, CallbackContext callbackContext) {
        String title = args.optString(0);
        String message = args.optString(1);
        JSONArray buttonNames = args.optJSONArray(2);
        String[] buttons = null;
        if (buttonNames != null && buttonNames.length() > 0) {
            buttons = new String[buttonNames.length()];
            for (int i = 0; i < buttonNames.length(); i++) {
                buttons[i] = buttonNames.optString(i);
            }
        }
        if(buttons != null && buttons.length >= 2){
            new JmDialog.Builder(cordova.getActivity())
                    .setTitle(title)
                    .setMessage(message)
                    .setEditText()
                    .setPositiveButton(buttons[0], (dialog, which, view) -> sendPromptWithValue(callbackContext, which, null, dialog.getEditText().getText().toString()))
                    .setNegativeButton(buttons[1],(dialog, which, view) -> sendPromptButton(callbackContext, which, null, dialog.getEditText().getText().toString()))
                    .create().show();
        }else if(buttons != null && buttons.length == 1){
            // With one label, the typed text goes out through sendPromptValue, which builds the
            // same JSON shape as the two-button case.
            new JmDialog.Builder(cordova.getActivity())
                    .setTitle(title)
                    .setMessage(message)
                    .setEditText()
                    .setPositiveButton(buttons[0], (dialog, which, view) -> sendPromptValue(callbackContext, which, null, dialog.getEditText().getText().toString()))
                    .create().show();
        }
    }

    /**
     * The zero-based row position is reported as buttonIndex; the message read from position 1 is
     * not passed to the sheet.
     */
    private void actionSheet(JSONArray args,CallbackContext callbackContext) {
        String title = args.optString(0);
        String message = args.optString(1);
        JSONArray itemsArray = args.optJSONArray(2);
        String[] items = null;
        if (itemsArray != null && itemsArray.length() > 0) {
            items = new String[itemsArray.length()];
            for (int i = 0; i < itemsArray.length(); i++) {
                items[i] = itemsArray.optString(i);
            }
        }
        JmBottomSheetDialog sheetDialog = new JmBottomSheetDialog.Builder(cordova.getActivity())
                .setTitle(title)
                .addItems(items)
                .setItemClickListener((dialog, itemView, position) -> sendActionSheetIndex(callbackContext, title, position))
                .create();
        sheetDialog.show();
    }


    /**
     * Dismissing the old preloader first keeps only one visible. The script is answered as soon as
     * the preloader shows, not when it is hidden.
     */
    private void showPreloader(JSONArray args, CallbackContext callbackContext) {
        String title = args.optString(0);
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        tipDialog = new JmTipDialog.Builder(cordova.getActivity()).setIconType(1).setTipWord(title).create();
        tipDialog.show();
        callbackContext.success("success");
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // As in the other plugins, a disabled flag shows a toast and reports the action as
        // handled, but sends no answer.
        if (!Constant.GOT_NOTIFICATION_PLUGIN) {
            ToastUtils.showShort("页面控件组件未被开启");
            return true;
        }
        if ("alert".equals(action)) {
            // execute returns before the dialog exists; the answer arrives later, when a button is
            // clicked.
            cordova.getActivity().runOnUiThread(() -> alert(args,callbackContext));
            return true;
        }
        if ("confirm".equals(action)) {
            cordova.getActivity().runOnUiThread(() -> confirm(args,callbackContext));
            return true;
        }
        if ("prompt".equals(action)) {
            cordova.getActivity().runOnUiThread(() -> prompt(args,callbackContext));
            return true;
        }
        if ("actionSheet".equals(action)) {
            cordova.getActivity().runOnUiThread(() -> actionSheet(args,callbackContext));
            return true;
        }
        if ("showPreloader".equals(action)) {
            cordova.getActivity().runOnUiThread(() -> showPreloader(args,callbackContext));
            return true;
        }
        if ("hidePreloader".equals(action)) {
            cordova.getActivity().runOnUiThread(() -> {
                // Answers only when a preloader has been shown. The reference is kept after
                // dismissal, so a later hide dismisses it again and answers again.
                if (tipDialog != null) {
                    tipDialog.dismiss();
                    callbackContext.success("success");
                }
            });
            return true;
        }
        if ("toast".equals(action)) {
            // The toast text comes from position 0, and the script is answered right away.
            ToastUtils.showShort(args.optString(0));
            callbackContext.success("success");
            return true;
        }
        return false;
    }

    /**
     * Builds {"buttonIndex":id,"value":value}, for example id 0 with typed text "abc" gives
     * {"buttonIndex":0,"value":"abc"}. If building the JSON fails, the error is only logged and
     * the callback gets no answer. btn is not written.
     */
    private static void promptValueResult(CallbackContext callbackContext,int id,String btn,String value) {
        try {
            JSONObject object = new JSONObject();
            object.put("buttonIndex",id);
            object.put("value",value);
            callbackContext.success(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only buttonIndex is written; message and btnName are dropped.
     */
    private static void confirmPositiveResult(CallbackContext callbackContext,int index,String message,String btnName){
        try {
            JSONObject object = new JSONObject();
            object.put("buttonIndex",index);
            callbackContext.success(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Produces the same JSON shape as the positive result; the id alone tells the two buttons
     * apart.
     */
    private static void confirmNegativeResult(CallbackContext callbackContext,int id,String message,String btnName){
        try {
            JSONObject object = new JSONObject();
            object.put("buttonIndex",id);
            callbackContext.success(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by the one-button confirm; the result has the same shape as the two-button case.
     */
    private static void confirmSingleResult(CallbackContext callbackContext,int id,String message,String btnName){
        try {
            JSONObject object = new JSONObject();
            object.put("buttonIndex",id);
            callbackContext.success(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by the negative prompt button; the value holds whatever text was typed before the
     * click.
     */
    private static void promptButtonResult(CallbackContext callbackContext,int id,String btn,String value) {
        try {
            JSONObject object = new JSONObject();
            object.put("buttonIndex",id);
            object.put("value",value);
            callbackContext.success(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by the positive button of a two-button prompt.
     */
    private static void promptWithValueResult(CallbackContext callbackContext,int id,String btn,String value) {
        try {
            JSONObject object = new JSONObject();
            object.put("buttonIndex",id);
            object.put("value",value);
            callbackContext.success(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The message parameter is accepted but not included in the JSON.
     */
    private static void alertButtonResult(CallbackContext callbackContext,int id,String btn,String message) {
        try {
            JSONObject object = new JSONObject();
            object.put("buttonIndex",id);
            callbackContext.success(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The sheet position goes under the key buttonIndex so scripts read every dialog result the
     * same way; the title is not written.
     */
    private static void actionSheetIndexResult(CallbackContext callbackContext,String title,int index) {
        try {
            JSONObject object = new JSONObject();
            object.put("buttonIndex",index);
            callbackContext.success(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The public static send methods below each forward straight to the matching private result
     * helper, so the dialog lambdas can call them.
     */
    public static void sendPromptValue(CallbackContext callbackContext,int id,String btn,String value){
        promptValueResult(callbackContext,id,btn,value);
    }

    public static void sendAlertButton(CallbackContext callbackContext,int id,String btn,String message) {
        alertButtonResult(callbackContext,id,btn,message);
    }

    public static void sendPromptButton(CallbackContext callbackContext,int id,String btn,String value) {
        promptButtonResult(callbackContext,id,btn,value);
    }

    public static void sendPromptWithValue(CallbackContext callbackContext,int id,String btn,String value) {
        promptWithValueResult(callbackContext,id,btn,value);
    }

    public static void sendActionSheetIndex(CallbackContext callbackContext,String title,int index) {
        actionSheetIndexResult(callbackContext,title,index);
    }

    public static void sendConfirmPositive(CallbackContext callbackContext,int index,String message,String btnName){
        confirmPositiveResult(callbackContext,index,message,btnName);
    }

    public static void sendConfirmNegative(CallbackContext callbackContext,int index,String message,String btnName){
        confirmNegativeResult(callbackContext,index,message,btnName);
    }

    public static void sendConfirmSingle(CallbackContext callbackContext,int index,String message,String btnName){
        confirmSingleResult(callbackContext,index,message,btnName);
    }
}
