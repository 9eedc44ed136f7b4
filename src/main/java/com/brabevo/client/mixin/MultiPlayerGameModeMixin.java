/*
 * Before class_636.method_2918 runs, passes the value of the player's method_5739 toward the
 * target to PvpTracker, and the target itself to TargetHudElement.
 */
package com.brabevo.client.mixin;

import com.brabevo.client.hud.TargetHudElement;
import com.brabevo.client.util.PvpTracker;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_636.class)
public class MultiPlayerGameModeMixin {
    @Inject(method = "method_2918(Lnet/minecraft/class_1657;Lnet/minecraft/class_1297;)V", at = @At("HEAD"))
    private void brabevo$onAttack(class_1657 player, class_1297 target, CallbackInfo ci) {
        // A null player or target returns early, so neither tracker is updated and method_5739 is
        // never called on null.
        if (player == null || target == null) return;
        double distance = player.method_5739(target);
        // Being at HEAD, both notifications happen before the original body runs, whatever it then
        // does.
        PvpTracker.onHit(distance);
        TargetHudElement.onPlayerAttacked(target);
    }
}
