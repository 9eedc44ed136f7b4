// Stand-in for Minecraft's Text (class_2561): literal, translatable and empty text with a style.
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43470(String text) {
        return new class_5250(text, null);
    }

    // No language files are loaded here, so a translatable text reads as its key, as the game
    // shows a key that has no translation.
    static class_5250 method_43471(String key) {
        return new class_5250(null, key);
    }

    static class_5250 method_43473() {
        return method_43470("");
    }

    String getString();

    class_2583 method_10866();

    class_5250 method_27661();
}
