package base;

/** Stand-in for the Megvii lv5 SDK's manager base (package prefix stripped in the tree). */
public abstract class BaseManager {
}
