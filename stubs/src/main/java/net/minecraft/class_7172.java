// Stand-in for Minecraft's SimpleOption (class_7172): one option value.
package net.minecraft;

public class class_7172<T> {
    private T value;

    public class_7172(T defaultValue) {
        this.value = defaultValue;
    }

    public T method_41753() {
        return value;
    }
}
