/*
 * After class_4184.method_19321 has aimed the camera along its entity, and only while
 * FreelookFeature is looking, turns it to FreelookFeature's own yaw and pitch instead.
 */
package com.brabevo.client.mixin;

import com.brabevo.client.feature.FreelookFeature;

import net.minecraft.class_1297;
import net.minecraft.class_1922;
import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4184.class)
public abstract class CameraMixin {
    @Shadow
    protected abstract void method_19325(float yaw, float pitch);

    @Inject(method = "method_19321(Lnet/minecraft/class_1922;Lnet/minecraft/class_1297;ZZF)V", at = @At("TAIL"))
    private void brabevo$freelook(class_1922 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickDelta, CallbackInfo ci) {
        // The player's own rotation stays as it was; only the view turns.
        if (FreelookFeature.looking()) {
            method_19325(FreelookFeature.yaw(), FreelookFeature.pitch());
        }
    }
}
