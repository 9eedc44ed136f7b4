/*
 * After class_765.method_3313 finishes, and only while FullbrightFeature is active, overwrites
 * every pixel of the shadowed 16 by 16 image field_4133 with -1 and then calls method_4524 on the
 * shadowed field_4138.
 */
package com.brabevo.client.mixin;

import com.brabevo.client.feature.FullbrightFeature;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_765;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_765.class)
public abstract class LightmapRenderStateExtractorMixin {
    @Shadow
    @Final
    private class_1011 field_4133;

    @Shadow
    @Final
    private class_1043 field_4138;

    @Inject(method = "method_3313(F)V", at = @At("TAIL"))
    private void brabevo$applyFullbright(float partialTick, CallbackInfo ci) {
        if (!FullbrightFeature.active()) {
            return;
        }
        // Injecting at TAIL means the original values are computed first and then fully replaced,
        // so none of them survive while the feature is on; -1 sets every bit of each pixel.
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                field_4133.method_4305(x, y, -1);
            }
        }
        // Called once per invocation, after all 256 pixels are written, and never when the feature
        // is off.
        field_4138.method_4524();
    }
}
