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
    void savesLoadsAndFallsBackToDefaults() throws Exception {
        new class_310(dir.toFile(), new class_320("Tester", UUID.randomUUID(), "token"));
        ConfigManager.load();
        assertEquals(-1, ConfigManager.getConfig().fpsX);

        HudConfig cfg = ConfigManager.getConfig();
        cfg.fpsX = 42;
        cfg.uiScale = 1.5f;
        cfg.armorLegsTextSide = "LEFT";
        ConfigManager.save();
        ConfigManager.setConfig(new HudConfig());
        ConfigManager.load();
        assertEquals(42, ConfigManager.getConfig().fpsX);
        assertEquals(1.5f, ConfigManager.getConfig().uiScale);
        assertEquals("LEFT", ConfigManager.getConfig().armorLegsTextSide);

        Path file = dir.resolve("config/brabevo.json");
        Files.writeString(file, "{\"fpsX\": 7, \"settingOfAnOlderVersion\": true}");
        ConfigManager.load();
        assertEquals(7, ConfigManager.getConfig().fpsX);

        Files.writeString(file, "{ not json");
        ConfigManager.load();
        assertEquals(-1, ConfigManager.getConfig().fpsX);
        assertEquals(1.0f, ConfigManager.getConfig().uiScale);
    }
}
