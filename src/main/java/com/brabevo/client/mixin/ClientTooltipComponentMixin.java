/*
 * Hooks the static factory method_32663 of class_5684 so that data of type ShulkerTooltipData is
 * rendered by a new ShulkerTooltipRenderer, while every other class_5632 falls through to the
 * unmodified factory.
 */
package com.brabevo.client.mixin;

import com.brabevo.client.feature.ShulkerTooltipData;
import com.brabevo.client.feature.ShulkerTooltipRenderer;

import net.minecraft.class_5632;
import net.minecraft.class_5684;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_5684.class)
public interface ClientTooltipComponentMixin {
    @Inject(method = "method_32663(Lnet/minecraft/class_5632;)Lnet/minecraft/class_5684;", at = @At("HEAD"), cancellable = true)
    private static void brabevo$createShulkerComponent(class_5632 data, CallbackInfoReturnable<class_5684> cir) {
        // Setting the return value at HEAD cancels the original body, so the default factory never
        // sees this data type; null data fails the instanceof test and passes through.
        if (data instanceof ShulkerTooltipData preview) {
            cir.setReturnValue(new ShulkerTooltipRenderer(preview));
        }
    }
}
