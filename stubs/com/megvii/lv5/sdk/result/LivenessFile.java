package com.megvii.lv5.sdk.result;

/** Stand-in for the Megvii FaceID lv5 liveness file: a saved image or video of a detection. */
public class LivenessFile {
    private final String filePath;
    private final String fileType;
    private final String actionType;

    public LivenessFile(String filePath, String fileType, String actionType) {
        this.filePath = filePath;
        this.fileType = fileType;
        this.actionType = actionType;
    }

    public String getFilePath() { return filePath; }
    public String getFileType() { return fileType; }
    public String getActionType() { return actionType; }
}
