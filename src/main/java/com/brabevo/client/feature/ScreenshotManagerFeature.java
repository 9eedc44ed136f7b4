/*
 * Registers an F8 key binding and, on each tick while enabled, opens a new screenshot browser
 * screen for every press the binding reports.
 */
package com.brabevo.client.feature;

import com.brabevo.client.gui.ScreenshotManagerScreen;
import com.brabevo.client.input.BrabeVoKeyCategory;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.fenbetia.common.provider.Providers;
import org.lwjgl.glfw.GLFW;

/** Opens the screenshot browser when its key is pressed. */
public final class ScreenshotManagerFeature extends ClientFeature {
    private static class_304 key;
    public ScreenshotManagerFeature() {
        super("Screenshot Manager", "screenshot", "Browse recent screenshots and open their folder.");
    }
    public static void registerKey() {
        key = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.brabevo.screenshot_manager",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_F8,
            BrabeVoKeyCategory.get()
        ));
    }
    /**
     * The loop runs until the binding reports no more presses, so several presses in one tick each
     * set a fresh screen and the last stays.
     */
    @Override public void tick() {
        while (key != null && key.method_1436()) Providers.saturn.getClient().setScreen(new ScreenshotManagerScreen());
    }
}
