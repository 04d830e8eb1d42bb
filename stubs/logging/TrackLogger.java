package logging;

/** Stand-in for the Megvii lv5 SDK's event report (package prefix stripped in the tree): adds the event to the SDK's log. */
public class TrackLogger {
    public static void report(org.json.JSONObject event) {
        tracker.TrackLogger.track(event);
    }
}
