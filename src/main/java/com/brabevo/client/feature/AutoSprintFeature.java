/*
 * Each tick, when enabled with a player present and no screen open, sets sprinting on once the
 * walking condition holds; it only ever passes true, never turning sprinting off.
 */
package com.brabevo.client.feature;

import net.minecraft.class_310;

public final class AutoSprintFeature extends ClientFeature {
    public AutoSprintFeature() {
        super("Auto Sprint", "sprint", "Automatically sprints while moving forward.", "Movement");
    }

    @Override
    public void tick() {
        class_310 client = class_310.method_1551();
        if (!isEnabled() || client.field_1724 == null || client.field_1755 != null) return;
        // Strictly above 6: a value of 7 passes, 6 fails unless the ability flag is set.
        boolean enoughFood = client.field_1724.method_7344().method_7586() > 6 || client.field_1724.method_31549().field_7478;
        boolean baseWalking = client.field_1690.field_1894.method_1434() && !client.field_1690.field_1832.method_1434() && !client.field_1724.method_6115() && !client.field_1724.method_18276() && !client.field_1724.field_5976 && enoughFood;
        if (baseWalking && !client.field_1724.method_5624()) client.field_1724.method_5728(true);
    }
}
