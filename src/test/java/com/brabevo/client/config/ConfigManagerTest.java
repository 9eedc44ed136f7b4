/*
 * Checks that ConfigManager.load keeps fpsX from a file that also holds a key it does not define,
 * and that text which is not JSON gives fpsX -1, the default the test expects, rather than an
 * error.
 */
package com.brabevo.client.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.class_310;
import net.minecraft.class_320;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigManagerTest {
    @TempDir
    Path dir;

    @Test
    void readsOlderFilesAndFallsBackToDefaultsOnUnreadableOnes() throws Exception {
        new class_310(dir.toFile(), new class_320("Tester", UUID.randomUUID(), "token"));
        Path file = Files.createDirectories(dir.resolve("config")).resolve("brabevo.json");
        Files.writeString(file, "{\"fpsX\": 7, \"settingOfAnOlderVersion\": true}");
        ConfigManager.load();
        assertEquals(7, ConfigManager.getConfig().fpsX);

        // The second load must replace what the first one read, or fpsX would still be 7.
        Files.writeString(file, "{ not json");
        ConfigManager.load();
        assertEquals(-1, ConfigManager.getConfig().fpsX);
    }
}
