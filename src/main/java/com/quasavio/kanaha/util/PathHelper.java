package com.quasavio.kanaha.util;

/**
 * Helper routines for file system paths held as strings.
 */
public class PathHelper {

    private PathHelper() {
    }

    /**
     * Returns the path ending in a slash, so a file name can be appended to it. A path that
     * already ends in "/" or "\" is returned as it is.
     */
    public static String addEndSlash(String path) {
        if (path.endsWith("/") || path.endsWith("\\")) {
            return path;
        }
        return path + "/";
    }
}
