/*
 * Reads a player's four armor stacks and reports durability for single stacks. getArmorStacks
 * returns the stacks head first. The durability methods return 0 for stacks where method_7960 is
 * true or method_7963 is false. getDurabilityPercent divides the remaining value by the maximum.
 */
package com.brabevo.client.util;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

public final class ArmorUtil {
    private ArmorUtil() {}

    public static final int SLOT_COUNT = 4;

    /**
     * Index i reads slot 3 - i, so i = 0 gets slot 3 and i = 3 gets slot 0. A new array is built
     * on every call.
     */
    public static class_1799[] getArmorStacks(class_1657 player) {
        class_1799[] stacks = new class_1799[SLOT_COUNT];
        for (int i = 0; i < SLOT_COUNT; i++) {
            // Slot 0 = feet, Slot 3 = head; invert to render head -> feet
            stacks[i] = player.method_31548().method_7372(SLOT_COUNT - 1 - i);
        }
        return stacks;
    }

    public static int getDurability(class_1799 stack) {
        if (stack.method_7960() || !stack.method_7963()) {
            return 0;
        }
        // The remaining value is method_7936 minus method_7919; for example, 240 and 40 give 200.
        return stack.method_7936() - stack.method_7919();
    }

    public static int getMaxDurability(class_1799 stack) {
        if (stack.method_7960() || !stack.method_7963()) {
            return 0;
        }
        return stack.method_7936();
    }

    public static float getDurabilityPercent(class_1799 stack) {
        int max = getMaxDurability(stack);
        // Guarding max at zero avoids dividing by it; in the example above, 200 / 240 gives about
        // 0.83.
        if (max <= 0) {
            return 0f;
        }
        return (float) getDurability(stack) / max;
    }

    /**
     * Checks slots in storage order and returns true at the first non-empty one; the scan order
     * does not affect the result.
     */
    public static boolean hasArmor(class_1657 player) {
        for (int i = 0; i < SLOT_COUNT; i++) {
            if (!player.method_31548().method_7372(i).method_7960()) {
                return true;
            }
        }
        return false;
    }
}
