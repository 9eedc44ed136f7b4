// Stand-in for Minecraft's InputUtil (class_3675): keys by type and GLFW code, with their display names.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3675 {
    public static final class_306 field_16237 = class_307.field_1668.method_1447(-1);

    /** InputUtil.Type: keyboard keys by GLFW key code; one Key object per code. */
    public enum class_307 {
        field_1668;

        private final Map<Integer, class_306> keys = new HashMap<>();

        public class_306 method_1447(int code) {
            return keys.computeIfAbsent(code, class_306::new);
        }
    }

    /** InputUtil.Key. */
    public static final class class_306 {
        private final int code;

        private class_306(int code) {
            this.code = code;
        }

        public int method_1444() {
            return code;
        }

        /**
         * The name comes from a fixed English table as a literal text, where the game builds it
         * from the key's translation key. The result is never a translatable text.
         */
        public class_2561 method_27445() {
            return class_2561.method_43470(name(code));
        }

        /** English key names, as the Controls screen shows them. */
        private static String name(int code) {
            // Codes 33 through 96 print as their own character, so 65 gives "A".
            if (code >= 33 && code <= 96) return String.valueOf((char) code);
            if (code >= 290 && code <= 314) return "F" + (code - 289);
            if (code >= 320 && code <= 329) return "Keypad " + (code - 320);
            return switch (code) {
                case -1 -> "Not Bound";
                case 32 -> "Space";
                case 256 -> "Escape";
                case 257 -> "Enter";
                case 258 -> "Tab";
                case 259 -> "Backspace";
                case 260 -> "Insert";
                case 261 -> "Delete";
                case 262 -> "Right Arrow";
                case 263 -> "Left Arrow";
                case 264 -> "Down Arrow";
                case 265 -> "Up Arrow";
                case 266 -> "Page Up";
                case 267 -> "Page Down";
                case 268 -> "Home";
                case 269 -> "End";
                case 280 -> "Caps Lock";
                case 340 -> "Left Shift";
                case 341 -> "Left Control";
                case 342 -> "Left Alt";
                case 344 -> "Right Shift";
                case 345 -> "Right Control";
                case 346 -> "Right Alt";
                default -> "Key " + code;
            };
        }
    }
}
