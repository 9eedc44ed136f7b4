/*
 * Cancels class_329.method_1757, the vanilla scoreboard sidebar, while ScoreboardFeature reports
 * it hidden; the rest of the HUD is drawn as before.
 */
package com.brabevo.client.mixin;

import com.brabevo.client.feature.ScoreboardFeature;

import net.minecraft.class_266;
import net.minecraft.class_329;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public abstract class GuiMixin {
    @Inject(method = "method_1757(Lnet/minecraft/class_332;Lnet/minecraft/class_266;)V", at = @At("HEAD"), cancellable = true)
    private void brabevo$hideScoreboard(class_332 context, class_266 objective, CallbackInfo ci) {
        if (ScoreboardFeature.isHidden()) {
            ci.cancel();
        }
    }
}
