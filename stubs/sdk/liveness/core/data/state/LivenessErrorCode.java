package sdk.liveness.core.data.state;

/** Stand-in for the Megvii lv5 SDK's detection states (package prefix stripped in the tree). */
public enum LivenessErrorCode {
    LIVENESS_FINISH
}
