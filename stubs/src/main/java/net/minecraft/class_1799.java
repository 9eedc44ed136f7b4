// Stand-in for Minecraft's ItemStack (class_1799): an item, a count, damage and data components.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;
    private int damage;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public class_1792 method_7909() {
        return item;
    }

    /**
     * This returns the raw count even for an empty stack, where the game's getCount gives 0.
     */
    public int method_7947() {
        return count;
    }

    /**
     * Unbreakable stacks still count as damageable here; the game excludes them.
     */
    public boolean method_7963() {
        return !method_7960() && item.maxDamage() > 0;
    }

    public int method_7936() {
        return method_7960() ? 0 : item.maxDamage();
    }

    public int method_7919() {
        return damage;
    }

    /**
     * The damage is stored unclamped; the game clamps it between 0 and the max damage.
     */
    public void method_7974(int damage) {
        this.damage = damage;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) {
        return (T) components.get(type);
    }

    /** set: stores a component value, returning the previous one. */
    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        return (T) components.put(type, value);
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.damage = damage;
        copy.components.putAll(components);
        return copy;
    }

    /** areItemsAndComponentsEqual: same item, damage and components; counts may differ. */
    public static boolean method_31577(class_1799 left, class_1799 right) {
        if (left.method_7960() || right.method_7960()) return left.method_7960() && right.method_7960();
        return left.item.id().equals(right.item.id()) && left.damage == right.damage && left.components.equals(right.components);
    }

    /** getTooltipData: no item here has any of its own. */
    public Optional<class_5632> method_32347() {
        return Optional.empty();
    }

    /** getTooltip: the item's name, then what Fabric's tooltip listeners add. */
    public List<class_2561> method_7950(class_1792.class_9635 context, class_1657 player, class_1836 type) {
        List<class_2561> lines = new ArrayList<>();
        if (method_7960()) return lines;
        lines.add(class_2561.method_43470(item.id()));
        ItemTooltipCallback.EVENT.invoker().getTooltip(this, context, type, lines);
        return lines;
    }
}
