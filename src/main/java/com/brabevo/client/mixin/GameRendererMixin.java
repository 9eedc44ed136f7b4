/*
 * Scales the double returned by class_757.method_3196 by ZoomFeature.fovMultiplier() after the
 * original computation has finished, on every call.
 */
package com.brabevo.client.mixin;

import com.brabevo.client.feature.ZoomFeature;

import net.minecraft.class_4184;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_757.class)
public abstract class GameRendererMixin {
    @Inject(method = "method_3196(Lnet/minecraft/class_4184;FZ)D", at = @At("RETURN"), cancellable = true)
    private void brabevo$applyZoom(class_4184 camera, float partialTick, boolean useFovSetting, CallbackInfoReturnable<Double> cir) {
        // Injecting at RETURN keeps whatever the original method computed and only multiplies it;
        // a multiplier of 1 leaves it unchanged, while 0.25 turns 70 into 17.5.
        cir.setReturnValue(cir.getReturnValueD() * ZoomFeature.fovMultiplier());
    }
}
