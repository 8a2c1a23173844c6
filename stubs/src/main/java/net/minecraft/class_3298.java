// Stand-in for Minecraft 1.20.1 (intermediary class_3298, Resource): one file of a pack.
package net.minecraft;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class class_3298 {
    private final Path path;

    /**
     * Minecraft builds a Resource from a pack and a stream supplier; this stub takes a file path.
     */
    public class_3298(Path path) { this.path = path; }

    public InputStream method_14482() throws IOException { return Files.newInputStream(path); }

    public BufferedReader method_43039() throws IOException { return Files.newBufferedReader(path, StandardCharsets.UTF_8); }

    @Override public String toString() { return path.toUri().toString(); }
}
