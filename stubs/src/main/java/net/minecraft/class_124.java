// Stand-in for Minecraft's Formatting (class_124): the text colours in use.
package net.minecraft;

public enum class_124 {
    field_1080(0xAAAAAA);

    final Integer colorValue;

    class_124(int colorValue) {
        this.colorValue = colorValue;
    }
}
