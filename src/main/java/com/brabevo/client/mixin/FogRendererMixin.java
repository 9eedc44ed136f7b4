/*
 * While NoFogFeature is active, class_758.method_3211 is replaced by method_23792 for every fog
 * type, so the world is drawn with no fog at all.
 */
package com.brabevo.client.mixin;

import com.brabevo.client.feature.NoFogFeature;

import net.minecraft.class_4184;
import net.minecraft.class_758;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_758.class)
public abstract class FogRendererMixin {
    @Inject(method = "method_3211(Lnet/minecraft/class_4184;Lnet/minecraft/class_758$class_4596;FZF)V", at = @At("HEAD"), cancellable = true)
    private static void brabevo$noFog(class_4184 camera, class_758.class_4596 fogType, float viewDistance, boolean thickFog, float tickDelta, CallbackInfo ci) {
        // Clearing first and then cancelling leaves no fog distance from an earlier frame behind.
        if (NoFogFeature.active()) {
            class_758.method_23792();
            ci.cancel();
        }
    }
}
