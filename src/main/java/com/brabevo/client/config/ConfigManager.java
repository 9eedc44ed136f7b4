/*
 * Keeps the one live HudConfig in a static field and moves it to and from a JSON file in the
 * loader's config directory, using one Jackson mapper that ProfileManager shares. load and
 * setConfig replace the object as a whole, so code that kept the old one sees stale settings until
 * it calls getConfig again. Read and write errors are printed, never thrown.
 */
package com.brabevo.client.config;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Holds the HudConfig and keeps it in config/brabevo.json.
 */
public final class ConfigManager {
    /** Also reads and writes the profiles (ProfileManager): each is a whole HudConfig. */
    static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .enable(SerializationFeature.INDENT_OUTPUT);

    /**
     * Starts as defaults, so getConfig never gives null even before load runs.
     */
    private static HudConfig config = new HudConfig();

    private ConfigManager() {
    }

    public static HudConfig getConfig() {
        return config;
    }

    public static void setConfig(HudConfig newConfig) {
        config = newConfig;
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("brabevo.json");
    }

    /** Reads the file; a missing or unreadable file gives the defaults. */
    public static void load() {
        Path file = file();
        try {
            config = Files.exists(file) ? MAPPER.readValue(file.toFile(), HudConfig.class) : new HudConfig();
        } catch (IOException e) {
            System.err.println("[BrabeVo] Could not read " + file + ", using defaults: " + e.getMessage());
            config = new HudConfig();
        }
        // A file holding only JSON null reads as null without an exception; this keeps config from
        // being null.
        if (config == null) config = new HudConfig();
    }

    public static void save() {
        Path file = file();
        try {
            // Creating the directory first lets a save succeed on a first run with no config
            // folder yet.
            Files.createDirectories(file.getParent());
            MAPPER.writeValue(file.toFile(), config);
        } catch (IOException e) {
            System.err.println("[BrabeVo] Could not save " + file + ": " + e.getMessage());
        }
    }
}
