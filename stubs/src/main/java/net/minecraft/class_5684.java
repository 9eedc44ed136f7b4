// Stand-in for Minecraft's TooltipComponent (class_5684): a drawn part of a tooltip.
package net.minecraft;

public interface class_5684 {
    // The game knows a component for each of its own data types; none of them is stood in for
    // here, so all data is unknown, as any other data is to the game.
    static class_5684 method_32663(class_5632 data) {
        throw new IllegalArgumentException("Unknown TooltipComponent");
    }

    int method_32661();

    int method_32664(class_327 textRenderer);

    default void method_32666(class_327 textRenderer, int x, int y, class_332 context) {
    }
}
