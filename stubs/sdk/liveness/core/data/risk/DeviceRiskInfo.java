package sdk.liveness.core.data.risk;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Megvii lv5 SDK's device-risk findings (package prefix stripped in the tree): files, apps, properties and commands. */
public class DeviceRiskInfo {
    /** The system properties read directly (name as in the config, e.g. RO_DEBUGGABLE = ro.debuggable); others are custom. */
    public static final String[] SYSTEM_PROPERTIES = {"RO_DEBUGGABLE", "RO_SECURE", "RO_BUILD_TAGS", "RO_BUILD_TYPE"};

    public List<FileItem> files = new ArrayList<>();
    public List<String> appList = new ArrayList<>();
    public List<PropertyItem> properties = new ArrayList<>();
    public List<ExecItem> execs = new ArrayList<>();

    public static class FileItem {
        public String type;
        public String path;
        public List<String> fileNames = new ArrayList<>();
    }

    public static class PropertyItem {
        public String name;
        public List<String> values = new ArrayList<>();
    }

    public static class ExecItem {
        public String command;
        public List<String> results = new ArrayList<>();
    }
}
