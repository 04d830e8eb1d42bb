package tracker;

import org.json.JSONObject;

/** Stand-in for the Megvii lv5 SDK's event log (package prefix stripped in the tree): events kept in a text buffer that getSDKLog takes. */
public class TrackLogger {
    public static String logBuffer = "";

    public static synchronized void track(JSONObject event) {
        if (event != null) logBuffer = logBuffer + event + "\n";
    }
}
