// Stand-in for Minecraft's RegistryEntry (class_6880): a registered value with its key.
package net.minecraft;

import java.util.Optional;

public final class class_6880<T> {
    private final class_5321<T> key;
    private final T value;

    public class_6880(class_5321<T> key, T value) {
        this.key = key;
        this.value = value;
    }

    public T comp_349() {
        return value;
    }

    /**
     * Always present here. The game's direct entries, which sit outside any registry, give an
     * empty Optional.
     */
    public Optional<class_5321<T>> method_40230() {
        return Optional.of(key);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_6880<?> entry && key.method_29177().equals(entry.key.method_29177());
    }

    @Override
    public int hashCode() {
        return key.method_29177().hashCode();
    }
}
