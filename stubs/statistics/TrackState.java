package statistics;

/** Stand-in for the Megvii lv5 SDK's tracking state (package prefix stripped in the tree). */
public class TrackState {
    public static String project;
    public static String lastEvent;
}
