// Stand-in for Minecraft's RegistryKey (class_5321): the id of a registered value.
package net.minecraft;

public final class class_5321<T> {
    private final class_2960 value;

    public class_5321(class_2960 value) {
        this.value = value;
    }

    public class_2960 method_29177() {
        return value;
    }
}
