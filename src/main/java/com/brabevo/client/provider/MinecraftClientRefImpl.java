/*
 * Implements MinecraftClientRef by reaching the client through class_310.method_1551 on every call
 * instead of holding a reference. Resources are looked up first on this class's class loader and
 * then through method_1478().method_14486, with the bytes copied into memory. Screens are shown
 * either by wrapping a SaturnScreen in SaturnScreenWrapper or by building one of three fixed
 * screens with a fresh class_442 parent.
 */
package com.brabevo.client.provider;

import com.brabevo.client.provider.wrapper.SaturnScreenWrapper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;
import net.minecraft.class_429;
import net.minecraft.class_442;
import net.minecraft.class_500;
import net.minecraft.class_526;

import org.fenbetia.common.ref.asset.IdentifierRef;
import org.fenbetia.common.ref.game.MinecraftClientRef;
import org.fenbetia.common.ref.render.WindowRef;
import org.fenbetia.ui.SaturnScreen;

public class MinecraftClientRefImpl implements MinecraftClientRef {

    /**
     * One WindowRefImpl is created per instance, and getWindow always returns that same object.
     */
    private final WindowRef window;

    public MinecraftClientRefImpl() {
        this.window = new WindowRefImpl();
    }

    @Override
    public File getRunDirectory() {
        return class_310.method_1551().field_1697;
    }

    @Override
    public InputStream getResource(IdentifierRef identifier) {
        // Identifiers of any other implementation yield null, since only IdentifierRefImpl can be
        // unwrapped into a class_2960.
        if (!(identifier instanceof IdentifierRefImpl)) return null;

        class_2960 id = ((IdentifierRefImpl) identifier).getIdentifier();

        // Namespace and path form a classpath such as assets/ns/a.png, so resources on this class
        // loader take precedence over the second lookup.
        String classpath = "assets/" + id.method_12836() + "/" + id.method_12832();
        try (InputStream bundled = MinecraftClientRefImpl.class.getClassLoader().getResourceAsStream(classpath)) {
            // The bytes are copied into a ByteArrayInputStream because try-with-resources closes
            // the source before the caller reads; any exception here is swallowed and the second
            // lookup runs.
            if (bundled != null) return new ByteArrayInputStream(bundled.readAllBytes());
        } catch (Exception ignored) {
        }

        try {
            // An absent resource or any exception returns null, so callers must check the result.
            Optional<class_3298> resource = class_310.method_1551().method_1478().method_14486(id);
            if (!resource.isPresent()) return null;
            try (InputStream input = resource.get().method_14482()) {
                return new ByteArrayInputStream(input.readAllBytes());
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public WindowRef getWindow() {
        return window;
    }

    @Override
    public void setScreen(SaturnScreen screen) {
        if (screen == null) {
            // Null is passed straight to method_1507 without a wrapper.
            class_310.method_1551().method_1507(null);
        } else {
            class_310.method_1551().method_1507(new SaturnScreenWrapper(screen));
        }
    }

    @Override
    public void setScreen(MinecraftScreen screen) {
        class_310 client = class_310.method_1551();
        // Each call builds a fresh class_442 as parent, independent of the screen currently shown;
        // enum values not listed in the switch do nothing.
        class_442 parent = new class_442();
        switch (screen) {
            case SelectWorld -> client.method_1507(new class_526(parent));
            case Multiplayer -> client.method_1507(new class_500(parent));
            case Options -> client.method_1507(new class_429(parent, client.field_1690));
        }
    }

    @Override
    public String getAccessToken() {
        return class_310.method_1551().method_1548().method_1674();
    }

    @Override
    public UUID getUuid() {
        return class_310.method_1551().method_1548().method_44717();
    }

    @Override
    public String getUsername() {
        return class_310.method_1551().method_1548().method_1676();
    }

    @Override
    public void onClientStopping(Runnable handler) {

    }

    @Override
    public void scheduleStop() {
        class_310.method_1551().method_1592();
    }

    @Override
    public void executeOnThread(Runnable runnable) {
        class_310.method_1551().execute(runnable);
    }

    @Override
    public String getPlayerListEntry(UUID uuid) {
        return null;
    }

    @Override
    public UUID getPlayerListEntryUUID(String name) {
        return null;
    }

}
