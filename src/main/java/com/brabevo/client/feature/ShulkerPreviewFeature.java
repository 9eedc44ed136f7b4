/*
 * Builds tooltip data for shulker box stacks while enabled: tooltipFor requires a block item whose
 * block is a shulker box, copies up to 27 stored stacks padded with empty ones, and picks a tint
 * from the box's dye. The constructor also hooks the item tooltip event so appendSummary adds a
 * "Contains N stacks" line, using tooltipFor as its gate.
 */
package com.brabevo.client.feature;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.class_124;
import net.minecraft.class_1747;
import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_2480;
import net.minecraft.class_2561;
import net.minecraft.class_5632;
import net.minecraft.class_9288;
import net.minecraft.class_9334;

/** Adds inventory previews for shulker box stacks. */
public final class ShulkerPreviewFeature extends ClientFeature {

    private static ShulkerPreviewFeature instance;

    public ShulkerPreviewFeature() {
        super("Shulker Preview", "shulker", "Shows shulker contents without placing the box.");
        instance = this;
        // Each construction registers another listener; FeatureManager builds this class once in
        // its static list.
        ItemTooltipCallback.EVENT.register((stack, context, type, lines) -> appendSummary(stack, lines));
    }

    public static Optional<class_5632> tooltipFor(class_1799 stack) {
        if (instance == null || !instance.isEnabled()) return Optional.empty();

        if (!(stack.method_7909() instanceof class_1747 blockItem)
            || !(blockItem.method_7711() instanceof class_2480 shulker)) {
            return Optional.empty();
        }

        class_9288 contents = stack.method_57824(class_9334.field_49622);
        // Boxes without the contents component get no grid, and appendSummary then adds no line.
        if (contents == null) return Optional.empty();

        List<class_1799> slots = new ArrayList<>(27);
        // Snapshot every slot up to the shulker capacity so the tooltip
        // does not keep a live component reference and slot positions stay stable.
        contents.method_57489()
            .limit(27L)
            .map(class_1799::method_7972)
            .forEach(slots::add);
        while (slots.size() < 27) slots.add(class_1799.field_8037);

        // Undyed boxes use a fixed grey colour.
        class_1767 dye = shulker.method_10528();
        // Alpha is forced opaque by OR-ing 0xFF000000 with the dye's colour int, e.g. 0x3AB3DA
        // becomes 0xFF3AB3DA.
        int color = dye == null ? 0xFF69747D : 0xFF00_0000 | dye.method_7787();

        return Optional.of(new ShulkerTooltipData(List.copyOf(slots), color));
    }

    private static void appendSummary(class_1799 stack, List<class_2561> lines) {
        if (tooltipFor(stack).isEmpty()) return;

        class_9288 contents = stack.method_57824(class_9334.field_49622);
        // Counts a second stream from the component, not the padded 27-slot list; a count of
        // exactly 1 uses the singular "stack".
        long stacks = contents == null ? 0 : contents.method_59712().count();
        lines.add(class_2561.method_43470("Contains " + stacks + (stacks == 1 ? " stack" : " stacks"))
            .method_27692(class_124.field_1080));
    }
}
