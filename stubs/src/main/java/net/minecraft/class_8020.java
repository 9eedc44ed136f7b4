// Stand-in for Minecraft's LogoDrawer (class_8020): draws the "MINECRAFT" logo, as large text, at
// the top centre of the screen.
package net.minecraft;

public class class_8020 {
    private final boolean ignoreAlpha;

    public class_8020(boolean ignoreAlpha) {
        this.ignoreAlpha = ignoreAlpha;
    }

    public void method_48209(class_332 context, int screenWidth, float alpha) {
        class_327 textRenderer = class_310.method_1551().field_1772;
        int color = ((int) ((ignoreAlpha ? 1.0f : alpha) * 255) << 24) | 0xFFFFFF;
        String logo = "MINECRAFT";
        context.method_51448().method_22903();
        context.method_51448().method_46416(screenWidth / 2.0f, 30.0f, 0.0f);
        context.method_51448().method_22905(4.0f, 4.0f, 1.0f);
        context.method_51433(textRenderer, logo, -textRenderer.method_1727(logo) / 2, 0, color, true);
        context.method_51448().method_22909();
    }
}
