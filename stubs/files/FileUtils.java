package files;

import java.io.File;

/** Stand-in for the file helper of an outside utility library: only the check VideoMetadataReader calls. */
public final class FileUtils {
    private FileUtils() {
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }
}
