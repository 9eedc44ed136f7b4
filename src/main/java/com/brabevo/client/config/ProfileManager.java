package com.brabevo.client.config;

import com.brabevo.client.framework.HudManager;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Named HUD layouts: each profile is a whole HudConfig in config/brabevo/profiles/NAME.json, and
 * the name of the last one applied is kept in active.txt beside them. Failures answer false.
 */
public final class ProfileManager {
    private static final ObjectMapper MAPPER = ConfigManager.MAPPER;
    private static final String EXTENSION = ".json";

    private ProfileManager() {
    }

    private static Path dir() {
        return FabricLoader.getInstance().getConfigDir().resolve("brabevo").resolve("profiles");
    }

    private static Path file(String name) {
        return dir().resolve(name + EXTENSION);
    }

    private static Path activeFile() {
        return dir().resolve("active.txt");
    }

    public static List<String> listProfiles() {
        if (!Files.isDirectory(dir())) return List.of();
        try (Stream<Path> files = Files.list(dir())) {
            return files.map(path -> path.getFileName().toString())
                    .filter(fileName -> fileName.endsWith(EXTENSION))
                    .map(fileName -> fileName.substring(0, fileName.length() - EXTENSION.length()))
                    .sorted(String.CASE_INSENSITIVE_ORDER)
                    .toList();
        } catch (IOException e) {
            return List.of();
        }
    }

    /** The profile applied last, or null when none is (or it has been deleted). */
    public static String getActiveProfileName() {
        try {
            String name = Files.readString(activeFile(), StandardCharsets.UTF_8).trim();
            return Files.exists(file(name)) ? name : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean saveCurrentAsProfile(String name) {
        return write(name, ConfigManager.getConfig());
    }

    /** Makes the profile the current config: every HUD element re-reads it, and it is saved. */
    public static boolean applyProfile(String name) {
        try {
            HudConfig profile = MAPPER.readValue(file(name).toFile(), HudConfig.class);
            if (profile == null) return false;
            // The share server is this machine's setting, not part of a layout.
            profile.profileShareUrl = ConfigManager.getConfig().profileShareUrl;
            ConfigManager.setConfig(profile);
            HudManager.getInstance().reloadFromConfig();
            ConfigManager.save();
            Files.writeString(activeFile(), name, StandardCharsets.UTF_8);
            return true;
        } catch (Exception e) {
            System.err.println("[BrabeVo] Could not apply profile " + name + ": " + e.getMessage());
            return false;
        }
    }

    public static boolean deleteProfile(String name) {
        try {
            if (name.equals(getActiveProfileName())) Files.deleteIfExists(activeFile());
            return Files.deleteIfExists(file(name));
        } catch (Exception e) {
            return false;
        }
    }

    /** Saves a shared profile's JSON under the given name, if it reads as a HudConfig. */
    public static boolean importProfileFromJson(String json, String name) {
        try {
            HudConfig profile = MAPPER.readValue(json, HudConfig.class);
            return profile != null && write(name, profile);
        } catch (Exception e) {
            return false;
        }
    }

    /** What ProfileShareService uploads: the active profile, or the current layout when none is active. */
    static String activeProfileJson() throws IOException {
        String active = getActiveProfileName();
        return active != null
                ? Files.readString(file(active), StandardCharsets.UTF_8)
                : MAPPER.writeValueAsString(ConfigManager.getConfig());
    }

    private static boolean write(String name, HudConfig config) {
        try {
            Files.createDirectories(dir());
            MAPPER.writeValue(file(name).toFile(), config);
            return true;
        } catch (Exception e) {
            System.err.println("[BrabeVo] Could not save profile " + name + ": " + e.getMessage());
            return false;
        }
    }
}
