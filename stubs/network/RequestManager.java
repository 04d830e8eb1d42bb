package network;

/** Stand-in for the Megvii lv5 SDK's request manager (package prefix stripped in the tree). */
public class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();

    public static RequestManager getInstance() {
        return INSTANCE;
    }
}
