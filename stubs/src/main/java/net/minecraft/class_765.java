// Stand-in for Minecraft's LightmapTextureManager (class_765): a 16x16 image of brightness by block
// light (x) and sky light (y), the sky part following the world's time of day.
package net.minecraft;

public class class_765 {
    private final class_1011 field_4133 = new class_1011(16, 16, false);
    private final class_1043 field_4138 = new class_1043(field_4133);
    private final class_310 field_4137;

    public class_765(class_757 renderer, class_310 client) {
        this.field_4137 = client;
    }

    /** update: refills the image and uploads it; noon is brightest, midnight leaves a fifth of sky light. */
    public void method_3313(float delta) {
        long time = field_4137.field_1687 == null ? 6000 : field_4137.field_1687.method_8510() % 24000;
        float daylight = 0.5f + 0.5f * (float) Math.cos((time - 6000) * 2 * Math.PI / 24000);
        float skyFactor = 0.2f + 0.8f * daylight;
        for (int sky = 0; sky < 16; sky++) {
            for (int block = 0; block < 16; block++) {
                float brightness = Math.max(block / 15f, sky / 15f * skyFactor);
                int v = Math.round(brightness * 255);
                field_4133.method_4305(block, sky, 0xFF000000 | v << 16 | v << 8 | v);
            }
        }
        field_4138.method_4524();
    }
}
