// Stand-in for Minecraft's Style (class_2583): the colour and font of a text.
package net.minecraft;

public final class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null, null);

    final Integer color;
    final class_2960 font;

    class_2583(Integer color, class_2960 font) {
        this.color = color;
        this.font = font;
    }

    public class_2583 method_27704(class_2960 font) {
        return new class_2583(color, font);
    }
}
