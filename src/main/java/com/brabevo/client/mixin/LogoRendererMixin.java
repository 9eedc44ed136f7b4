/*
 * Cancels class_8020.method_48209 entirely whenever the client's current screen in field_1755 is a
 * BrabeVoTitleScreen, leaving its behaviour on every other screen untouched.
 */
package com.brabevo.client.mixin;

import com.brabevo.client.gui.BrabeVoTitleScreen;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_8020;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_8020.class)
public class LogoRendererMixin {
    @Inject(
            method = "method_48209(Lnet/minecraft/class_332;IF)V",
            at = @At("HEAD"),
            cancellable = true
    )
    private void brabevo$hideVanillaTitleLogo(class_332 graphics, int width, float alpha, CallbackInfo ci) {
        // The client is fetched through the static method_1551 on each call, so the check reflects
        // the screen at draw time; a null screen fails instanceof and drawing proceeds normally.
        if (class_310.method_1551().field_1755 instanceof BrabeVoTitleScreen) {
            ci.cancel();
        }
    }
}
