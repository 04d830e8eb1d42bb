package com.ypx.imagepicker.bean.selectconfig;

import java.io.Serializable;

/** Stand-in for YImagePicker's crop settings: aspect ratio, circle mask, and whether the result goes to DCIM. */
public class CropConfig implements Serializable {
    private int cropRatioX = 1;
    private int cropRatioY = 1;
    private boolean circle;
    private boolean saveInDCIM;

    public void setCropRatio(int x, int y) { cropRatioX = x; cropRatioY = y; }
    public void setCircle(boolean circle) { this.circle = circle; }
    public void saveInDCIM(boolean saveInDCIM) { this.saveInDCIM = saveInDCIM; }
    public int getCropRatioX() { return cropRatioX; }
    public int getCropRatioY() { return cropRatioY; }
    public boolean isCircle() { return circle; }
    public boolean isSaveInDCIM() { return saveInDCIM; }
}
