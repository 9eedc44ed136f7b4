// Stand-in for Minecraft's Item (class_1792): an item by id, with its durability (0 = not damageable).
package net.minecraft;

public class class_1792 {
    private final String id;
    private final int maxDamage;

    public class_1792(String id, int maxDamage) {
        this.id = id;
        this.maxDamage = maxDamage;
    }

    /** The id, e.g. "diamond_helmet"; the first tooltip line. */
    public String id() {
        return id;
    }

    public int maxDamage() {
        return maxDamage;
    }

    /** Item.TooltipContext. */
    public interface class_9635 {
        class_9635 field_51353 = new class_9635() {};
    }
}
