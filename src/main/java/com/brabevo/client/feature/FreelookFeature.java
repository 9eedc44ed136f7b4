/*
 * While enabled and its key is held with a player present and no screen open, switches to a fixed
 * camera perspective and keeps a separate yaw and pitch seeded from the player's values when the
 * key goes down. previousCamera holds the saved perspective and doubles as the active flag; it is
 * restored and cleared on release, on an opened screen or on disable. The static rotate, yaw,
 * pitch and looking let other code steer and read the free camera.
 */
package com.brabevo.client.feature;

import com.brabevo.client.input.BrabeVoKeyCategory;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3675;
import net.minecraft.class_5498;
import org.lwjgl.glfw.GLFW;

public final class FreelookFeature extends ClientFeature {
    /**
     * Set by the constructor; looking() reports false until an instance exists.
     */
    private static FreelookFeature instance;
    private static class_304 key;
    private class_5498 previousCamera;
    private static float cameraYaw;
    private static float cameraPitch;
    private static boolean looking;

    public FreelookFeature() {
        super("Freelook", "freelook", "Hold the Freelook key to inspect your surroundings.", "Camera");
        instance = this;
    }

    public static void registerKey() {
        key = KeyBindingHelper.registerKeyBinding(new class_304("key.brabevo.freelook", class_3675.class_307.field_1668, GLFW.GLFW_KEY_V, BrabeVoKeyCategory.get()));
    }

    @Override
    public void tick() {
        class_310 client = class_310.method_1551();
        boolean active = isEnabled() && key != null && key.method_1434() && client.field_1724 != null && client.field_1755 == null;
        if (active && previousCamera == null) {
            previousCamera = client.field_1690.method_31044();
            cameraYaw = client.field_1724.method_36454();
            cameraPitch = client.field_1724.method_36455();
            looking = true;
            client.field_1690.method_31043(class_5498.field_26665);
        } else if (!active && previousCamera != null) {
            looking = false;
            client.field_1690.method_31043(previousCamera);
            previousCamera = null;
        }
    }

    @Override protected void onStateChanged(boolean enabled) {
        // Restores at once, because disabled features are no longer ticked and tick could not undo
        // the switch.
        if (!enabled && previousCamera != null) {
            looking = false;
            class_310.method_1551().field_1690.method_31043(previousCamera);
            previousCamera = null;
        }
    }
    public static boolean looking() { return instance != null && instance.isEnabled() && looking; }
    public static void rotate(double dx, double dy) {
        // Mouse deltas scale by 0.15, so a delta of 100 turns yaw 15 degrees; yaw is unbounded
        // while pitch is clamped to -90..90.
        cameraYaw += (float) dx * 0.15f;
        cameraPitch = class_3532.method_15363(cameraPitch + (float) dy * 0.15f, -90f, 90f);
    }
    public static float yaw() { return cameraYaw; }
    public static float pitch() { return cameraPitch; }
}
