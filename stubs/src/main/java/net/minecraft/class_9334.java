// Stand-in for Minecraft's DataComponentTypes (class_9334): the container contents component.
package net.minecraft;

public final class class_9334 {
    private class_9334() {}

    /** CONTAINER: a shulker box's contents. */
    public static final class_9331<class_9288> field_49622 = new class_9331<>();
}
