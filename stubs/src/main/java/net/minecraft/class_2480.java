// Stand-in for Minecraft's ShulkerBoxBlock (class_2480): a shulker box, dyed or not.
package net.minecraft;

public class class_2480 extends class_2248 {
    private final class_1767 color;

    /** color: null for the undyed box. */
    public class_2480(class_1767 color) {
        this.color = color;
    }

    public class_1767 method_10528() {
        return color;
    }
}
