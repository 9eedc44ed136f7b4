/*
 * A singleton, created on first use, that owns a fixed list holding one instance of each HUD
 * element. The list order is the draw order, so later elements paint over earlier ones where they
 * overlap. The client entrypoint creates it before the providers start, its render runs from the
 * HUD render callback, and ProfileManager.applyProfile calls reloadFromConfig after swapping the
 * config.
 */
package com.brabevo.client.framework;

import com.brabevo.client.config.ConfigManager;
import com.brabevo.client.hud.ArmorBootsHudElement;
import com.brabevo.client.hud.ArmorChestplateHudElement;
import com.brabevo.client.hud.ArmorHudElement;
import com.brabevo.client.hud.ArmorLeggingsHudElement;
import com.brabevo.client.hud.BiomeHudElement;
import com.brabevo.client.hud.ComboHudElement;
import com.brabevo.client.hud.CoordsHudElement;
import com.brabevo.client.hud.CpsHudElement;
import com.brabevo.client.hud.DirectionHudElement;
import com.brabevo.client.hud.FpsHudElement;
import com.brabevo.client.hud.InventoryHudElement;
import com.brabevo.client.hud.ItemCounterHudElement;
import com.brabevo.client.hud.KeystrokesHudElement;
import com.brabevo.client.hud.PingHudElement;
import com.brabevo.client.hud.PotionHudElement;
import com.brabevo.client.hud.RAMHudElement;
import com.brabevo.client.hud.ReachHudElement;
import com.brabevo.client.hud.ServerAddressHudElement;
import com.brabevo.client.hud.SpeedometerHudElement;
import com.brabevo.client.hud.SpotifyHudElement;
import com.brabevo.client.hud.TargetHudElement;
import com.brabevo.client.hud.TimeHudElement;
import com.brabevo.client.hud.TpsHudElement;
import com.brabevo.client.ui.ScaleSystem;

import java.util.List;

import net.minecraft.class_332;

/**
 * Holds one of each HUD element and draws them.
 */
public final class HudManager {
    private static HudManager instance;

    /**
     * List.of makes the list unmodifiable, so adding or removing an element means editing this
     * literal. Every element is built together on the first getInstance, which the entrypoint
     * calls during client start.
     */
    private final List<HudElement> elements = List.of(
            new ArmorHudElement(),
            new ArmorChestplateHudElement(),
            new ArmorLeggingsHudElement(),
            new ArmorBootsHudElement(),
            new InventoryHudElement(),
            new PotionHudElement(),
            new FpsHudElement(),
            new CoordsHudElement(),
            new CpsHudElement(),
            new KeystrokesHudElement(),
            new SpeedometerHudElement(),
            new PingHudElement(),
            new ServerAddressHudElement(),
            new TimeHudElement(),
            new TpsHudElement(),
            new BiomeHudElement(),
            new ComboHudElement(),
            new ReachHudElement(),
            new RAMHudElement(),
            new DirectionHudElement(),
            new ItemCounterHudElement(),
            new SpotifyHudElement(),
            new TargetHudElement()
    );

    private HudManager() {
    }

    public static HudManager getInstance() {
        if (instance == null) instance = new HudManager();
        return instance;
    }

    public List<HudElement> getElements() {
        return elements;
    }

    public void render(class_332 ctx, float tickDelta) {
        for (HudElement element : elements) {
            // Visibility is checked inside HudElement.render, so a hidden element costs only this
            // call.
            element.render(ctx, tickDelta);
        }
    }

    /** Every element (and the global scales) re-read the current HudConfig. */
    public void reloadFromConfig() {
        // Scales are re-read too, because a config loaded from a profile may carry other hudScale
        // and uiScale values.
        ScaleSystem.getInstance().init(ConfigManager.getConfig());
        for (HudElement element : elements) {
            // Each element copies its own fields from the new config, so any in-memory position
            // not yet written back with saveToConfig is replaced.
            element.loadFromConfig();
        }
    }
}
