/*
 * Hooks two methods of class_312. A button handler reports presses to CpsHudElement. While
 * FreelookFeature is looking, method_1606 is taken over: it turns the shadowed deltas field_1789
 * and field_1787 into a rotation for FreelookFeature and cancels the original body.
 */
package com.brabevo.client.mixin;

import com.brabevo.client.feature.FreelookFeature;
import com.brabevo.client.hud.CpsHudElement;

import net.minecraft.class_310;
import net.minecraft.class_312;
import org.lwjgl.glfw.GLFW;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
public class MouseHandlerMixin {
    @Shadow
    @Final
    private class_310 field_1779;
    @Shadow
    private double field_1789;
    @Shadow
    private double field_1787;

    @Inject(method = "method_1601(JIII)V", at = @At("HEAD"))
    private void brabevo$onMouseButton(long window, int button, int action, int modifiers, CallbackInfo ci) {
        // Only a press reaches CpsHudElement; any other action value is ignored, so each
        // click is counted once.
        if (action == GLFW.GLFW_PRESS) {
            CpsHudElement.onClick(button);
        }
    }

    @Inject(method = "method_1606(D)V", at = @At("HEAD"), cancellable = true)
    private void brabevo$freelook(double frameTime, CallbackInfo ci) {
        if (!FreelookFeature.looking()) {
            return;
        }

        // The option value is mapped linearly, so 0 gives 0.2 and 1 gives 0.8.
        double sensitivity = field_1779.field_1690.method_42495().method_41753() * 0.6D + 0.2D;
        // Cubing and multiplying by 8 gives the per-unit factor; for option 0.5, 0.5*0.6+0.2 =
        // 0.5, cubed is 0.125, times 8 is 1.0.
        double scaled = sensitivity * sensitivity * sensitivity * 8.0D;
        double dx = field_1789 * scaled;
        double dy = field_1787 * scaled;
        // When this boolean option is set, the vertical delta is negated before it is passed on.
        if (field_1779.field_1690.method_42438().method_41753()) {
            dy = -dy;
        }

        FreelookFeature.rotate(dx, dy);
        // Cancelling skips the original body, so these deltas are not applied by it while looking.
        ci.cancel();
    }
}
