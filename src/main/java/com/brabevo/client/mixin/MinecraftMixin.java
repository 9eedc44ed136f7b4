/*
 * Intercepts class_310.method_1507 and, when asked to show a class_442 that is not already a
 * BrabeVoTitleScreen, shows a new BrabeVoTitleScreen instead.
 */
package com.brabevo.client.mixin;

import com.brabevo.client.gui.BrabeVoTitleScreen;

import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_442;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
public class MinecraftMixin {
    @Inject(method = "method_1507(Lnet/minecraft/class_437;)V", at = @At("HEAD"), cancellable = true)
    private void brabevo$replaceTitleScreen(class_437 screen, CallbackInfo ci) {
        // The second instanceof test is essential: the nested call below re-enters this same hook,
        // and without it every replacement would itself be replaced without end.
        if (screen instanceof class_442 && !(screen instanceof BrabeVoTitleScreen)) {
            ((class_310) (Object) this).method_1507(new BrabeVoTitleScreen());
            // Cancelling after the nested call stops the original request from overwriting the
            // replacement screen.
            ci.cancel();
        }
    }
}
