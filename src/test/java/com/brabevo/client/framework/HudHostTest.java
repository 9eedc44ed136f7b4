/*
 * Drives the HUD screens in the host (HostRun) on a temp directory and checks the JSON config they
 * write. The first test edits through the editor, the mod menu list, an element's settings screen
 * and key bindings. It then starts a second run on the same directory to check that saving again
 * keeps what was loaded. The other tests check colour and background settings for two elements,
 * and where the editor's settings icon sits when hudScale is 1.5.
 */
package com.brabevo.client.framework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brabevo.client.HostRun;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The HUD options, settings and editor screens and the toggle keys, then a restart. */
class HudHostTest {
    /**
     * The flat colour the host paints over the lower half of a frame in a world; any other colour
     * there means something is drawn over the ground.
     */
    private static final int GROUND = 0xFF5D8C3A;

    @TempDir
    Path dir;

    @Test
    void screensAndKeysChangeTheHudAndItSurvivesARestart() throws Exception {
        try (HostRun host = HostRun.start(dir)) {
            host.send("join");
            host.send("open com.brabevo.client.gui.HudEditorScreen");
            host.send("frame a.png");           // a frame lays the elements out
            host.send("drag 160 10 403 302");    // RAM HUD from (150, 5)
            host.send("frame b.png");           // and finds the one under the mouse
            // Three notches up over the moved RAM HUD raise its scale from 1.0 to 1.3, as ramScale
            // shows below.
            host.send("scroll 405 305 3");
            host.send("key 256");
            host.send("modmenu");
            host.send("frame m.png");           // the title stays over the background
            assertTrue(IntStream.of(HostRun.pixels(dir.resolve("m.png"), 380, 8, 95, 16)).anyMatch(p -> p == 0xFFFFFFFF));
            host.send("click 461 193");          // FPS HUD: ON -> OFF
            host.send("click 536 49");           // Armor HUD: Configure...
            assertTrue(host.send("screen").endsWith("ElementSettingsScreen"));
            host.send("click 427 64");           // Orientation -> HORIZONTAL
            host.send("click 427 459");          // Back
            host.send("scroll 300 200 -20");
            host.send("click 340 430");          // Global HUD slider
            host.send("key 256");
            // GLFW key 84 is T: once it is bound to toggle_time, a press and a tick hide the time
            // HUD, as timeVisible shows after the second run.
            host.send("bind toggle_time 84");
            host.send("key 84");
            host.send("tick");
        }
        try (HostRun host = HostRun.start(dir)) {
            host.send("join");
            host.send("frame c.png");
            host.send("bind toggle_tps 89");
            host.send("key 89");                 // saves what was loaded, plus TPS off
            host.send("tick");
        }
        JsonNode cfg = new ObjectMapper().readTree(dir.resolve("config/brabevo.json").toFile());
        assertFalse(cfg.get("fpsVisible").asBoolean());
        assertEquals("HORIZONTAL", cfg.get("orientation").asText());
        assertTrue(cfg.get("hudScale").asDouble() > 1.3);
        assertEquals(395, cfg.get("ramX").asInt());  // 393, 297 snapped to the 5-pixel grid
        assertEquals(295, cfg.get("ramY").asInt());
        assertEquals(1.3, cfg.get("ramScale").asDouble(), 1e-4);
        assertFalse(cfg.get("timeVisible").asBoolean());
        assertFalse(cfg.get("tpsVisible").asBoolean());
        // (400, 300) lies inside the RAM HUD's new place at (395, 295); a colour other than ground
        // there shows the second run drew the element where the first run left it.
        assertNotEquals(GROUND, ImageIO.read(dir.resolve("c.png").toFile()).getRGB(400, 300));
    }

    @Test
    void settingsScreenStoresColoursAndBackgroundOfAnyElement() throws Exception {
        try (HostRun host = HostRun.start(dir)) {
            host.send("join");
            host.send("modmenu");
            host.send("click 536 385");          // TPS HUD: Configure...
            host.send("click 400 84");           // background R
            host.send("click 427 50");           // Show Background -> OFF
            host.send("click 427 459");          // Back
            host.send("click 536 145");          // Inventory HUD: Configure...
            host.send("click 400 84");
        }
        JsonNode cfg = new ObjectMapper().readTree(dir.resolve("config/brabevo.json").toFile());
        assertFalse(cfg.get("tpsShowBackground").asBoolean());
        // Bits 16 to 23 hold the red byte; the same R control must make it nonzero for both TPS
        // HUD and Inventory HUD.
        assertTrue((cfg.get("tpsBgColor").asInt() >> 16 & 0xFF) > 0);
        assertTrue((cfg.get("invBgColor").asInt() >> 16 & 0xFF) > 0);
    }

    @Test
    void editorSettingsIconSitsOnTheElementAtAnyGlobalScale() throws Exception {
        // Written before the host starts, so the run begins with a global HUD scale of 1.5.
        Files.writeString(Files.createDirectories(dir.resolve("config")).resolve("brabevo.json"), "{\"hudScale\": 1.5}");
        try (HostRun host = HostRun.start(dir)) {
            host.send("join");
            host.send("open com.brabevo.client.gui.HudEditorScreen");
            host.send("scroll 40 190 0");        // over TPS HUD at (5, 180), 78 wide
            host.send("frame a.png");
            host.send("click 76 187");           // its settings icon
            assertEquals("com.brabevo.client.gui.ElementSettingsScreen", host.send("screen"));
        }
    }
}
