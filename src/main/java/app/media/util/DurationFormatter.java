/*
 * Turns a duration in milliseconds into a display string. Values above 1000 go through the shared
 * formatter, and smaller ones are built by hand from minutes and seconds.
 */
package app.media.util;

import java.text.SimpleDateFormat;

/*转换时间.*/
public class DurationFormatter {
    /**
     * Shared by every call. Passing a long to format is treated as milliseconds since the epoch.
     */
    public static SimpleDateFormat formatter = new SimpleDateFormat("");

    /**
     * 转换时间.
     */
    public static String formatDuration(long durationTime) {
        String durationTimeString = null;
        if (durationTime > 1000) {
            try {
                durationTimeString = formatter.format(durationTime);
            } catch (Exception e) {
                e.printStackTrace();
                // If formatting fails, the trace is printed and a zero time string is returned.
                durationTimeString = "0:00";
            }

        } else {
            // Here durationTime is at most 1000. For example, 800 ms gives minutes 0, remainder
            // 800 and roundSeconds 1, which the next lines pad with a leading zero.
            long minutes = durationTime / (1000 * 60);
            long seconds = durationTime % (1000 * 60);
            long roundSeconds = Math.round(seconds / 1000F);
            durationTimeString = "";
            durationTimeString += ((minutes < 10) ? "" : "") + minutes + "";
            durationTimeString += ((roundSeconds < 10) ? "0" : "") + roundSeconds;
        }
        return durationTimeString;
    }
}
