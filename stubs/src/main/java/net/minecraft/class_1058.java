// Stand-in for Minecraft's Sprite (class_1058): only its id; class_332 draws it as a square.
package net.minecraft;

public class class_1058 {
    final class_2960 id;

    class_1058(class_2960 id) {
        this.id = id;
    }
}
