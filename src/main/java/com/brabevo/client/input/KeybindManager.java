/*
 * Registers fourteen key bindings, all in the category from BrabeVoKeyCategory, and checks them at
 * the end of every client tick. Two of them open screens: the options one through
 * client.method_1507 and the menu one through Providers.saturn. The other twelve each flip the
 * visibility of one HUD element, found by a fixed string id in HudManager's element list, and save
 * that element's config. register fills the fields before it adds the tick listener that reads
 * them, so register has to run before any tick needs the bindings.
 */
package com.brabevo.client.input;

import com.brabevo.client.framework.HudElement;
import com.brabevo.client.framework.HudManager;
import com.brabevo.client.gui.ModMenuScreen;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import org.fenbetia.common.provider.Providers;
import org.fenbetia.ui.screens.ModsScreen;
import org.lwjgl.glfw.GLFW;

/**
 * Static-only holder; the private constructor blocks instances, and all state lives in the static
 * binding fields below.
 */
public final class KeybindManager {
    private KeybindManager() {}

    /**
     * Each field stays null until register runs, and the tick listener dereferences them without a
     * null check.
     */
    private static class_304 hudOptionsKey;
    private static class_304 menuKey;
    private static class_304 toggleArmorKey;
    private static class_304 toggleInventoryKey;
    private static class_304 togglePotionKey;
    private static class_304 toggleFpsKey;
    private static class_304 toggleCoordsKey;
    private static class_304 toggleCpsKey;
    private static class_304 toggleKeystrokesKey;
    private static class_304 toggleSpeedometerKey;
    private static class_304 togglePingKey;
    private static class_304 toggleServerKey;
    private static class_304 toggleTimeKey;
    private static class_304 toggleTpsKey;

    /**
     * Each binding is passed to KeyBindingHelper.registerKeyBinding and the returned object is
     * stored, so the listener polls the same instances that Fabric registered.
     */
    public static void register() {
        // Only the two screen bindings get explicit GLFW defaults: right shift for the options
        // screen and right control for the menu.
        hudOptionsKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.brabevo.editor",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_RIGHT_SHIFT,
            BrabeVoKeyCategory.get()
        ));

        menuKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.brabevo.menu",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_RIGHT_CONTROL,
            BrabeVoKeyCategory.get()
        ));

        // All twelve toggle bindings take their default code from
        // class_3675.field_16237.method_1444() instead of a GLFW constant, so they share one
        // default.
        toggleArmorKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.brabevo.toggle_armor",
            class_3675.class_307.field_1668,
            class_3675.field_16237.method_1444(),
            BrabeVoKeyCategory.get()
        ));

        toggleInventoryKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.brabevo.toggle_inventory",
            class_3675.class_307.field_1668,
            class_3675.field_16237.method_1444(),
            BrabeVoKeyCategory.get()
        ));

        togglePotionKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.brabevo.toggle_potion",
            class_3675.class_307.field_1668,
            class_3675.field_16237.method_1444(),
            BrabeVoKeyCategory.get()
        ));

        toggleFpsKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.brabevo.toggle_fps",
            class_3675.class_307.field_1668,
            class_3675.field_16237.method_1444(),
            BrabeVoKeyCategory.get()
        ));

        toggleCoordsKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.brabevo.toggle_coords",
            class_3675.class_307.field_1668,
            class_3675.field_16237.method_1444(),
            BrabeVoKeyCategory.get()
        ));

        toggleCpsKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.brabevo.toggle_cps",
            class_3675.class_307.field_1668,
            class_3675.field_16237.method_1444(),
            BrabeVoKeyCategory.get()
        ));

        toggleKeystrokesKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.brabevo.toggle_keystrokes",
            class_3675.class_307.field_1668,
            class_3675.field_16237.method_1444(),
            BrabeVoKeyCategory.get()
        ));

        toggleSpeedometerKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.brabevo.toggle_speedometer",
            class_3675.class_307.field_1668,
            class_3675.field_16237.method_1444(),
            BrabeVoKeyCategory.get()
        ));

        togglePingKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.brabevo.toggle_ping",
            class_3675.class_307.field_1668,
            class_3675.field_16237.method_1444(),
            BrabeVoKeyCategory.get()
        ));

        toggleServerKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.brabevo.toggle_server",
            class_3675.class_307.field_1668,
            class_3675.field_16237.method_1444(),
            BrabeVoKeyCategory.get()
        ));

        toggleTimeKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.brabevo.toggle_time",
            class_3675.class_307.field_1668,
            class_3675.field_16237.method_1444(),
            BrabeVoKeyCategory.get()
        ));

        toggleTpsKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.brabevo.toggle_tps",
            class_3675.class_307.field_1668,
            class_3675.field_16237.method_1444(),
            BrabeVoKeyCategory.get()
        ));

        // Register tick listener to handle keybinds
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Each while loop repeats its action until method_1436 returns false, so every true
            // result in this tick is handled now. The checks run in the order written, screens
            // first and then toggles.
            while (hudOptionsKey.method_1436()) {
                openHudOptions(client);
            }
            while (menuKey.method_1436()) {
                openMenu(client);
            }

            // Each toggle maps to one hard-coded id. An id with no matching element does nothing,
            // so these strings must match the ids the elements report.
            while (toggleArmorKey.method_1436()) {
                toggleHudElement("armor_hud");
            }
            while (toggleInventoryKey.method_1436()) {
                toggleHudElement("inventory_hud");
            }
            while (togglePotionKey.method_1436()) {
                toggleHudElement("potion_hud");
            }
            while (toggleFpsKey.method_1436()) {
                toggleHudElement("fps_hud");
            }
            while (toggleCoordsKey.method_1436()) {
                toggleHudElement("coords_hud");
            }
            while (toggleCpsKey.method_1436()) {
                toggleHudElement("cps_hud");
            }
            while (toggleKeystrokesKey.method_1436()) {
                toggleHudElement("keystrokes_hud");
            }
            while (toggleSpeedometerKey.method_1436()) {
                toggleHudElement("speedometer_hud");
            }
            while (togglePingKey.method_1436()) {
                toggleHudElement("ping_hud");
            }
            while (toggleServerKey.method_1436()) {
                toggleHudElement("server_hud");
            }
            while (toggleTimeKey.method_1436()) {
                toggleHudElement("time_hud");
            }
            while (toggleTpsKey.method_1436()) {
                toggleHudElement("tps_hud");
            }
        });
    }

    /**
     * Scans HudManager's elements in order and acts only on the first whose getId equals id, so
     * with duplicate ids the later ones are never touched. On a match, visibility is inverted and
     * the element saves its config at once, so every press writes config.
     */
    private static void toggleHudElement(String id) {
        for (HudElement element : HudManager.getInstance().getElements()) {
            if (element.getId().equals(id)) {
                // Example: a visible element becomes hidden, and the next press shows it again.
                element.setVisible(!element.isVisible());
                element.saveToConfig();
                return;
            }
        }
    }

    /**
     * Opens ModMenuScreen through client.method_1507, but only while client.field_1755 is null.
     * Otherwise the press is ignored, and since the loop has already consumed it, it is not
     * retried.
     */
    private static void openHudOptions(class_310 client) {
        if (client.field_1755 == null) {
            client.method_1507(new ModMenuScreen());
        }
    }

    /**
     * Uses the same field_1755 null check as openHudOptions, yet opens ModsScreen through
     * Providers.saturn.getClient().setScreen instead of on the passed client.
     */
    private static void openMenu(class_310 client) {
        if (client.field_1755 == null) {
            Providers.saturn.getClient().setScreen(new ModsScreen());
        }
    }
}
