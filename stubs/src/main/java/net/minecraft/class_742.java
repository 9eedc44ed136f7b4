// Stand-in for Minecraft's AbstractClientPlayerEntity (class_742): a player as the client sees it, with a skin.
package net.minecraft;

import java.util.UUID;

public class class_742 extends class_1657 {
    private final class_8685 skin = new class_8685(class_2960.method_60655("minecraft", "textures/entity/player/wide/steve.png"));

    /** Another player in the world; the host creates these with the "player" command. */
    public class_742(class_638 world, String name, UUID uuid) {
        super(world, name, uuid);
    }

    public class_8685 method_52814() {
        return skin;
    }
}
