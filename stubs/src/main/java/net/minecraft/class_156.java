// Stand-in for Minecraft's Util (class_156) and its OperatingSystem (class_158), which opens files
// and folders with the system's own opener.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Path;
import java.util.Locale;

public final class class_156 {
    private static final class_158 OPERATING_SYSTEM = new class_158();

    private class_156() {
    }

    public static class_158 method_668() {
        return OPERATING_SYSTEM;
    }

    public static final class class_158 {
        public void method_60932(Path path) {
            open(path.toUri());
        }

        public void method_672(File file) {
            open(file.toURI());
        }

        private void open(URI uri) {
            String os = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
            String[] command = os.contains("win") ? new String[] {"rundll32", "url.dll,FileProtocolHandler", uri.toString()}
                    : os.contains("mac") ? new String[] {"open", uri.toString()}
                    : new String[] {"xdg-open", uri.toString()};
            try {
                new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            } catch (IOException e) {
                // Failures go to standard error here; the game logs them instead.
                System.err.println("Couldn't open location '" + uri + "': " + e.getMessage());
            }
        }
    }
}
