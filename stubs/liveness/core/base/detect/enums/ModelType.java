package liveness.core.base.detect.enums;

/** Stand-in for the Megvii lv5 SDK's model kinds (package prefix stripped in the tree). */
public enum ModelType {
    RECT, LMK, ACTION
}
