/*
 * Runs the host twice in the same temporary directory, first with no GUI config file and then with
 * one enabling No Fog and Toggle Scoreboard. Each run records the fog reply and frames taken
 * before and after a scoreboard appears. The two tests compare the runs: the fog reply and the
 * sidebar region must change between them as the features switch on.
 */
package com.brabevo.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** No Fog and Toggle Scoreboard through their mixins: a run with both off, then one with both on. */
class FogScoreboardTest {
    @TempDir
    static Path dir;
    /**
     * Both arrays are indexed by run, 0 off and 1 on, and each sidebar entry holds the before and
     * after pixel regions.
     */
    static final String[] fog = new String[2];
    static final int[][][] sidebar = new int[2][][];

    @BeforeAll
    static void run() throws Exception {
        for (int on = 0; on < 2; on++) {
            // The file is written only before the second run, so the first run starts without it.
            if (on == 1) Files.writeString(dir.resolve("brabevo_gui_config.json"),
                "{\"No Fog\":{\"Enabled\":true},\"Toggle Scoreboard\":{\"Enabled\":true}}");
            try (HostRun host = HostRun.start(dir)) {
                host.send("join");
                fog[on] = host.send("fog");
                host.send("frame before" + on + ".png");
                host.send("scoreboard Kills Alice 3 Bob 12");
                host.send("frame after" + on + ".png");
            }
            // The sidebar's place: the middle of the right edge of the 854x480 frame.
            sidebar[on] = new int[][] {HostRun.pixels(dir.resolve("before" + on + ".png"), 800, 225, 54, 30),
                HostRun.pixels(dir.resolve("after" + on + ".png"), 800, 225, 54, 30)};
        }
    }

    @Test
    void noFogRemovesTheFog() {
        assertNotEquals("fog none", fog[0]);
        assertEquals("fog none", fog[1]);
    }

    @Test
    void toggleScoreboardHidesTheSidebar() {
        // With both features off the scoreboard changes the region; with both on, the two frames
        // must match pixel for pixel.
        assertFalse(Arrays.equals(sidebar[0][0], sidebar[0][1]));
        assertArrayEquals(sidebar[1][0], sidebar[1][1]);
    }
}
