/*
 * Checks that a gui.json holding text that is not JSON leaves features at their defaults, seen as
 * InfiniteChatFeature reporting disabled; Config.config is static, so it is cleared after each
 * test.
 */
package org.fenbetia.config;

import static org.junit.jupiter.api.Assertions.assertFalse;

import com.brabevo.client.feature.InfiniteChatFeature;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigManagerTest {
    @TempDir
    Path dir;

    @AfterEach
    void reset() {
        Config.config = null;
    }

    @Test
    void anUnreadableFileGivesTheDefaults() throws Exception {
        File file = dir.resolve("gui.json").toFile();
        Files.writeString(file.toPath(), "{ not json");
        Config.config = new ConfigManager(file, "Test");
        assertFalse(new InfiniteChatFeature().isEnabled());
    }
}
