// Stand-in for Minecraft 1.20.1 (intermediary class_3300, ResourceManager): files of one resource type on the classpath; by default the client assets.
package net.minecraft;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.standin.DataPack;

public interface class_3300 {
    default Optional<class_3298> method_14486(class_2960 id) {
        return DataPack.classpath(class_3264.field_14188).method_14486(id);
    }

    /** Files whose path starts with {@code startingPath + "/"} and passes the filter, by id, sorted. */
    default Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> filter) {
        return DataPack.classpath(class_3264.field_14188).method_14488(startingPath, filter);
    }

    default InputStream open(class_2960 id) throws IOException {
        return method_14486(id).orElseThrow(() -> new FileNotFoundException(id.toString())).method_14482();
    }

    default BufferedReader openAsReader(class_2960 id) throws IOException {
        return method_14486(id).orElseThrow(() -> new FileNotFoundException(id.toString())).method_43039();
    }
}
