// Stand-in for Minecraft's TitleScreen (class_442): the background, the logo (class_8020) and the
// version line.
package net.minecraft;

public class class_442 extends class_437 {
    private final class_8020 logoDrawer = new class_8020(false);

    public class_442() {
        this(false);
    }

    /**
     * doBackgroundFade is ignored, so the logo always draws at full alpha, where the game fades it
     * in.
     */
    public class_442(boolean doBackgroundFade) {
        super(class_2561.method_43470("Title Screen"));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        logoDrawer.method_48209(context, field_22789, 1.0f);
        context.method_51433(field_22793, "Minecraft 1.21", 2, field_22790 - 10, 0xFFFFFFFF, true);
    }

    @Override
    public boolean method_25422() {
        return false;
    }
}
