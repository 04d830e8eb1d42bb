/*
 * Lazily creates one shared loader whose protectorClass points at CommonProtectorManager.
 * LicenseConfigCallback calls static check methods on that class by reflection, and treats a null
 * protectorClass as every check failing.
 */
package liveness.auth;

import com.megvii.safe.lv5.CommonProtectorManager;

import java.lang.reflect.AccessibleObject;

/**
 * Holds the protector class whose static check methods are called by reflection.
 */
public class ProtectorLoader {
    public static ProtectorLoader instance;
    public Class<?> protectorClass = null;

    /**
     * Synchronized so the background risk thread and other callers always share one instance.
     */
    public static synchronized ProtectorLoader getInstance() {
        if (instance == null) {
            instance = new ProtectorLoader();
        }
        return instance;
    }

    public ProtectorLoader() {
        try {
            // Never true; keeps the checked exception reachable for the catch below
            if (0 != 0) {
                throw new ClassNotFoundException();
            }
            this.protectorClass = CommonProtectorManager.class;
            // Opens the declared constructors to access; the checks themselves are static and are
            // invoked with a null target.
            AccessibleObject.setAccessible(CommonProtectorManager.class.getDeclaredConstructors(), true);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
