/*
 * Handles the server's reply to a license-and-config request. On failure it reports a tracking
 * event that carries the server's error field, then passes the reply on to
 * LivenessManager.handleFailure. On success it reports a success event, then Base64-decodes the
 * "result" payload and decrypts it with decodeKey. It saves brand, option code and camera settings
 * to preferences, applies the license natively, checks expiry, saves the biz token and finally
 * calls LivenessManager.startDetection. A device risk section in the payload is filtered on its
 * own background thread, which publishes to LivenessUtil.deviceRiskInfo without holding up the
 * start of detection.
 */
package liveness.auth;

import sdk.liveness.core.data.risk.DeviceRiskInfo;
import sdk.liveness.core.data.state.LivenessErrorCode;

import android.content.Context;
import android.util.Base64;

import com.megvii.lv5.lib.jni.MegAuth;
import com.megvii.lv5.lib.jni.MegDelta;
import com.megvii.lv5.sdk.manager.MegLiveDetectConfig;

import common.LivenessUtil;
import common.RequestCallback;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.TrackLogger;
import store.PreferenceUtil;
import track.TrackInfo;

/**
 * Handles the license and config response: applies the license, stores the config and starts detection.
 */
public class LicenseConfigCallback implements RequestCallback {
    /**
     * Receives every error and state update, and its context is used for all preference writes.
     */
    public final LivenessManager listener;
    /**
     * Supplies the biz token for tracking, is updated from the server's liveness_config (vertical
     * shooting, volume, logo), and is then handed to startDetection.
     */
    public final MegLiveDetectConfig config;
    /**
     * Key passed to MegDelta.decodeParameter to decrypt the Base64 payload of a successful reply.
     */
    public final String decodeKey;

    public LicenseConfigCallback(LivenessManager listener, MegLiveDetectConfig config, String decodeKey) {
        this.listener = listener;
        this.config = config;
        this.decodeKey = decodeKey;
    }

    @Override
    public void onFailure(int errorCode, byte[] response) {
        JSONObject trackEventData_success;
        // Starts as "" so the catch block can always format a message, even if decoding the body
        // fails.
        String errorMsg = "";
        try {
            errorMsg = new String(response);
            // optString returns "" when the key is absent, which leaves the event name ending in a
            // bare colon.
            String error = new JSONObject(errorMsg).optString("error");
            new String(response);
            // Set before the event is built, because the event copies TrackInfo.project into its
            // "project" field.
            TrackInfo.project = "liveness-sdk";
            String event = "fail_get_license_and_config:" + error;
            String bizToken = this.config.getBizToken();
            try {
                // Builds a track event with a fresh random id and the current time in
                // milliseconds; the properties carry the biz token and try_times 0.
                trackEventData_success = new JSONObject();
                trackEventData_success.put("type", "track");
                trackEventData_success.put("project", TrackInfo.project);
                trackEventData_success.put("event_id", UUID.randomUUID().toString());
                trackEventData_success.put("time", System.currentTimeMillis());
                trackEventData_success.put("event", event);
                JSONObject trackEventDataProperties = new JSONObject();
                trackEventDataProperties.put("liveness", 4);
                trackEventDataProperties.put("biz_token", bizToken);
                trackEventDataProperties.put("try_times", 0);
                trackEventData_success.put("properties", trackEventDataProperties);
                // Records the last event name so later code can read which SDK call was made.
                TrackInfo.sdkCallInfo = event;
            } catch (JSONException e) {
                e.printStackTrace();
                trackEventData_success = null;
            }
            TrackLogger.report(trackEventData_success);
            // Passes the original error code and raw bytes on unchanged, so the manager decides
            // the final error shown.
            LivenessManager.handleFailure(this.listener, errorCode, response);
        } catch (Throwable t) {
            t.printStackTrace();
            this.listener.notifyError(1005, String.format("{%s}", errorMsg));
        }
    }

    @Override
    public void onLicenseResult(String result) {
        int optionCode;
        JSONObject trackEventData_success;
        String errorMsg;
        // Stays "" for native license codes that are not mapped below, giving
        // "AUTHENTICATION_FAIL{}".
        String errorMsg2 = "";
        TrackInfo.project = "liveness-sdk";
        String bizToken = this.config.getBizToken();
        try {
            trackEventData_success = new JSONObject();
            trackEventData_success.put("type", "track");
            trackEventData_success.put("project", TrackInfo.project);
            trackEventData_success.put("event_id", UUID.randomUUID().toString());
            trackEventData_success.put("time", System.currentTimeMillis());
            trackEventData_success.put("event", "success_get_license_and_config");
            JSONObject trackEventDataProperties = new JSONObject();
            trackEventDataProperties.put("liveness", 4);
            trackEventDataProperties.put("biz_token", bizToken);
            trackEventDataProperties.put("try_times", 0);
            trackEventData_success.put("properties", trackEventDataProperties);
            TrackInfo.sdkCallInfo = "success_get_license_and_config";
        } catch (JSONException e) {
            e.printStackTrace();
            trackEventData_success = null;
        }
        TrackLogger.report(trackEventData_success);
        try {
            // A reply that is not JSON throws here, and the outer catch sends 1005 with the
            // exception message.
            JSONObject jsonReturn = new JSONObject(result);
            String megParameter = jsonReturn.optString("result");
            // Only a non-empty "result" proceeds; otherwise control falls to the 1002
            // "response_result_is_null" error at the end.
            if (megParameter != null && !"".equals(megParameter)) {
                // Flag 0 is Base64.DEFAULT; the decoded bytes are still encrypted and only become
                // JSON after decodeParameter.
                byte[] megBuff = Base64.decode(megParameter, 0);
                byte[] tempByte = MegDelta.decodeParameter(this.decodeKey, megBuff);
                String jsonStr = new String(tempByte);
                JSONObject licenseConfigObject = new JSONObject(jsonStr);
                String license = licenseConfigObject.optString("license");
                // Defaults to 1, so the license is applied natively unless the server explicitly
                // sends another value.
                int isUpdateLicense = licenseConfigObject.optInt("is_update_license", 1);
                String brand = licenseConfigObject.optString("bundle_id", "");
                String apiKey = licenseConfigObject.optString("api_key", "");
                // The brand is stored under a fixed key, and the current time is stored under the
                // brand string itself. For bundle_id "app.x", key "app.x" holds the save time in
                // milliseconds.
                PreferenceUtil.save(this.listener.context, "megvii_liveness_bundle_id", brand);
                PreferenceUtil.save(this.listener.context, brand, System.currentTimeMillis());
                // Kept aside and saved only at the end, after the license and expiry checks pass.
                String responseBizToken = licenseConfigObject.optString("biz_token", "");
                this.config.getBizToken();
                // Missing and non-numeric option codes both become 0 before being saved.
                if (licenseConfigObject.has("option_code")) {
                    optionCode = licenseConfigObject.optInt("option_code", 0);
                } else {
                    optionCode = 0;
                }
                PreferenceUtil.save(this.listener.context, "megvii_liveness_option_code", optionCode);
                // Brand, timestamp and option code are already saved by the time this error is
                // raised.
                if (!licenseConfigObject.has("liveness_config")) {
                    this.listener.notifyError(1002, String.format("ILLEGAL_PARAMETER:{%s}", "missing_liveness_config"));
                    return;
                }
                JSONObject configObject = licenseConfigObject.getJSONObject("liveness_config");
                // The risk object is captured by reference before it is removed from configObject,
                // so the thread still sees its contents while the stored config leaves them out.
                if (configObject.has("device_risk_config")) {
                    final JSONObject deviceRiskObj = configObject.optJSONObject("device_risk_config");
                    // Device risk checks run in the background; only matching entries are kept
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Each list is filled only if its key is present. A parse exception
                            // stops the remaining keys from being read, but the filtering below
                            // still runs on whatever was filled.
                            DeviceRiskInfo deviceRiskInfo = new DeviceRiskInfo();
                            try {
                                if (deviceRiskObj.has("files")) {
                                    List<DeviceRiskInfo.FileItem> files = LivenessUtil.parseFiles(deviceRiskObj);
                                    deviceRiskInfo.files = files;
                                }
                                if (deviceRiskObj.has("appList")) {
                                    List<String> apps = new ArrayList<>();
                                    try {
                                        // A malformed appList leaves the entries read so far, and
                                        // the list is still attached.
                                        JSONArray appArray = deviceRiskObj.getJSONArray("appList");
                                        for (int i = 0; i < appArray.length(); i++) {
                                            apps.add(appArray.optString(i));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    deviceRiskInfo.appList = apps;
                                }
                                if (deviceRiskObj.has("property")) {
                                    List<DeviceRiskInfo.PropertyItem> properties = LivenessUtil.parseProperties(deviceRiskObj);
                                    deviceRiskInfo.properties = properties;
                                }
                                if (deviceRiskObj.has("exec")) {
                                    List<DeviceRiskInfo.ExecItem> executes = LivenessUtil.parseExecs(deviceRiskObj);
                                    deviceRiskInfo.execs = executes;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Context context = LicenseConfigCallback.this.listener.context;
                            List<DeviceRiskInfo.FileItem> files2 = deviceRiskInfo.files;
                            // Walks backwards so that removing the current item does not shift
                            // items that have not been visited yet.
                            for (int i = files2.size() - 1; i >= 0; i--) {
                                DeviceRiskInfo.FileItem fileItem = files2.get(i);
                                // Type "1" items are kept only if checkFileExist reports the path
                                // as present. A missing protector class or any reflection failure
                                // counts as not present and drops the item.
                                if (fileItem.type.equals("1")) {
                                    ProtectorLoader loader = ProtectorLoader.getInstance();
                                    String path = fileItem.path;
                                    Class<?> protectorClass = loader.protectorClass;
                                    boolean exists;
                                    if (protectorClass != null) {
                                        try {
                                            exists = (Boolean) protectorClass.getMethod("checkFileExist", String.class)
                                                    .invoke(null, path);
                                        } catch (NoSuchMethodException e) {
                                            e.printStackTrace();
                                            exists = false;
                                        } catch (IllegalAccessException e) {
                                            e.printStackTrace();
                                            exists = false;
                                        } catch (InvocationTargetException e) {
                                            e.printStackTrace();
                                            exists = false;
                                        }
                                    } else {
                                        exists = false;
                                    }
                                    if (!exists) {
                                        files2.remove(fileItem);
                                    }
                                } else {
                                    String str2 = files2.get(i).type;
                                    // Type "2" items ask checkFilesByPath which of the configured
                                    // names match under the path. The item is dropped when nothing
                                    // matches; otherwise its fileNames are replaced by the
                                    // matches. Items of any other type are left as they are.
                                    if (str2.equals("2")) {
                                        ProtectorLoader loader = ProtectorLoader.getInstance();
                                        String path = fileItem.path;
                                        List<String> fileNames = fileItem.fileNames;
                                        List<String> apps2 = new ArrayList<>();
                                        Class<?> protectorClass = loader.protectorClass;
                                        if (protectorClass != null) {
                                            try {
                                                apps2 = (List<String>) protectorClass.getDeclaredMethod("checkFilesByPath",
                                                        String.class, List.class).invoke(null, path, fileNames);
                                            } catch (NoSuchMethodException e) {
                                                e.printStackTrace();
                                            } catch (IllegalAccessException e) {
                                                e.printStackTrace();
                                            } catch (InvocationTargetException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        if (apps2 == null || apps2.size() == 0) {
                                            files2.remove(fileItem);
                                        } else {
                                            // Cleared and refilled in place, so the same list
                                            // object stays attached to the item.
                                            fileItem.fileNames.clear();
                                            fileItem.fileNames.addAll(apps2);
                                        }
                                    }
                                }
                            }
                            // checkAppList returns the entries to keep, and they replace the
                            // list's contents in place. If the protector is missing or the call
                            // fails, appList stays empty and the whole list is cleared.
                            List<String> apps3 = deviceRiskInfo.appList;
                            ProtectorLoader appLoader = ProtectorLoader.getInstance();
                            List<String> appList = new ArrayList<>();
                            Class<?> appProtectorClass = appLoader.protectorClass;
                            if (appProtectorClass != null) {
                                try {
                                    appList = (List<String>) appProtectorClass.getMethod("checkAppList", Context.class, List.class)
                                            .invoke(null, context, apps3);
                                } catch (NoSuchMethodException e) {
                                    e.printStackTrace();
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                } catch (InvocationTargetException e) {
                                    e.printStackTrace();
                                }
                            }
                            apps3.clear();
                            if (appList != null && appList.size() > 0) {
                                apps3.addAll(appList);
                            }
                            List<DeviceRiskInfo.PropertyItem> properties_1 = deviceRiskInfo.properties;
                            // Backwards again, for the same removal reason as the file loop.
                            for (int i = properties_1.size() - 1; i >= 0; i--) {
                                DeviceRiskInfo.PropertyItem propertyItem = properties_1.get(i);
                                boolean flag = false;
                                String name = propertyItem.name;
                                List<String> values = propertyItem.values;
                                String[] strArr = DeviceRiskInfo.SYSTEM_PROPERTIES;
                                int length = strArr.length;
                                int k = 0;
                                // Linear search for the name in DeviceRiskInfo.SYSTEM_PROPERTIES,
                                // which decides between the system-property path and the
                                // custom-property path.
                                while (true) {
                                    if (k >= length) {
                                        break;
                                    } else if (!name.equals(strArr[k])) {
                                        k++;
                                    } else {
                                        flag = true;
                                        break;
                                    }
                                }
                                if (flag) {
                                    ProtectorLoader loader = ProtectorLoader.getInstance();
                                    // Lowercases the name and turns underscores into dots; for
                                    // example "RO_BUILD_TAGS" becomes "ro.build.tags".
                                    String key = name.toLowerCase().replace("_", ".");
                                    Class<?> protectorClass = loader.protectorClass;
                                    String propValue = "";
                                    if (protectorClass != null) {
                                        try {
                                            propValue = (String) protectorClass.getMethod("getProperty", String.class)
                                                    .invoke(null, key);
                                        } catch (NoSuchMethodException e) {
                                            e.printStackTrace();
                                        } catch (IllegalAccessException e) {
                                            e.printStackTrace();
                                        } catch (InvocationTargetException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // With values ["a","b"] and a read value of "b", the list
                                    // narrows to ["b"]; a value not in the list drops the item.
                                    // Without a protector, the value stays "" and can match only
                                    // if "" was listed.
                                    if (values.contains(propValue)) {
                                        values.clear();
                                        values.add(propValue);
                                    } else {
                                        properties_1.remove(propertyItem);
                                    }
                                } else {
                                    // Names outside the system list go to getCustomProperty with
                                    // the candidate values. A non-empty result replaces the
                                    // values, and an empty or failed result drops the item.
                                    ProtectorLoader loader = ProtectorLoader.getInstance();
                                    List<String> customProperties = new ArrayList<>();
                                    Class<?> protectorClass = loader.protectorClass;
                                    if (protectorClass != null) {
                                        try {
                                            customProperties = (List<String>) protectorClass.getMethod("getCustomProperty",
                                                    Context.class, String.class, List.class).invoke(null, context, name, values);
                                        } catch (NoSuchMethodException e) {
                                            e.printStackTrace();
                                        } catch (IllegalAccessException e) {
                                            e.printStackTrace();
                                        } catch (InvocationTargetException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (customProperties == null || customProperties.size() <= 0) {
                                        properties_1.remove(propertyItem);
                                    } else {
                                        values.clear();
                                        values.addAll(customProperties);
                                    }
                                }
                            }
                            List<DeviceRiskInfo.ExecItem> executes_1 = deviceRiskInfo.execs;
                            // Uses the iterator's remove, so items can be dropped while moving
                            // forward without skipping any.
                            Iterator<DeviceRiskInfo.ExecItem> it = executes_1.iterator();
                            while (it.hasNext()) {
                                DeviceRiskInfo.ExecItem execItem = it.next();
                                String exec = execItem.command;
                                List<String> values_2 = execItem.results;
                                ProtectorLoader loader = ProtectorLoader.getInstance();
                                List<String> execResults = new ArrayList<>();
                                Class<?> protectorClass = loader.protectorClass;
                                if (protectorClass != null) {
                                    try {
                                        // The command's output lines from exec_cus replace the
                                        // item's expected results; an empty or failed result drops
                                        // the item.
                                        execResults = (List<String>) protectorClass.getMethod("exec_cus", Context.class, String.class)
                                                .invoke(null, context, exec);
                                    } catch (NoSuchMethodException e) {
                                        e.printStackTrace();
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    } catch (InvocationTargetException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (execResults == null || execResults.size() <= 0) {
                                    it.remove();
                                } else {
                                    values_2.clear();
                                    values_2.addAll(execResults);
                                }
                            }
                            // Publishes the filtered info only after every list has been
                            // processed; until then, readers of this static field see its earlier
                            // value.
                            LivenessUtil.deviceRiskInfo = deviceRiskInfo;
                        }
                    }).start();
                    // Removed so the config saved at the end does not contain the risk section.
                    configObject.remove("device_risk_config");
                }
                // Stays 0 when liveness_type is absent, and is passed to startDetection.
                int detect_type = 0;
                if (configObject.has("liveness_type")) {
                    detect_type = configObject.optInt("liveness_type");
                }
                if (configObject.has("vertical_shooting")) {
                    int vertical_shooting = configObject.optInt("vertical_shooting");
                    this.config.setVerticalDetection(vertical_shooting);
                }
                if (configObject.has("liveness_change_voice")) {
                    int liveness_change_voice = configObject.optInt("liveness_change_voice");
                    MegLiveDetectConfig megLiveDetectConfig2 = this.config;
                    boolean autoAdjust = true;
                    // Volume auto-adjust is turned on only when the value is exactly 1.
                    if (liveness_change_voice != 1) {
                        autoAdjust = false;
                    }
                    megLiveDetectConfig2.setAutoAdjustVolume(autoAdjust);
                }
                if (configObject.has("voice_lowest")) {
                    int voice_lowest = configObject.optInt("voice_lowest");
                    this.config.setSuggestVolume(voice_lowest);
                }
                if (configObject.has("show_logo")) {
                    int show_logo = configObject.optInt("show_logo");
                    // The logo is shown only when the value is exactly 1.
                    this.config.setShowLogo(show_logo == 1);
                }
                configObject.toString();
                // A status flag is written only when its key is present, so otherwise the earlier
                // saved flag stays. Each handled key is removed so it is not stored again inside
                // the config string.
                if (configObject.has("new_whitebalance_open")) {
                    int new_whitebalance_open = configObject.optInt("new_whitebalance_open", 0);
                    PreferenceUtil.save(this.listener.context, "white_balance_status", new_whitebalance_open == 1);
                    configObject.remove("new_whitebalance_open");
                }
                // Info objects are either saved as JSON text or reset to "", so info from an
                // earlier reply never stays when the server omits it.
                if (configObject.has("white_balance")) {
                    PreferenceUtil.save(this.listener.context, "white_balance_info", configObject.optJSONObject("white_balance").toString());
                    configObject.remove("white_balance");
                } else {
                    PreferenceUtil.save(this.listener.context, "white_balance_info", "");
                }
                if (configObject.has("new_exposure_open")) {
                    int new_exposure_open = configObject.optInt("new_exposure_open", 0);
                    PreferenceUtil.save(this.listener.context, "exposure_status", new_exposure_open == 1);
                    configObject.remove("new_exposure_open");
                }
                if (configObject.has("exposure")) {
                    PreferenceUtil.save(this.listener.context, "exposure_info", configObject.optJSONObject("exposure").toString());
                    configObject.remove("exposure");
                } else {
                    PreferenceUtil.save(this.listener.context, "exposure_info", "");
                }
                // Taken out of the config before it is saved, so the video key reaches only
                // startDetection and not preferences.
                String videoEncryptKey = configObject.optString("encrypt_liveness_video_key", "");
                configObject.remove("encrypt_liveness_video_key");
                String safeStopParameter = configObject.toString();
                // Whatever remains of liveness_config after the removals above is stored as one
                // JSON string.
                PreferenceUtil.save(this.listener.context, "megvii_liveness_config", safeStopParameter);
                // When the server sends any value other than 1, the native license call is skipped
                // and only the expiry check below applies.
                if (isUpdateLicense == 1) {
                    int ret = MegAuth.nativeSetLicence(license);
                    // A nonzero native result maps to a name and ends with error 1003. For
                    // example, 101 gives "AUTHENTICATION_FAIL{expire}", and an unmapped code other
                    // than 201 gives "AUTHENTICATION_FAIL{}".
                    if (ret != 0) {
                        LivenessManager livenessManager = this.listener;
                        Object[] objArr = new Object[1];
                        if (ret == 1) {
                            errorMsg2 = "illegal_param";
                        } else if (ret == 2) {
                            errorMsg2 = "illegal_handle";
                        } else if (ret == 3) {
                            errorMsg2 = "illegal_index";
                        } else if (ret == 101) {
                            errorMsg2 = "expire";
                        } else if (ret == 102) {
                            errorMsg2 = "bundleid_error";
                        } else if (ret == 103) {
                            errorMsg2 = "license_error";
                        } else if (ret == 104) {
                            errorMsg2 = "model_error";
                        } else if (ret == -1) {
                            errorMsg2 = "algo_error";
                        } else {
                            errorMsg = ret == 201 ? "opengl_context_error" : errorMsg2;
                            objArr[0] = errorMsg;
                            livenessManager.notifyError(1003, String.format("AUTHENTICATION_FAIL{%s}", objArr));
                            return;
                        }
                        errorMsg = errorMsg2;
                        objArr[0] = errorMsg;
                        livenessManager.notifyError(1003, String.format("AUTHENTICATION_FAIL{%s}", objArr));
                        return;
                    }
                }
                // The native value is multiplied by 1000 before saving; for example, 2000000000 is
                // stored as 2000000000000.
                long expire_time = MegAuth.nativeGetExpireTime("MegLiveStill 3.0.0A");
                PreferenceUtil.save(this.listener.context, "megvii_liveness_expiretime", 1000L * expire_time);
                // Uses the expiry just saved, so zero or negative time left stops the flow with
                // 1003 "expire" even when the license itself was accepted.
                if (LivenessUtil.getLicenseTimeLeft(this.listener.context) <= 0L) {
                    this.listener.notifyError(1003, String.format("AUTHENTICATION_FAIL{%s}", "expire"));
                    return;
                }
                // Saved only after every check has passed, so a rejected reply never replaces the
                // stored token.
                PreferenceUtil.save(this.listener.context, "megvii_liveness_bizToken", responseBizToken);
                // Updates the state before detection starts, using the apiKey, video key and
                // detect_type gathered above.
                this.listener.updateState(LivenessErrorCode.LIVENESS_FINISH);
                LivenessManager.startDetection(this.listener, apiKey, videoEncryptKey, detect_type, this.config);
                return;
            }
            this.listener.notifyError(1002, String.format("ILLEGAL_PARAMETER:{%s}", "response_result_is_null"));
        } catch (Throwable t) {
            t.printStackTrace();
            // Any exception along the way ends here; a null message is formatted as "{null}".
            this.listener.notifyError(1005, String.format("{%s}", t.getMessage()));
        }
    }
}
