// Stand-in for Minecraft's Keyboard (class_309): key and character input, and the clipboard.
package net.minecraft;

public class class_309 {
    private final class_310 field_1678;
    private String clipboard = "";

    public class_309(class_310 client) {
        this.field_1678 = client;
    }

    /** onKey: action 1 press, 0 release, 2 repeat; an open screen takes the key, else the key bindings. */
    public void method_1466(long window, int key, int scancode, int action, int modifiers) {
        class_437 screen = field_1678.field_1755;
        if (screen != null) {
            if (action != 0) screen.method_25404(key, scancode, modifiers);
            return;
        }
        class_3675.class_306 inputKey = class_3675.class_307.field_1668.method_1447(key);
        if (action == 0) {
            class_304.method_1416(inputKey, false);
        } else {
            class_304.method_1416(inputKey, true);
            class_304.method_1420(inputKey);
        }
    }

    /** onChar: a typed character goes to the open screen. */
    public void method_1457(long window, int codePoint, int modifiers) {
        class_437 screen = field_1678.field_1755;
        if (screen != null) screen.method_25400((char) codePoint, modifiers);
    }

    public String method_1460() {
        return clipboard;
    }

    public void method_1455(String text) {
        this.clipboard = text;
    }
}
