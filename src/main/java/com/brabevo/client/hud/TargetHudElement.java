/*
 * Shows a compact card for the last other player the local player attacked. onPlayerAttacked
 * records that player in a static field; updateDimensions promotes it to the instance target and
 * drops it once it is dead, removed, in another world or beyond 40 blocks; renderContent draws a
 * health-tinted card texture with the face, name, armour, held items and health number. The card
 * is rasterised synchronously and rebuilt only when the rounded health ratio changes. The
 * background is fixed: its colour setter does nothing and showBackground is forced true, so only
 * position, scale, visibility and text colour round-trip through HudConfig.
 */
package com.brabevo.client.hud;

import com.brabevo.client.config.ConfigManager;
import com.brabevo.client.config.HudConfig;
import com.brabevo.client.framework.DraggableElement;
import com.brabevo.client.render.HighResolutionTextRenderer;
import com.brabevo.client.render.TargetCardRasterizer;

import java.util.Locale;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_742;
import net.minecraft.class_7532;

public final class TargetHudElement extends DraggableElement {
    public static final String ID = "target_hud";
    private static final int CARD_WIDTH = 108;
    private static final int CARD_HEIGHT = 30;
    private static final int CARD_COLOR = 0xF21A2019;
    private static final class_2960 CARD_TEXTURE = class_2960.method_60655("brabevo", "dynamic/target_card");
    private static final double MAX_TARGET_DISTANCE = 40.0;
    private static final class_2960 INTER = class_2960.method_60655("fenbetia", "inter");
    private static final class_2960 INTER_BOLD = class_2960.method_60655("fenbetia", "inter_bold");
    private static final class_1304[] ARMOR_SLOTS = {
        class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166
    };

    /**
     * onPlayerAttacked writes this field, and it is cleared together with target, so a dropped
     * target is not restored on the next update.
     */
    private static class_1657 attackedPlayer;

    private class_1657 target;
    private int textColor = 0xFFF4F6F2;
    /**
     * Holds the health key of the registered texture. MIN_VALUE never equals a real key in 0..200,
     * so the first frame always rasterises.
     */
    private int renderedHealthKey = Integer.MIN_VALUE;
    private boolean cardReady;

    public TargetHudElement() {
        super(ID);
        loadFromConfig();
    }

    @Override public int getDefaultX() { return 300; }
    @Override public int getDefaultY() { return 95; }

    @Override
    public boolean supportsBackgroundCustomization() { return false; }

    @Override
    public void setScale(float scale) {
        this.scale = Math.max(0.75f, Math.min(3f, scale));
    }

    @Override
    public void updateDimensions() {
        updateTarget();
        this.width = CARD_WIDTH;
        this.height = CARD_HEIGHT;
    }

    @Override
    public void renderContent(class_332 context, float tickDelta) {
        class_310 client = class_310.method_1551();
        class_1657 current = target;
        // Nothing is drawn without field_1724 or a target, or when the target fails method_5805.
        if (client.field_1724 == null || current == null || !current.method_5805()) return;

        // Max health is floored at 1 to avoid dividing by zero, and the ratio is clamped to 0..1;
        // 14 of 20 gives 0.7.
        float healthRatio =
            Math.min(1f, Math.max(0f, current.method_6032() / Math.max(1f, current.method_6063())));
        updateCardTexture(healthRatio);
        if (cardReady) {
            context.method_25293(CARD_TEXTURE, 0, 0, CARD_WIDTH, CARD_HEIGHT, 0f, 0f,
                CARD_WIDTH * 8, CARD_HEIGHT * 8, CARD_WIDTH * 8, CARD_HEIGHT * 8);
        }
        drawFace(context, current);
        drawText(context, ellipsize(current.method_5477().getString(), 13), 30, 5, textColor,
            true, 0.38f);
        drawEquipment(context, current);
        drawHealth(context, current);
    }

    private void updateTarget() {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) {
            target = null;
            attackedPlayer = null;
            return;
        }

        // A recorded attack always overrides the current target, and the result is then validated.
        if (attackedPlayer != null) target = attackedPlayer;

        if (target == null || !target.method_5805() || target.method_31481()
            || target.method_37908() != client.field_1724.method_37908()
            || client.field_1724.method_5739(target) > MAX_TARGET_DISTANCE) {
            target = null;
            attackedPlayer = null;
        }
    }

    public static void onPlayerAttacked(class_1297 entity) {
        class_310 client = class_310.method_1551();
        // Only other class_1657 entities count, and only while field_1724 exists; any other entity
        // leaves the previous record in place.
        if (entity instanceof class_1657 player && client.field_1724 != null
            && player != client.field_1724) attackedPlayer = player;
    }

    private static void drawFace(class_332 context, class_1657 current) {
        if (current instanceof class_742 player)
            class_7532.method_52722(context, player.method_52814(), 4, 4, 22);
    }

    private void updateCardTexture(float healthRatio) {
        // The ratio is rounded to steps of 1/200, so 0.7 maps to 140 and changes under half a
        // percent reuse the texture. A failed build resets cardReady, so the next frame retries.
        int key = Math.round(healthRatio * 200f);
        if (cardReady && key == renderedHealthKey) return;

        class_1011 image = null;
        try {
            image = TargetCardRasterizer.render(healthRatio, healthColor(healthRatio));
            class_310 client = class_310.method_1551();
            // method_4615 is called on CARD_TEXTURE before the new texture is registered under the
            // same id. All of this runs inside renderContent rather than on a worker.
            client.method_1531().method_4615(CARD_TEXTURE);
            class_1043 texture = new class_1043(image);
            texture.method_4527(true, false);
            client.method_1531().method_4616(CARD_TEXTURE, texture);
            renderedHealthKey = key;
            cardReady = true;
        } catch (Exception ignored) {
            if (image != null) image.close();
            cardReady = false;
        }
    }

    private static void drawEquipment(class_332 context, class_1657 current) {
        for (int i = 0; i < ARMOR_SLOTS.length; i++) {
            class_1799 stack = current.method_6118(ARMOR_SLOTS[i]);
            // Armour icons at half scale step 10 pixels from x 30 (30, 40, 50, 60). The main hand
            // follows at 70, and the off hand is drawn slightly larger at 94; each item gets its
            // own seed.
            int x = 30 + i * 10;
            if (!stack.method_7960())
                drawScaledItem(context, current, stack, x, 10, 0.5f, 700 + i);
        }
        class_1799 main = current.method_6047();
        if (!main.method_7960())
            drawScaledItem(context, current, main, 70, 10, 0.5f, 810);
        class_1799 off = current.method_6079();
        if (!off.method_7960())
            drawScaledItem(context, current, off, 94, 8, 0.66f, 811);
    }

    private static void drawHealth(class_332 context, class_1657 current) {
        float health = Math.max(0f, current.method_6032());
        // Values within 0.05 of a whole number print as integers and others with one decimal, so
        // 19.97 shows 20 and 7.5 shows 7.5. The label is right-aligned 4 pixels from the card
        // edge.
        String value = Math.abs(health - Math.round(health)) < 0.05f
            ? Integer.toString(Math.round(health))
            : String.format(Locale.ROOT, "%.1f", health);
        int textWidth = scaledWidth(value, true, 0.36f);
        drawText(context, value, CARD_WIDTH - 4 - textWidth, 22, 0xFFF4F6F2, true, 0.36f);
    }

    private static void drawScaledItem(class_332 context, class_1657 owner, class_1799 stack,
        int x, int y, float scale, int seed) {
        context.method_51448().method_22903();
        context.method_51448().method_46416(x, y, 0.0f);
        context.method_51448().method_22905(scale, scale, 1.0f);
        // The stack is drawn at the translated origin so the pushed scale applies, and the pop
        // restores the matrix for later draws.
        context.method_51423(owner, stack, 0, 0, seed);
        context.method_51448().method_22909();
    }

    private static int healthColor(float ratio) {
        // Ratios above 0.55 get the first colour, those above 0.25 the second, and anything else
        // the third; 0.7 takes the first.
        if (ratio > 0.55f) return 0xFF58DE68;
        if (ratio > 0.25f) return 0xFFE6C34A;
        return 0xFFEA555B;
    }

    private static String ellipsize(String value, int max) {
        if (value == null) return "Target";
        // A null name becomes Target. Longer names keep max - 3 characters (at least 1) plus dots,
        // so a 16-character name with max 13 keeps 10.
        return value.length() <= max ? value : value.substring(0, Math.max(1, max - 3)) + "...";
    }

    private static class_2561 styled(String value, boolean bold) {
        return class_2561.method_43470(value)
            .method_10862(class_2583.field_24360.method_27704(bold ? INTER_BOLD : INTER));
    }

    private static void drawText(class_332 context, String value, int x, int y, int color,
        boolean bold, float scale) {
        context.method_51448().method_22903();
        context.method_51448().method_46416(x, y, 0.0f);
        context.method_51448().method_22905(scale, scale, 1.0f);
        HighResolutionTextRenderer.draw(context, value, 0, 0, bold, color);
        context.method_51448().method_22909();
    }

    private static int scaledWidth(String value, boolean bold, float scale) {
        return Math.round(HighResolutionTextRenderer.measure(value, bold) * scale);
    }

    @Override
    public void loadFromConfig() {
        HudConfig config = ConfigManager.getConfig();
        this.x = config.targetX;
        this.y = config.targetY;
        this.scale = Math.max(0.75f, config.targetScale);
        this.visible = config.targetVisible;
        // showBackground is forced true here and saved as true, whatever the config holds.
        this.showBackground = true;
        this.textColor = config.targetTextColor;
    }

    @Override
    public void saveToConfig() {
        HudConfig config = ConfigManager.getConfig();
        config.targetX = x;
        config.targetY = y;
        config.targetScale = scale;
        config.targetVisible = visible;
        config.targetShowBackground = true;
        config.targetTextColor = textColor;
        ConfigManager.save();
    }

    @Override public int getBgColor() { return CARD_COLOR; }
    @Override public int getTextColor() { return textColor; }
    /**
     * This setter does nothing, because the card colour is fixed at CARD_COLOR.
     */
    @Override public void setBgColor(int color) { }
    @Override public void setTextColor(int color) { this.textColor = color; }
}
