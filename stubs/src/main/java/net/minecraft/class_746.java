// Stand-in for Minecraft's ClientPlayerEntity (class_746): the local player, with its network handler.
package net.minecraft;

import java.util.UUID;

public class class_746 extends class_742 {
    /** networkHandler. */
    public final class_634 field_3944;

    public class_746(class_638 world, class_634 networkHandler, String name, UUID uuid) {
        super(world, name, uuid);
        this.field_3944 = networkHandler;
    }

    /** tick: besides the living tick, sprinting stops once forward is let go. */
    @Override
    public void method_5773() {
        super.method_5773();
        if (method_5624() && !class_310.method_1551().field_1690.field_1894.method_1434()) method_5728(false);
    }
}
