// Stand-in for Minecraft's LivingEntity (class_1309): health, hurt time, equipment and status effects.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public abstract class class_1309 extends class_1297 {
    private final Map<class_6880<class_1291>, class_1293> activeStatusEffects = new LinkedHashMap<>();
    private float health = 20f;
    /** hurtTime: ticks left of the hurt animation, 10 on a hit. */
    public int field_6235;
    /** isUsingItem. */
    public boolean usingItem;

    protected class_1309(class_1937 world, UUID uuid) {
        super(world, uuid);
    }

    public abstract class_1799 method_6118(class_1304 slot);

    public class_1799 method_6047() {
        return method_6118(class_1304.field_6173);
    }

    public class_1799 method_6079() {
        return method_6118(class_1304.field_6171);
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0f, Math.min(method_6063(), health));
    }

    public float method_6063() {
        return 20f;
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0f;
    }

    public boolean method_6115() {
        return usingItem;
    }

    public Collection<class_1293> method_6026() {
        return activeStatusEffects.values();
    }

    /** addStatusEffect: replaces an effect of the same type. */
    public boolean method_6092(class_1293 effect) {
        activeStatusEffects.put(effect.method_5579(), effect);
        return true;
    }

    /** tick: the hurt time runs down and effects count down, expired ones removed. */
    @Override
    public void method_5773() {
        super.method_5773();
        if (field_6235 > 0) field_6235--;
        activeStatusEffects.values().removeIf(effect -> !effect.update());
    }
}
