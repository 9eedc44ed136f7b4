package org.fenbetia.config;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brabevo.client.feature.InfiniteChatFeature;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.fenbetia.mod.ModManager;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigManagerTest {
    @TempDir
    Path dir;

    @AfterEach
    void reset() {
        Config.config = null;
        ModManager.MODS.clear();
    }

    @Test
    void anEnabledModIsStillEnabledAfterARestart() {
        File file = dir.resolve("gui.json").toFile();
        Config.config = new ConfigManager(file, "Test");
        InfiniteChatFeature chat = new InfiniteChatFeature();
        ModManager.MODS.add(chat);
        chat.onEnabled(true);

        Config.config = new ConfigManager(file, "Test");
        assertTrue(new InfiniteChatFeature().isEnabled());
    }

    @Test
    void anUnreadableFileGivesTheDefaults() throws Exception {
        File file = dir.resolve("gui.json").toFile();
        Files.writeString(file.toPath(), "{ not json");
        Config.config = new ConfigManager(file, "Test");
        assertFalse(new InfiniteChatFeature().isEnabled());
    }
}
