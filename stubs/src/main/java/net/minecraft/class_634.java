// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): the server's player list and its address.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class class_634 {
    /** Player list entries by player id, as the server sends them. */
    public final Map<UUID, class_640> playerListEntries = new HashMap<>();
    /** The multiplayer server joined, or null in singleplayer. */
    public final class_642 serverInfo;

    public class_634(class_642 serverInfo) {
        this.serverInfo = serverInfo;
    }

    public class_640 method_2871(UUID uuid) {
        return playerListEntries.get(uuid);
    }
}
