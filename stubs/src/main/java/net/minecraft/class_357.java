// Stand-in for Minecraft's SliderWidget (class_357): a click or drag sets the value (field_22753,
// 0 to 1) from the mouse's x; a changed value is applied (method_25344), then the message is
// updated (method_25346).
package net.minecraft;

/**
 * Arrow keys do nothing and release plays no sound here, unlike the game's SliderWidget.
 */
public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 text, double value) {
        super(x, y, width, height, text);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    @Override
    public void method_25348(double mouseX, double mouseY) {
        setValueFromMouse(mouseX);
    }

    @Override
    protected void method_25349(double mouseX, double mouseY, double deltaX, double deltaY) {
        setValueFromMouse(mouseX);
    }

    private void setValueFromMouse(double mouseX) {
        double old = field_22753;
        field_22753 = Math.max(0.0, Math.min(1.0, (mouseX - (method_46426() + 4)) / (field_22758 - 8)));
        if (old != field_22753) method_25344();
        method_25346();
    }

    /**
     * Flat fills replace the game's textured track and handle.
     */
    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int x = method_46426();
        int y = method_46427();
        context.method_25294(x, y, x + field_22758, y + field_22759, 0xFF000000);
        context.method_25294(x + 1, y + 1, x + field_22758 - 1, y + field_22759 - 1, 0xFF3C3C3C);
        int handle = x + (int) (field_22753 * (field_22758 - 8));
        context.method_25294(handle, y, handle + 8, y + field_22759, isOver(mouseX, mouseY) ? 0xFFB0B4D0 : 0xFF8B8B8B);
        drawMessage(context, field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0);
    }
}
