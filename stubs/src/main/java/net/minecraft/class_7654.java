// Stand-in for Minecraft 1.20.1 (intermediary class_7654, ResourceFinder): the files of a directory with one extension.
package net.minecraft;

import java.util.Map;

public class class_7654 {
    private final String directory;
    private final String extension;

    private class_7654(String directory, String extension) {
        this.directory = directory;
        this.extension = extension;
    }

    public static class_7654 method_45114(String directory) { return new class_7654(directory, ".json"); }

    /** Files as {@code <ns>:<directory>/<path><extension>}. */
    public Map<class_2960, class_3298> method_45113(class_3300 manager) {
        return manager.method_14488(directory, id -> id.method_12832().endsWith(extension));
    }

    /** {@code <ns>:<directory>/<path><extension>} to {@code <ns>:<path>}. */
    public class_2960 method_45115(class_2960 file) {
        String path = file.method_12832();
        return new class_2960(file.method_12836(), path.substring(directory.length() + 1, path.length() - extension.length()));
    }
}
