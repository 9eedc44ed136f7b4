package com.brabevo.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.awt.Color;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** In the stand-in host (854x480): the mods screen, its Sidebar and the key that opens it. */
class ModsScreenTest {
    private static void openMods(HostRun host) {
        host.send("key 345"); // Right Control
        host.send("tick");
        assertEquals("com.brabevo.client.provider.wrapper.SaturnScreenWrapper", host.send("screen"));
    }

    /** Scrolls the mod list to its end and flips the toggle of feature index (0 Zoom .. 8 Screenshot Manager). */
    private static void toggleFeature(HostRun host, int index) {
        host.send("scroll 300 300 -100");
        host.send("click 432 " + (197 + 46 * (index - 4)));
    }

    /** The Sidebar's CLOSE entry; Sidebar entries are centred at x 142, y 168 + 48 * index. */
    private static void close(HostRun host) {
        host.send("click 142 312");
    }

    /** The index of the Sidebar entry drawn in the accent colour. */
    private static int highlighted(HostRun host, Path dir) {
        host.send("frame side.png");
        int[] column = HostRun.pixels(dir.resolve("side.png"), 142, 152, 1, 145);
        for (int i = 0; i < 4; i++) {
            if (column[48 * i] == 0xFF5865F2) return i;
        }
        return -1;
    }

    private static String walk(HostRun host) {
        host.send("keydown 87");
        host.send("tick");
        return host.send("sprinting");
    }

    @Test
    void rightControlOpensModsAndSidebarMovesBetweenScreensAndCloses(@TempDir Path dir) throws Exception {
        try (HostRun host = HostRun.start(dir)) {
            host.send("join");
            openMods(host);
            assertEquals(0, highlighted(host, dir));
            for (int index : new int[] {1, 2, 0}) {
                host.send("click 142 " + (168 + 48 * index));
                assertEquals(index, highlighted(host, dir));
            }
            close(host);
            assertEquals("none", host.send("screen"));
        }
    }

    @Test
    void autoSprintEnabledThereSprintsAndStaysEnabledAfterRestart(@TempDir Path dir) throws Exception {
        try (HostRun host = HostRun.start(dir)) {
            host.send("join");
            assertEquals("sprinting false", walk(host));
            host.send("keyup 87");
            openMods(host);
            toggleFeature(host, 4);
            close(host);
            assertEquals("sprinting true", walk(host));
        }
        try (HostRun host = HostRun.start(dir)) {
            host.send("join");
            assertEquals("sprinting true", walk(host));
        }
    }

    @Test
    void screenshotManagerEnabledThereOpensOnF8AndCopiesNewestPath(@TempDir Path dir) throws Exception {
        Path shots = Files.createDirectories(dir.resolve("screenshots"));
        for (int i = 0; i < 7; i++) {
            Files.setLastModifiedTime(Files.writeString(shots.resolve(i + ".png"), "a"), FileTime.fromMillis(1_000_000L + i));
        }
        Path newest = Files.writeString(shots.resolve("new.png"), "b");
        try (HostRun host = HostRun.start(dir)) {
            host.send("join");
            openMods(host);
            toggleFeature(host, 8);
            close(host);
            host.send("key 297"); // F8
            host.send("tick");
            assertEquals(2, highlighted(host, dir));
            // Seven rows fit above the buttons: between them lies the panel, as below them.
            int[] gap = HostRun.pixels(dir.resolve("side.png"), 410, 360, 1, 35);
            assertEquals(gap[34], gap[0]);
            host.send("click 522 365"); // COPY LATEST PATH
            assertEquals(newest.toAbsolutePath().toString(), host.send("clipboard"));
        }
    }

    @Test
    void elementColourScaleAndTextSideSetThereReachTheHud(@TempDir Path dir) throws Exception {
        try (HostRun host = HostRun.start(dir)) {
            host.send("join");
            openMods(host);
            // Armor HUD is shown first: open its Text Color picker, pick saturation 0.5, brightness 0.75.
            host.send("click 515 239");
            host.send("click 584 265");
            host.send("click 290 193"); // Armor Chestplate HUD
            host.send("click 558 165"); // Scale 2.0x
            host.send("click 625 206"); // Text Side RIGHT -> LEFT
        }
        JsonNode config = new ObjectMapper().readTree(dir.resolve("config/brabevo.json").toFile());
        assertEquals(Color.HSBtoRGB(0f, 0.5f, 0.75f), config.get("armorTextColor").intValue());
        assertEquals(2.0, config.get("armorChestScale").doubleValue());
        assertEquals("LEFT", config.get("armorChestTextSide").asText());
    }

    @Test
    void textSideNoneDrawsNoDurabilityNumber(@TempDir Path dir) throws Exception {
        try (HostRun host = HostRun.start(dir)) {
            host.send("join");
            host.send("armor chest 528 100");
            openMods(host);
            host.send("click 432 146"); // Armor HUD off: it draws over the Chestplate piece at (5, 23)
            host.send("click 290 193"); // Armor Chestplate HUD
            host.send("click 625 206"); // Text Side RIGHT -> LEFT
            host.send("click 625 206"); // -> NONE
            close(host);
            host.send("frame hud.png");
            // Beside the icon, the sky alone: the number would be drawn in green to red, without blue.
            for (int pixel : HostRun.pixels(dir.resolve("hud.png"), 21, 23, 30, 16)) {
                assertTrue((pixel & 0xFF) > 100, Integer.toHexString(pixel));
            }
        }
    }

    @Test
    void settingsPanelShowsTheElementAsItIsNow(@TempDir Path dir) throws Exception {
        try (HostRun host = HostRun.start(dir)) {
            host.send("join");
            host.send("open com.brabevo.client.gui.HudEditorScreen");
            host.send("scroll 80 60 0");
            host.send("frame a.png");   // lays out the elements, the mouse over Armor HUD
            host.send("scroll 80 60 3"); // its scale 1.0 -> 1.3
            host.send("key 256");
            openMods(host);
            host.send("click 505 125"); // Armor HUD: Show Background -> off
        }
        JsonNode config = new ObjectMapper().readTree(dir.resolve("config/brabevo.json").toFile());
        assertEquals(1.3, config.get("armorScale").doubleValue(), 1e-4);
        assertFalse(config.get("armorShowBackground").booleanValue());
    }
}
