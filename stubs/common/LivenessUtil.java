package common;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import sdk.liveness.core.data.risk.DeviceRiskInfo;
import store.PreferenceUtil;

/** Stand-in for the Megvii lv5 SDK's liveness helpers (package prefix stripped in the tree): device-risk config parsing and the licence time left. */
public class LivenessUtil {
    public static DeviceRiskInfo deviceRiskInfo;

    public static List<DeviceRiskInfo.FileItem> parseFiles(JSONObject config) {
        List<DeviceRiskInfo.FileItem> items = new ArrayList<>();
        JSONArray array = config.optJSONArray("files");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o == null) continue;
            DeviceRiskInfo.FileItem item = new DeviceRiskInfo.FileItem();
            item.type = o.optString("type");
            item.path = o.optString("path");
            item.fileNames = strings(o.optJSONArray("fileNames"));
            items.add(item);
        }
        return items;
    }

    public static List<DeviceRiskInfo.PropertyItem> parseProperties(JSONObject config) {
        List<DeviceRiskInfo.PropertyItem> items = new ArrayList<>();
        JSONArray array = config.optJSONArray("property");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o == null) continue;
            DeviceRiskInfo.PropertyItem item = new DeviceRiskInfo.PropertyItem();
            item.name = o.optString("name");
            item.values = strings(o.optJSONArray("values"));
            items.add(item);
        }
        return items;
    }

    public static List<DeviceRiskInfo.ExecItem> parseExecs(JSONObject config) {
        List<DeviceRiskInfo.ExecItem> items = new ArrayList<>();
        JSONArray array = config.optJSONArray("exec");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o == null) continue;
            DeviceRiskInfo.ExecItem item = new DeviceRiskInfo.ExecItem();
            item.command = o.optString("command");
            item.results = strings(o.optJSONArray("results"));
            items.add(item);
        }
        return items;
    }

    /** Milliseconds until the stored licence expiry (negative or 0 once expired). */
    public static long getLicenseTimeLeft(Context context) {
        return ((Number) PreferenceUtil.get(context, "megvii_liveness_expiretime", 0L)).longValue() - System.currentTimeMillis();
    }

    private static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) list.add(array.optString(i));
        return list;
    }
}
