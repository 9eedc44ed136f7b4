// Stand-in for Minecraft's PlayerAbilities (class_1656): whether the player may fly.
package net.minecraft;

public class class_1656 {
    /** allowFlying. */
    public boolean field_7478;
}
