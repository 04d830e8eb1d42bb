package com.megvii.lv5.sdk.result;

/** Stand-in for the Megvii FaceID lv5 liveness-files answer: result code (1000 = read), liveness type and the files. */
public class LivenessFileResult {
    private int resultCode;
    private String livenessType;
    private LivenessFile[] livenessFiles;

    public LivenessFileResult() {
    }

    public LivenessFileResult(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() { return resultCode; }
    public void setResultCode(int resultCode) { this.resultCode = resultCode; }
    public String getLivenessType() { return livenessType; }
    public void setLivenessType(String livenessType) { this.livenessType = livenessType; }
    public LivenessFile[] getLivenessFiles() { return livenessFiles; }
    public void setLivenessFiles(LivenessFile[] livenessFiles) { this.livenessFiles = livenessFiles; }
}
