// Stand-in for Minecraft's GameOptions (class_315): the movement keys, mouse and view options.
package net.minecraft;

/**
 * This stub has only six movement bindings, where the game's GameOptions also binds attack, use,
 * inventory, chat and more, and loads and saves options.txt.
 */
public class class_315 {
    public final class_304 field_1894 = new class_304("key.forward", class_3675.class_307.field_1668, 87, "key.categories.movement");
    public final class_304 field_1913 = new class_304("key.left", class_3675.class_307.field_1668, 65, "key.categories.movement");
    public final class_304 field_1881 = new class_304("key.back", class_3675.class_307.field_1668, 83, "key.categories.movement");
    public final class_304 field_1849 = new class_304("key.right", class_3675.class_307.field_1668, 68, "key.categories.movement");
    public final class_304 field_1903 = new class_304("key.jump", class_3675.class_307.field_1668, 32, "key.categories.movement");
    public final class_304 field_1832 = new class_304("key.sneak", class_3675.class_307.field_1668, 340, "key.categories.movement");
    /** allKeys: every binding the Controls screen lists; mod keys are appended by KeyBindingHelper. */
    public class_304[] field_1839 = {field_1894, field_1913, field_1881, field_1849, field_1903, field_1832};

    private final class_7172<Double> mouseSensitivity = new class_7172<>(0.5);
    private final class_7172<Boolean> invertYMouse = new class_7172<>(false);
    private final class_7172<Integer> fov = new class_7172<>(70);
    private class_5498 perspective = class_5498.field_26664;

    public class_7172<Double> method_42495() {
        return mouseSensitivity;
    }

    public class_7172<Boolean> method_42438() {
        return invertYMouse;
    }

    public class_7172<Integer> method_41808() {
        return fov;
    }

    public class_5498 method_31044() {
        return perspective;
    }

    public void method_31043(class_5498 perspective) {
        this.perspective = perspective;
    }
}
