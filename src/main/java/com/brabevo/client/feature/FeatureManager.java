/*
 * Builds one instance of each feature when the class loads, adds them to the shared mod list,
 * registers three key bindings and refreshes the enabled set; tick forwards only to enabled
 * modules that are ClientFeatures.
 */
package com.brabevo.client.feature;

import java.util.List;

import org.fenbetia.mod.Mod;
import org.fenbetia.mod.ModManager;

public final class FeatureManager {
    private static final List<ClientFeature> FEATURES = List.of(
        new ZoomFeature(),
        new FreelookFeature(),
        new FullbrightFeature(),
        new NoFogFeature(),
        new AutoSprintFeature(),
        new ScoreboardFeature(),
        new ShulkerPreviewFeature(),
        new InfiniteChatFeature(),
        new ScreenshotManagerFeature()
    );

    private FeatureManager() {
    }

    public static void initialize() {
        ModManager.MODS.addAll(FEATURES);
        ZoomFeature.registerKey();
        FreelookFeature.registerKey();
        ScreenshotManagerFeature.registerKey();

        // Called after addAll so the refresh sees the newly added features.
        ModManager.updateEnabledModules();
    }

    public static void tick() {
        // Only enabled modules are ticked.
        for (Mod module : ModManager.ENABLED_MODS) {
            if (module instanceof ClientFeature feature) feature.tick();
        }
    }
}
