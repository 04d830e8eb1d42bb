package com.megvii.safe.lv5;

/** Stand-in for the Megvii device-risk protector (native in the vendor SDK): it offers no checks, so callers find none by reflection. */
public class CommonProtectorManager {
    private CommonProtectorManager() {
    }
}
