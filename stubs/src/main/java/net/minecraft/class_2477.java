// Stand-in for Minecraft 1.20.1 (intermediary class_2477, Language): the translations of every
// assets/<ns>/lang/en_us.json on the classpath, loaded on first use.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class class_2477 {
    private static class_2477 instance;
    private final Map<String, String> translations = load();

    public static class_2477 method_10517() {
        if (instance == null) {
            instance = new class_2477();
        }
        return instance;
    }

    /** The translation, or the key itself. */
    public String method_4679(String key) {
        return translations.getOrDefault(key, key);
    }

    public boolean method_4678(String key) {
        return translations.containsKey(key);
    }

    /**
     * Merges the en_us.json of every namespace found under assets on the classpath, so a later
     * file replaces an earlier one's keys; Minecraft's default language loads only the game's own
     * en_us.json.
     */
    private static Map<String, String> load() {
        Map<String, String> map = new HashMap<>();
        try {
            Enumeration<URL> roots = class_2477.class.getClassLoader().getResources("assets");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if (root.getProtocol().equals("file")) {
                    try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(Path.of(root.toURI()))) {
                        for (Path ns : namespaces) {
                            Path file = ns.resolve("lang/en_us.json");
                            if (Files.isRegularFile(file)) try (InputStream in = Files.newInputStream(file)) { read(in, map); }
                        }
                    }
                } else if (root.getProtocol().equals("jar")) {
                    JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                    for (JarEntry entry : jar.stream().toList())
                        if (entry.getName().matches("assets/[^/]+/lang/en_us\\.json"))
                            try (InputStream in = jar.getInputStream(entry)) { read(in, map); }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not load translations", e);
        }
        return map;
    }

    private static void read(InputStream in, Map<String, String> map) throws java.io.IOException {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet())
                map.put(e.getKey(), e.getValue().getAsString());
        }
    }
}
