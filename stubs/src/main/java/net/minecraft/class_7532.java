// Stand-in for Minecraft's PlayerSkinDrawer (class_7532): draws the face and hat layer of a skin;
// a skin that is not a registered texture draws as a plain square.
package net.minecraft;

public final class class_7532 {
    private class_7532() {
    }

    public static void method_52722(class_332 context, class_8685 skin, int x, int y, int size) {
        if (class_310.method_1551().method_1531().method_4619(skin.comp_1626()) == null) {
            context.method_25294(x, y, x + size, y + size, 0xFF9C6E55);
            return;
        }
        context.method_25293(skin.comp_1626(), x, y, size, size, 8.0f, 8.0f, 8, 8, 64, 64);
        context.method_25293(skin.comp_1626(), x, y, size, size, 40.0f, 8.0f, 8, 8, 64, 64);
    }
}
