/*
 * Tracks a hit combo and the distance of the latest hit, both expiring 3000 ms after the last hit.
 * onHit counts hits, tick clears the combo when the player starts taking damage, and the getters
 * apply the timeout lazily when read.
 */
package com.brabevo.client.util;

import net.minecraft.class_746;

public final class PvpTracker {
    private PvpTracker() {}
    private static int previousHurtTime;

    private static int combo = 0;
    private static double lastReach = 0;
    private static long lastHitTime = 0;
    private static final long COMBO_TIMEOUT_MS = 3000;

    public static void onHit(double distance) {
        long now = System.currentTimeMillis();

        // Hits at 0 and 2500 ms give combo 2; a hit at 6000 ms is 3500 ms later, so it restarts at
        // 1.
        if (now - lastHitTime <= COMBO_TIMEOUT_MS) {
            combo++;
        } else {
            combo = 1;
        }

        lastReach = distance;
        lastHitTime = now;
    }

    public static int getCombo() {
        long now = System.currentTimeMillis();
        if (now - lastHitTime > COMBO_TIMEOUT_MS) {
            combo = 0;
        }
        return combo;
    }

    public static void tick(class_746 player) {
        if (player == null) { previousHurtTime = 0; combo = 0; return; }
        int hurtTime = player.field_6235;
        // Getting hit breaks the current combo
        if (hurtTime > 0 && previousHurtTime <= 0) combo = 0;
        // Keeping the last value makes the reset fire only when hurt time rises from zero, not on
        // every tick afterwards.
        previousHurtTime = hurtTime;
    }

    public static double getLastReach() {
        long now = System.currentTimeMillis();
        // Reports 0 after the timeout without clearing lastReach.
        if (now - lastHitTime > COMBO_TIMEOUT_MS) return 0;
        return lastReach;
    }
}
