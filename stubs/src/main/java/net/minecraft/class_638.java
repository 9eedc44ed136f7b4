// Stand-in for Minecraft's ClientWorld (class_638): the world the client is in, and the players in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 extends class_1937 {
    private final List<class_742> players = new ArrayList<>();

    public class_638(class_5321<class_1937> registryKey) {
        super(registryKey);
    }

    /** getPlayers: the local player and the others nearby. */
    public List<class_742> method_18456() {
        return players;
    }
}
