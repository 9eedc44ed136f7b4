/*
 * Mixin into class_338 that rewrites the integer constant 100 inside three of its methods, so they
 * see 10,000 instead whenever InfiniteChatFeature reports itself active.
 */
package com.brabevo.client.mixin;

import com.brabevo.client.feature.InfiniteChatFeature;

import net.minecraft.class_338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(class_338.class)
public abstract class ChatComponentMixin {
    @ModifyConstant(
            method = {
                    "method_1815(Lnet/minecraft/class_303;)V",
                    "method_58744(Lnet/minecraft/class_303;)V",
                    "method_1803(Ljava/lang/String;)V"
            },
            constant = @Constant(intValue = 100)
    )
    private int brabevo$expandChatLimit(int original) {
        // The check runs on every call, so toggling the feature takes effect at once; while it is
        // inactive the original 100 passes through unchanged.
        return InfiniteChatFeature.isActive() ? 10_000 : original;
    }
}
