// Stand-in for Minecraft's KeyBinding (class_304): a named key that tracks whether it is held and counts presses.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_304 {
    private static final Map<String, class_304> KEYS_BY_ID = new HashMap<>();
    private static final Map<class_3675.class_306, class_304> KEY_TO_BINDINGS = new HashMap<>();

    private final String translationKey;
    private class_3675.class_306 boundKey;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.boundKey = type.method_1447(code);
        KEYS_BY_ID.put(translationKey, this);
        KEY_TO_BINDINGS.put(boundKey, this);
    }

    /** onKeyPressed: counts one press on the binding of that key. */
    public static void method_1420(class_3675.class_306 key) {
        class_304 binding = KEY_TO_BINDINGS.get(key);
        if (binding != null) binding.timesPressed++;
    }

    /** setKeyPressed: the key went down or up. */
    public static void method_1416(class_3675.class_306 key, boolean pressed) {
        class_304 binding = KEY_TO_BINDINGS.get(key);
        if (binding != null) binding.method_23481(pressed);
    }

    /** updateKeysByCode: rebuilds the key lookup after a rebind. */
    public static void method_1426() {
        KEY_TO_BINDINGS.clear();
        for (class_304 binding : KEYS_BY_ID.values()) KEY_TO_BINDINGS.put(binding.boundKey, binding);
    }

    /** unpressAll: releases every key, as when a screen opens. */
    public static void method_1437() {
        for (class_304 binding : KEYS_BY_ID.values()) {
            binding.timesPressed = 0;
            binding.method_23481(false);
        }
    }

    /** wasPressed: takes one counted press. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public boolean method_1434() {
        return pressed;
    }

    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }

    public String method_1431() {
        return translationKey;
    }

    /** setBoundKey; method_1426 must follow for presses to reach it. */
    public void method_1422(class_3675.class_306 key) {
        this.boundKey = key;
    }

    /** getBoundKeyLocalizedText. */
    public class_2561 method_16007() {
        return boundKey.method_27445();
    }
}
