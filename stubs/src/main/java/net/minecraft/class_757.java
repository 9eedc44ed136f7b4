// Stand-in for Minecraft's GameRenderer (class_757): the camera, the lightmap and the field of view.
package net.minecraft;

public class class_757 {
    private final class_310 field_4015;
    private final class_4184 field_18765 = new class_4184();
    private final class_765 field_4026;

    public class_757(class_310 client) {
        this.field_4015 = client;
        this.field_4026 = new class_765(this, client);
    }

    public class_4184 method_19418() {
        return field_18765;
    }

    public class_765 method_22974() {
        return field_4026;
    }

    /** getFov: the FOV option in degrees, or a fixed 70 when the option is not used. */
    public double method_3196(class_4184 camera, float tickDelta, boolean changingFov) {
        double fov = 70.0;
        if (changingFov) fov = field_4015.field_1690.method_41808().method_41753();
        return fov;
    }
}
