// Stand-in for Minecraft's StatusEffectSpriteManager (class_4074): the icon sprite of an effect,
// named after the effect's registry key.
package net.minecraft;

public class class_4074 {
    public class_1058 method_18663(class_6880<class_1291> effect) {
        return new class_1058(effect.method_40230().map(key -> key.method_29177())
                .orElse(class_2960.method_60655("minecraft", "missingno")));
    }
}
