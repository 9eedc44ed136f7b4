// Stand-in for Minecraft's Mouse (class_312): buttons, cursor and scroll go to the open screen; in a
// world without one, cursor movement turns the player and a left click attacks the targeted entity.
package net.minecraft;

public class class_312 {
    private final class_310 field_1779;
    private double field_1795;
    private double field_1794;
    private int field_1780 = -1;
    private double field_1789;
    private double field_1787;

    public class_312(class_310 client) {
        this.field_1779 = client;
    }

    /** onMouseButton: action 1 press, 0 release. */
    public void method_1601(long window, int button, int action, int mods) {
        boolean pressed = action == 1;
        class_437 screen = field_1779.field_1755;
        if (screen != null) {
            field_1780 = pressed ? button : -1;
            if (pressed) {
                screen.method_25402(scaledX(), scaledY(), button);
            } else {
                screen.method_25406(scaledX(), scaledY(), button);
            }
        } else if (pressed && button == 0 && field_1779.field_1724 != null && field_1779.field_1692 != null) {
            field_1779.field_1761.method_2918(field_1779.field_1724, field_1779.field_1692);
        }
    }

    /** onCursorPos: drags on an open screen; otherwise collects the deltas that turn the player. */
    public void method_1600(long window, double x, double y) {
        double lastX = scaledX();
        double lastY = scaledY();
        if (field_1779.field_1755 == null) {
            field_1789 += x - field_1795;
            field_1787 += y - field_1794;
        }
        field_1795 = x;
        field_1794 = y;
        if (field_1779.field_1755 != null && field_1780 != -1) {
            field_1779.field_1755.method_25403(scaledX(), scaledY(), field_1780, scaledX() - lastX, scaledY() - lastY);
        }
    }

    /** onMouseScroll. */
    public void method_1598(long window, double horizontal, double vertical) {
        class_437 screen = field_1779.field_1755;
        if (screen != null) screen.method_25401(scaledX(), scaledY(), horizontal, vertical);
    }

    /** The game's per-frame mouse step: turns the player in a world with no screen, then drops the deltas. */
    public void tick() {
        if (field_1779.field_1755 == null) method_1606(0.05);
        field_1789 = 0.0;
        field_1787 = 0.0;
    }

    /** updateMouse: the deltas, scaled by the sensitivity option, turn the player. */
    private void method_1606(double timeDelta) {
        double sensitivity = field_1779.field_1690.method_42495().method_41753() * 0.6 + 0.2;
        double scaled = sensitivity * sensitivity * sensitivity * 8.0;
        int invert = field_1779.field_1690.method_42438().method_41753() ? -1 : 1;
        if (field_1779.field_1724 != null) field_1779.field_1724.method_5872(field_1789 * scaled, field_1787 * scaled * invert);
    }

    public double method_1603() {
        return field_1795;
    }

    public double method_1604() {
        return field_1794;
    }

    private double scaledX() {
        return field_1795 * field_1779.method_22683().method_4486() / field_1779.method_22683().method_4489();
    }

    private double scaledY() {
        return field_1794 * field_1779.method_22683().method_4502() / field_1779.method_22683().method_4506();
    }
}
