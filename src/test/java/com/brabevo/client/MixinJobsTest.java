/*
 * Shares one host process across all tests. Before any test, it writes a GUI config enabling five
 * features and a second config placing four HUD elements in a column at x 620, then sends join and
 * player commands. Each test sends commands and checks either the text reply or a 200 by 28 pixel
 * region at an element's y, taken from frames before and after an action. All tests talk to the
 * same process, so state left by one remains for the next.
 */
package com.brabevo.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The jobs that reach the game only through the mod's mixins, in the host with the mixins applied. */
class MixinJobsTest {
    @TempDir
    static Path dir;
    /**
     * Started once in start, closed in stop, and used by every test.
     */
    static HostRun host;

    @BeforeAll
    static void start() throws Exception {
        // Features enabled in an earlier run; the CPS, reach, combo and target elements placed apart.
        Files.writeString(dir.resolve("brabevo_gui_config.json"), "{\"Zoom\":{\"Enabled\":true},\"Freelook\":{\"Enabled\":true},"
            + "\"Fullbright\":{\"Enabled\":true},\"Infinite Chat\":{\"Enabled\":true},\"Shulker Preview\":{\"Enabled\":true}}");
        Files.createDirectories(dir.resolve("config"));
        // The elements sit 30 pixels apart from y 300 to 390, so each one fits its own 28-pixel
        // region without overlap.
        Files.writeString(dir.resolve("config/brabevo.json"),
            "{\"cpsX\":620,\"cpsY\":300,\"reachX\":620,\"reachY\":330,\"comboX\":620,\"comboY\":360,\"targetX\":620,\"targetY\":390}");
        host = HostRun.start(dir);
        host.send("join");
        // Bob is the name the attack test targets.
        host.send("player Bob 3");
    }

    @AfterAll
    static void stop() throws Exception {
        host.close();
    }

    /**
     * The x of 620 and the 200 by 28 size match the positions written in start.
     */
    private static int[] element(String frame, int y) {
        return HostRun.pixels(dir.resolve(frame), 620, y, 200, 28);
    }

    @Test
    void clicksRaiseCps() {
        host.send("frame cps0.png");
        // Three clicks between the frames; the test only checks that the region changed.
        for (int i = 0; i < 3; i++) host.send("click 10 10");
        host.send("frame cps1.png");
        assertFalse(Arrays.equals(element("cps0.png", 300), element("cps1.png", 300)));
    }

    @Test
    void attackShowsReachComboAndTarget() {
        host.send("frame attack0.png");
        host.send("attack Bob");
        host.send("attack Bob");
        host.send("frame attack1.png");
        // The reach, combo and target regions are checked one by one, and the message names the y
        // that failed.
        for (int y : new int[] {330, 360, 390}) {
            assertFalse(Arrays.equals(element("attack0.png", y), element("attack1.png", y)), "element at y " + y);
        }
    }

    @Test
    void zoomKeyNarrowsFov() throws Exception {
        host.send("keydown 67");
        host.send("fov");
        Thread.sleep(100);
        // The first fov reply is discarded. After 100 ms the second is parsed from its fifth
        // character, so "fov 42.5" gives 42.5, which must be below 60.
        String fov = host.send("fov");
        // The key is released before asserting, so a failure does not leave it held for later
        // tests.
        host.send("keyup 67");
        assertTrue(Double.parseDouble(fov.substring(4)) < 60, fov);
    }

    @Test
    void freelookTurnsCameraNotPlayer() {
        host.send("keydown 86");
        // Each key change is followed by tick, both before the readings and after the release.
        host.send("tick");
        String before = host.send("look 0 0");
        String after = host.send("look 100 40");
        host.send("keyup 86");
        host.send("tick");
        // "yaw Y pitch P view V camera CY CP": the player keeps its rotation, the camera turns.
        assertEquals(before.split(" camera ")[0], after.split(" camera ")[0]);
        assertTrue(after.contains("view third"), after);
        assertNotEquals(before.split(" camera ")[1], after.split(" camera ")[1]);
    }

    @Test
    void fullbrightLightmapIsWhite() {
        // The reply must report the darkest lightmap value as ffffffff.
        assertTrue(host.send("lightmap").contains("darkest ffffffff"));
    }

    @Test
    void infiniteChatKeepsMoreThan100() {
        // 120 lines go in, and messages, visible and history must all count 120.
        for (int i = 0; i < 120; i++) host.send("chat line " + i);
        assertTrue(host.send("chatsize").startsWith("messages 120 visible 120 history 120"));
    }

    @Test
    void shulkerTooltipPreview() {
        // The give command lists two item stacks after the box, which the tooltip must report as
        // "Contains 2 stacks".
        host.send("give 5 red_shulker_box 1 diamond 3 stone 64");
        String tooltip = host.send("tooltip 5");
        assertTrue(tooltip.contains("Contains 2 stacks"), tooltip);
        assertTrue(tooltip.contains("data ShulkerTooltipData drawn by ShulkerTooltipRenderer"), tooltip);
    }
}
