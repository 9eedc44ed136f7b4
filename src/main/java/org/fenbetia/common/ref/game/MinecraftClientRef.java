package org.fenbetia.common.ref.game;

import java.io.File;
import java.io.InputStream;
import java.util.UUID;

import org.fenbetia.common.ref.asset.IdentifierRef;
import org.fenbetia.common.ref.render.WindowRef;
import org.fenbetia.ui.SaturnScreen;

/** The game client as the framework sees it. */
public interface MinecraftClientRef {
    /** The game's own screens that Saturn screens open. */
    enum MinecraftScreen {
        SelectWorld,
        Multiplayer,
        Options
    }

    File getRunDirectory();

    /** The bytes of a resource, or null if there is none. */
    InputStream getResource(IdentifierRef identifier);

    WindowRef getWindow();

    /** Shows the screen; null closes the current one. */
    void setScreen(SaturnScreen screen);

    void setScreen(MinecraftScreen screen);

    String getAccessToken();

    UUID getUuid();

    String getUsername();

    void onClientStopping(Runnable handler);

    void scheduleStop();

    void executeOnThread(Runnable runnable);

    String getPlayerListEntry(UUID uuid);

    UUID getPlayerListEntryUUID(String name);
}
