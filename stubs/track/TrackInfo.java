package track;

/** Stand-in for the Megvii lv5 SDK's tracking info (package prefix stripped in the tree). */
public class TrackInfo {
    public static String project;
    public static String sdkCallInfo;
}
