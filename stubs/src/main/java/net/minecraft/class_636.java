// Stand-in for Minecraft's ClientPlayerInteractionManager (class_636): the local player's attacks.
package net.minecraft;

public class class_636 {
    /** attackEntity: a bare-hand hit of one point on a living target. */
    public void method_2918(class_1657 player, class_1297 target) {
        if (target instanceof class_1309 living) {
            living.method_6033(living.method_6032() - 1f);
            living.field_6235 = 10;
        }
    }
}
