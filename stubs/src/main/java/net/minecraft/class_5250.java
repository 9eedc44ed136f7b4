// Stand-in for Minecraft's MutableText (class_5250): one piece of text whose style can be changed.
package net.minecraft;

public class class_5250 implements class_2561 {
    private final String literal;
    private final String key;
    private class_2583 style = class_2583.field_24360;

    class_5250(String literal, String key) {
        this.literal = literal;
        this.key = key;
    }

    @Override
    public String getString() {
        // A translatable text gives its raw key here, not the translated string, and no sibling
        // texts are kept.
        return key != null ? key : literal;
    }

    @Override
    public class_2583 method_10866() {
        return style;
    }

    @Override
    public class_5250 method_27661() {
        return new class_5250(literal, key).method_10862(style);
    }

    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    public class_5250 method_27692(class_124 formatting) {
        return method_10862(new class_2583(formatting.colorValue, style.font));
    }

    @Override
    public String toString() {
        return getString();
    }
}
