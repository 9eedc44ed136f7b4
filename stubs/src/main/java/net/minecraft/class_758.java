// Stand-in for Minecraft's BackgroundRenderer (class_758): sets the fog distances the world is drawn with.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public class class_758 {
    /** The fog that method_3211 sets up (FogType); the world's terrain is the only one drawn here. */
    public enum class_4596 {
        field_20946
    }

    /** Fog fades in over the last tenth of the view distance, or from near the camera when thick. */
    public static void method_3211(class_4184 camera, class_4596 fogType, float viewDistance, boolean thickFog, float tickDelta) {
        RenderSystem.setShaderFogStart(thickFog ? viewDistance * 0.05f : viewDistance * 0.9f);
        RenderSystem.setShaderFogEnd(thickFog ? viewDistance * 0.5f : viewDistance);
    }

    /** No fog: both distances out of reach. */
    public static void method_23792() {
        RenderSystem.setShaderFogStart(Float.MAX_VALUE);
        RenderSystem.setShaderFogEnd(Float.MAX_VALUE);
    }
}
