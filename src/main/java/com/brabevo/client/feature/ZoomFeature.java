/*
 * Computes a field-of-view multiplier that eases from 1 toward 0.35 while enabled with the key
 * held, and back on release. fovMultiplier advances the animation from wall-clock time on every
 * call, so its pace depends on how often it is called; tick does nothing.
 */
package com.brabevo.client.feature;

import com.brabevo.client.input.BrabeVoKeyCategory;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

/** Smoothly narrows the field of view while the Zoom key is held. */
public final class ZoomFeature extends ClientFeature {
    private static ZoomFeature instance;
    private static class_304 key;
    private static float progress;
    private static long lastFrameNanos;

    public ZoomFeature() {
        super("Zoom", "zoom", "Hold the Zoom key for a closer field of view.", "Visuals");
        instance = this;
    }

    public static void registerKey() {
        key = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.brabevo.zoom", class_3675.class_307.field_1668, GLFW.GLFW_KEY_C, BrabeVoKeyCategory.get()
        ));
    }

    @Override public void tick() { }

    public static float fovMultiplier() {
        long now = System.nanoTime();
        if (lastFrameNanos == 0L) lastFrameNanos = now;
        // Elapsed seconds capped at 0.05 so a long pause cannot jump the animation; the first call
        // gives 0.
        float dt = Math.min(0.05f, (now - lastFrameNanos) / 1_000_000_000f);
        lastFrameNanos = now;

        boolean active = instance != null && instance.isEnabled() && key != null && key.method_1434();
        float target = active ? 1f : 0f;
        // At 60 fps dt is about 0.0167, so response = 1 - e^-0.2 ≈ 0.18 of the remaining gap per
        // call.
        float response = 1f - (float) Math.exp(-12f * dt);
        progress += (target - progress) * response;
        if (Math.abs(target - progress) < 0.001f) progress = target;

        // Smoothstep easing of the zoom progress.
        float smooth = progress * progress * (3f - 2f * progress);
        // Full zoom gives 0.35; half progress smooths to 0.5, giving 0.675.
        return 1f - smooth * 0.65f;
    }

    @Override protected void onStateChanged(boolean enabled) {
        if (!enabled) progress = 0f;
        // Resetting the timestamp makes the next dt zero, so time spent disabled is not counted.
        lastFrameNanos = 0L;
    }
}
