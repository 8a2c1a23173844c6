// Stand-in for Fabric Loader's class transformation hook: a self-attached Java agent that hands the
// launcher an Instrumentation, so the mixins config is applied to classes as they load.
package net.fabricmc.loader.impl.launch;

import com.sun.tools.attach.VirtualMachine;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.instrument.Instrumentation;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

/**
 * Gets an Instrumentation by loading itself as an agent into this JVM, unlike Fabric Loader, whose
 * Knot class loader transforms classes.
 */
public final class Agent {
    private static volatile Instrumentation instrumentation;

    private Agent() {}

    public static void agentmain(String args, Instrumentation inst) {
        instrumentation = inst;
    }

    /** Attaches this JVM to itself (needs -Djdk.attach.allowAttachSelf=true) and returns the hook. */
    static synchronized Instrumentation install() throws Exception {
        if (instrumentation != null) {
            return instrumentation;
        }
        Path jar = Files.createTempFile("loader-agent", ".jar");
        jar.toFile().deleteOnExit();
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getMainAttributes().putValue("Agent-Class", Agent.class.getName());
        String entry = Agent.class.getName().replace('.', '/') + ".class";
        try (OutputStream out = Files.newOutputStream(jar);
             JarOutputStream jarOut = new JarOutputStream(out, manifest);
             InputStream in = Agent.class.getClassLoader().getResourceAsStream(entry)) {
            jarOut.putNextEntry(new JarEntry(entry));
            in.transferTo(jarOut);
            jarOut.closeEntry();
        }
        VirtualMachine vm = VirtualMachine.attach(String.valueOf(ProcessHandle.current().pid()));
        try {
            vm.loadAgent(jar.toString());
        } finally {
            vm.detach();
        }
        // agentmain sets the field inside loadAgent; null means it never ran.
        if (instrumentation == null) {
            throw new IOException("the loader agent did not start");
        }
        return instrumentation;
    }
}
