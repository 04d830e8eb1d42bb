package com.megvii.lv5.sdk.manager;

/** Stand-in for the Megvii FaceID lv5 detect settings: biz token, API host, model file and the screen options the licence answer sets. */
public class MegLiveDetectConfig {
    private String bizToken;
    private String host;
    private String modelPath;
    private String language;
    private int verticalDetection;
    private boolean autoAdjustVolume;
    private int suggestVolume;
    private boolean showLogo;

    public String getBizToken() { return bizToken; }
    public void setBizToken(String bizToken) { this.bizToken = bizToken; }
    public String getHost() { return host; }
    public void setHost(String host) { this.host = host; }
    public String getModelPath() { return modelPath; }
    public void setModelPath(String modelPath) { this.modelPath = modelPath; }
    public String getLanguage() { return language; }
    public void setLanguage(String language) { this.language = language; }
    public int getVerticalDetection() { return verticalDetection; }
    public void setVerticalDetection(int verticalDetection) { this.verticalDetection = verticalDetection; }
    public boolean isAutoAdjustVolume() { return autoAdjustVolume; }
    public void setAutoAdjustVolume(boolean autoAdjustVolume) { this.autoAdjustVolume = autoAdjustVolume; }
    public int getSuggestVolume() { return suggestVolume; }
    public void setSuggestVolume(int suggestVolume) { this.suggestVolume = suggestVolume; }
    public boolean isShowLogo() { return showLogo; }
    public void setShowLogo(boolean showLogo) { this.showLogo = showLogo; }
}
