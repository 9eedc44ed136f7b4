package com.brabevo.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The host reaches the mod through fabric.mod.json, and the mod is then running. */
class ModStartTest {
    @Test
    void titleScreenIsBrabeVoWithoutVanillaLogo(@TempDir Path dir) throws Exception {
        try (HostRun host = HostRun.start(dir)) {
            assertEquals("com.brabevo.client.gui.BrabeVoTitleScreen", host.send("screen"));
            host.send("frame title.png");
            // The vanilla logo is drawn in white at the top centre, still lighter than the background under the screen's tint.
            for (int pixel : HostRun.pixels(dir.resolve("title.png"), 327, 30, 200, 32)) {
                assertTrue((pixel >> 8 & 0xFF) < 32, Integer.toHexString(pixel));
            }
        }
    }

    @Test
    void modRunsWithElementsKeysAndFeatures(@TempDir Path dir) throws Exception {
        try (HostRun host = HostRun.start(dir)) {
            host.send("join");
            host.send("frame hud.png");
            // Below the horizon the host draws plain ground: everything else there is HUD.
            long drawn = Arrays.stream(HostRun.pixels(dir.resolve("hud.png"), 0, 240, 854, 240)).filter(p -> p != 0xFF5D8C3A).count();
            assertTrue(drawn > 1000, "HUD pixels: " + drawn);
            // KeybindManager's Right Shift opens the HUD options.
            host.send("key 344");
            host.send("tick");
            assertEquals("com.brabevo.client.gui.ModMenuScreen", host.send("screen"));
        }
    }
}
