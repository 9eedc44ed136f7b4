/*
 * Lets ShulkerPreviewFeature supply the optional data returned by method_32347 of a class_1799
 * before the original body runs.
 */
package com.brabevo.client.mixin;

import com.brabevo.client.feature.ShulkerPreviewFeature;

import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_5632;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public abstract class ItemStackMixin {
    @Inject(method = "method_32347()Ljava/util/Optional;", at = @At("HEAD"), cancellable = true)
    private void brabevo$shulkerPreview(CallbackInfoReturnable<Optional<class_5632>> cir) {
        // Only when tooltipFor returns a value is the result replaced and the original skipped; an
        // empty Optional lets the original body run. The cast through Object is needed because the
        // mixin class is not a class_1799 at compile time.
        ShulkerPreviewFeature.tooltipFor((class_1799) (Object) this)
                .ifPresent(preview -> cir.setReturnValue(Optional.of(preview)));
    }
}
