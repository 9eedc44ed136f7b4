package com.brabevo.client;

import com.brabevo.client.config.ConfigManager;
import com.brabevo.client.feature.FeatureManager;
import com.brabevo.client.framework.HudManager;
import com.brabevo.client.input.KeybindManager;
import com.brabevo.client.provider.ProvidersInitializer;
import com.brabevo.client.spotify.SpotifyBridgeClient;
import com.brabevo.client.ui.ScaleSystem;
import com.brabevo.client.util.PvpTracker;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

/** The client entrypoint: loads the config and sets the HUD, providers, features and keys going. */
public class BrabeVoClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ConfigManager.load();
        ScaleSystem.getInstance().init(ConfigManager.getConfig());
        HudManager.getInstance();
        // The providers come first: they rebuild ModManager.MODS from the HUD elements, and the
        // features are then added to it.
        ProvidersInitializer.init();
        FeatureManager.initialize();
        KeybindManager.register();
        SpotifyBridgeClient.initialize();

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            FeatureManager.tick();
            PvpTracker.tick(client.field_1724);
        });
        HudRenderCallback.EVENT.register((context, tickCounter) ->
            HudManager.getInstance().render(context, tickCounter.method_60637(true)));
    }
}
