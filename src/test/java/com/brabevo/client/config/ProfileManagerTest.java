/*
 * Exercises ProfileManager and ProfileShareService in process, with one static temp directory,
 * class_310, HudConfig and ShareServer for the whole class, so state one test sets can be seen by
 * the next. Profiles are saved from the live config, applied back and checked through the FPS
 * element of HudManager. One profile makes a round trip through the share server, a stopped server
 * must give null results, and one test saves through the profile screen in a separate host run.
 */
package com.brabevo.client.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brabevo.client.HostRun;
import com.brabevo.client.framework.HudElement;
import com.brabevo.client.framework.HudManager;
import com.brabevo.client.hud.FpsHudElement;
import com.brabevo.standin.share.ShareServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_310;
import net.minecraft.class_320;

import org.fenbetia.ui.components.inputs.ProfileCodeInput;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

class ProfileManagerTest {
    @TempDir
    static Path dir;
    static ShareServer server;

    @BeforeAll
    static void start() throws Exception {
        new class_310(dir.toFile(), new class_320("Tester", UUID.randomUUID(), "token"));
        ConfigManager.setConfig(new HudConfig());
        // Port 0 lets the system pick a free port, which tests read back with server.port() when
        // they set profileShareUrl.
        server = ShareServer.start(0);
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    /**
     * Looks up the FPS element by its ID among HudManager's elements and fails the test if none
     * has it; its X shows that applying a profile reached the live HUD, not only the config.
     */
    private static HudElement fps() {
        return HudManager.getInstance().getElements().stream()
                .filter(element -> element.getId().equals(FpsHudElement.ID)).findFirst().orElseThrow();
    }

    @Test
    void switchingProfilesMovesTheHud() {
        ConfigManager.getConfig().fpsX = 10;
        assertTrue(ProfileManager.saveCurrentAsProfile("Left"));
        ConfigManager.getConfig().fpsX = 200;
        assertTrue(ProfileManager.saveCurrentAsProfile("Right"));
        assertTrue(ProfileManager.listProfiles().containsAll(List.of("Left", "Right")));

        assertTrue(ProfileManager.applyProfile("Left"));
        assertEquals(10, fps().getX());
        assertEquals("Left", ProfileManager.getActiveProfileName());
        ConfigManager.load(); // the applied profile was saved as the config
        assertEquals(10, ConfigManager.getConfig().fpsX);

        assertTrue(ProfileManager.applyProfile("Right"));
        assertEquals(200, fps().getX());
        assertFalse(ProfileManager.applyProfile("Missing"));
    }

    @Test
    void emptyNameSavesAsNumberedProfile() throws Exception {
        // The host run gets a subdirectory of its own, so its config and profiles stay apart from
        // the in-process ones under dir.
        Path run = dir.resolve("host");
        try (HostRun host = HostRun.start(run)) {
            host.send("open com.brabevo.client.gui.ProfileManagerScreen");
            host.send("click 549 265"); // SAVE PROFILE with the name field empty
        }
        assertTrue(Files.exists(run.resolve("config/brabevo/profiles/Profile 1.json")));
    }

    @Test
    void deletingRemovesTheProfile() {
        assertTrue(ProfileManager.saveCurrentAsProfile("Old"));
        assertTrue(ProfileManager.applyProfile("Old"));
        assertTrue(ProfileManager.deleteProfile("Old"));
        assertFalse(ProfileManager.listProfiles().contains("Old"));
        // Deleting the applied profile clears the active name, and a second delete of the same
        // name reports false.
        assertNull(ProfileManager.getActiveProfileName());
        assertFalse(ProfileManager.deleteProfile("Old"));
    }

    @Test
    void sharedActiveProfileImportsAsCloudProfile() {
        ConfigManager.getConfig().profileShareUrl = "http://127.0.0.1:" + server.port();
        ConfigManager.getConfig().fpsX = 42;
        assertTrue(ProfileManager.saveCurrentAsProfile("Shared"));
        assertTrue(ProfileManager.applyProfile("Shared"));
        ConfigManager.getConfig().fpsX = 7; // moved since: the active profile is shared, not this

        String code = ProfileShareService.shareProfile().join();
        // The share code is six upper-case letters or digits, such as K3Z9QA; importing it gives
        // back the JSON of the shared profile.
        assertTrue(code.matches("[A-Z0-9]{6}"), code);
        String json = ProfileShareService.importProfile(code).join();
        assertTrue(ProfileManager.importProfileFromJson(json, "Cloud-" + code));
        assertTrue(ProfileManager.listProfiles().contains("Cloud-" + code));
        assertTrue(ProfileManager.applyProfile("Cloud-" + code));
        assertEquals(42, fps().getX());

        // An unknown code gives null; the code asked for is chosen to differ from the one just
        // issued.
        assertNull(ProfileShareService.importProfile(code.equals("ZZZZZZ") ? "YYYYYY" : "ZZZZZZ").join());
        assertFalse(ProfileManager.importProfileFromJson("not json", "Broken"));
    }

    @Test
    void codeFieldKeepsTheLetterTypedAfterAShortcut() {
        ProfileCodeInput input = new ProfileCodeInput();
        input.charTyped('a');
        input.keyPressed(GLFW.GLFW_KEY_C, 0, GLFW.GLFW_MOD_CONTROL); // copy gives no character event
        input.keyPressed(GLFW.GLFW_KEY_B, 0, 0);
        input.charTyped('b');
        // Upper-case "AB" is expected: the Ctrl+C press adds nothing, and the B key press must not
        // make the field drop the 'b' character event after it.
        assertEquals("AB", input.getCode());
    }

    @Test
    void serverDownGivesNull() throws Exception {
        // A server started and stopped at once leaves a port with nothing listening, so both
        // futures must complete with null rather than exceptionally, which join would rethrow.
        ShareServer down = ShareServer.start(0);
        int port = down.port();
        down.stop();
        ConfigManager.getConfig().profileShareUrl = "http://127.0.0.1:" + port;
        assertNull(ProfileShareService.shareProfile().join());
        assertNull(ProfileShareService.importProfile("ABCDEF").join());
    }
}
