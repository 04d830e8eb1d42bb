/*
 * Switches an activity's status bar icons between dark and light. setStatusBarIconsDark picks one
 * of four paths: a reflected window extra flag when isMIUI() holds, a reflected layout-params
 * field when isFlyme() holds, and otherwise setLightSystemUi. setLightSystemUi sets or clears the
 * light status bar flag on the decor view. isMIUI() is checked first, so a device matching both
 * checks takes the first path. Reflection failures are swallowed and leave the bar as it was.
 */
package app.media.util;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {
    /**
     * 设置系统UI，包括状态栏图标、文字颜色
     *
     * @param light    true深色图标，false浅色图标
     */
    public static void setLightSystemUi(Activity activity, boolean light) {
        View view = activity.getWindow().getDecorView();
        if (light) {
            // The light flag is applied only when this model check passes; otherwise visibility is
            // left untouched.
            if (TextUtils.isEmpty(Build.MODEL) || !Build.MODEL.startsWith("")) {
                // setSystemUiVisibility replaces the whole flag set, so any other visibility flags
                // on the decor view are cleared.
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);// 让状态栏图标颜色深色
            }
        } else {
            // Zero clears every system UI visibility flag, not only the light status bar one.
            view.setSystemUiVisibility(0);// 让状态栏图标颜色变白色
        }
    }

    /**
     * 设置状态栏图标颜色
     */
    public static void setStatusBarIconsDark(Activity activity, boolean dark) {
        // Type codes are 1 for isMIUI, 2 for isFlyme, 3 for API 23 or later and 4 otherwise. The
        // initial 4 is overwritten on every branch.
        int type = 4;
        if (isMIUI()) {
            type = 1;
        } else {
            if (isFlyme()) {
                type = 2;
            } else {
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    type = 3;
                } else {
                    type = 4;
                }
            }

        }

        switch (type) {
            case 1: // 小米
                Class<? extends Window> clazz = activity.getWindow().getClass();
                try {
                    int darkModeFlag = 0;
                    Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    // The field is static, so the argument passed to getInt is ignored.
                    darkModeFlag = field.getInt(layoutParams);
                    Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                    // setExtraFlags takes a value and a mask. The mask is the dark-mode bit, so
                    // dark sets it and light clears it while other extra flags stay as they are.
                    extraFlagField.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
            case 2: // 魅族
                try {
                    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                    Field darkField = WindowManager.LayoutParams.class
                            .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                    Field meizuFlags = WindowManager.LayoutParams.class
                            .getDeclaredField("");
                    darkField.setAccessible(true);
                    meizuFlags.setAccessible(true);
                    // The dark bit is a static constant read with null, while the flags value is
                    // read from this window's own params.
                    int bit = darkField.getInt(null);
                    int value = meizuFlags.getInt(lp);
                    // Only that bit is set or cleared, and the other bits are kept.
                    if (dark) {
                        value |= bit;
                    } else {
                        value &= ~bit;
                    }
                    meizuFlags.setInt(lp, value);
                    // The changed params take effect only once written back to the window.
                    activity.getWindow().setAttributes(lp);
                } catch (Exception e) {
                }
                // Unlike case 1, a reflection failure here is not even printed.
                break;
            case 3: // android6.0
                // Cases 3 and default both go through the same method.
                setLightSystemUi(activity, dark);
                break;
            default: // 其他
                setLightSystemUi(activity, dark);
                break;
        }
    }

    /**
     * 判断是否Flyme ROM
     */
    private static boolean isFlyme() {
        // 获取魅族系统操作版本标识
        String displayId = Build.DISPLAY;
        // Needs a non-empty display id containing the marker text, then returns true on the first
        // space-separated word that matches the pattern.
        if (!TextUtils.isEmpty(displayId)) {
            if (displayId.contains("Flyme")) {
                String[] displayIdArray = displayId.split(" ");
                for (String temp : displayIdArray) {
                    if (temp.matches("")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 判断是否MIUI ROM
     */
    private static boolean isMIUI() {
        String propName = "ro.miui.ui.version.code";
        String line;
        BufferedReader input = null;
        try {
            // Runs getprop as a child process and reads its first output line. The line is empty
            // or null when the property is absent.
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            // The finally block closes the reader again, which has no effect on a BufferedReader
            // that is already closed.
            input.close();
        } catch (IOException ex) {
            // Failing to run getprop counts as no match.
            return false;
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
            }
        }
        boolean isMiui = false;
        try {
            if (!TextUtils.isEmpty(line)) {
                // For example, "6" parses to 6 and returns true, and "3" returns false.
                // Non-numeric text throws, the exception is swallowed, and the result stays false.
                int ver = Integer.parseInt(line);
                if (ver >= 4) {
                    isMiui = true;
                }
            }
        } catch (Exception e) {
        }
        return isMiui;
    }
}
