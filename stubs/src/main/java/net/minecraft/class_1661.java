// Stand-in for Minecraft's PlayerInventory (class_1661): 36 main slots (0-8 hotbar), 4 armour (36-39, feet first), offhand (40).
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    private final class_1799[] slots = new class_1799[41];
    /** selectedSlot: the hotbar slot in the main hand. */
    public int field_7545;

    public class_1661() {
        Arrays.fill(slots, class_1799.field_8037);
    }

    public int method_5439() {
        return slots.length;
    }

    public class_1799 method_5438(int slot) {
        return slots[slot];
    }

    public void method_5447(int slot, class_1799 stack) {
        slots[slot] = stack;
    }

    /** getArmorStack: 0 feet, 1 legs, 2 chest, 3 head. */
    public class_1799 method_7372(int slot) {
        return slots[36 + slot];
    }

    public class_1799 method_7391() {
        return slots[field_7545];
    }
}
