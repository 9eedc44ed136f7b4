/*
 * Immutable pair of slot stacks and an ARGB tint for ShulkerTooltipRenderer.
 */
package com.brabevo.client.feature;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_5632;

public record ShulkerTooltipData(List<class_1799> slots, int color) implements class_5632 {
}
