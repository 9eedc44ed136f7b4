/*
 * Lists the player's active status effects, one row per effect. Each row has an 18 px sprite, a
 * name line with the amplifier level, and a remaining-time line. updateDimensions sizes the box
 * from the widest name and the number of effects, and renderContent walks the same collection in
 * the same order, 20 px per row. When useDynamicPotionColor is set, names are tinted with the
 * effect's own colour. Layout values persist through the pot* fields of the shared HudConfig.
 */
package com.brabevo.client.hud;

import com.brabevo.client.config.ConfigManager;
import com.brabevo.client.config.HudConfig;
import com.brabevo.client.framework.DraggableElement;
import com.brabevo.client.render.RenderUtil;

import java.util.Collection;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_6880;

/**
 * 状态效果显示 HUD。
 * 显示玩家当前拥有的所有状态效果，
 * 包括效果图标和效果持续时间。
 */
public class PotionHudElement extends DraggableElement {

    public static final String ID = "potion_hud";

    private static final int ICON_SIZE = 18;
    private static final int PADDING = 4;
    private static final int ITEM_SPACING = 2;
    /**
     * Text starts 4 px right of the icon, 22 px from the left edge of the row.
     */
    private static final int TEXT_OFFSET_X = ICON_SIZE + 4;

    private int bgColor = 0x80000000;
    private int textColor = 0xFFFFFFFF;

    public PotionHudElement() {
        super(ID);
        loadFromConfig();
    }

    @Override
    public void loadFromConfig() {
        HudConfig cfg = ConfigManager.getConfig();
        this.x = cfg.potX;
        this.y = cfg.potY;
        this.scale = cfg.potScale;
        this.visible = cfg.potVisible;
        this.showBackground = cfg.potShowBackground;
        this.bgColor = cfg.potBgColor;
        this.textColor = cfg.potTextColor;
    }

    @Override
    public void saveToConfig() {
        HudConfig cfg = ConfigManager.getConfig();
        cfg.potX = x;
        cfg.potY = y;
        cfg.potScale = scale;
        cfg.potVisible = visible;
        cfg.potShowBackground = showBackground;
        cfg.potBgColor = bgColor;
        cfg.potTextColor = textColor;
        ConfigManager.save();
    }

    @Override
    public void updateDimensions() {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) {
            // With no player here, or no effects below, the box falls back to 108 x 26.
            // renderContent draws nothing in those cases.
            this.width = ICON_SIZE + PADDING * 2 + 82;
            this.height = PADDING * 2 + ICON_SIZE;
            return;
        }

        Collection<class_1293> effects = client.field_1724.method_6026();
        if (effects.isEmpty()) {
            this.width = ICON_SIZE + PADDING * 2 + 82;
            this.height = PADDING * 2 + ICON_SIZE;
            return;
        }

        // 计算最大文本宽度
        int maxTextWidth = 0;
        for (class_1293 effect : effects) {
            String name = getEffectName(effect);
            int nameWidth = client.field_1772.method_1727(name);
            if (nameWidth > maxTextWidth) maxTextWidth = nameWidth;
        }

        // Only names are measured, not durations. Example: a widest name of 60 gives a width of 8
        // + 22 + 60 + 10 = 100, and three effects give a height of 8 + 3 * 20 - 2 = 66.
        this.width = PADDING * 2 + TEXT_OFFSET_X + maxTextWidth + 10;
        this.height = PADDING * 2 + effects.size() * (ICON_SIZE + ITEM_SPACING) - ITEM_SPACING;
    }

    @Override
    public int getDefaultX() {
        return 5;
    }

    @Override
    public int getDefaultY() {
        return 200;
    }

    @Override
    public void renderContent(class_332 ctx, float tickDelta) {
        class_310 client = class_310.method_1551();

        if (client.field_1724 == null) return;

        Collection<class_1293> effects = client.field_1724.method_6026();
        // Returns before the background is drawn, so nothing shows while there are no effects.
        if (effects.isEmpty()) return;

        // 渲染背景
        if (showBackground) {
            RenderUtil.drawRoundedRect(ctx, 0, 0, width, height, 3, bgColor);
        }

        int offsetY = PADDING;

        for (class_1293 effect : effects) {
            // 渲染效果行
            renderEffectRow(ctx, client, effect, PADDING, offsetY);
            offsetY += ICON_SIZE + ITEM_SPACING;
        }
    }

    /**
     * 渲染单个效果行（图标 + 文字）。
     */
    private void renderEffectRow(class_332 ctx, class_310 client,
                                 class_1293 effect, int rx, int ry) {
        // 渲染效果图标（直接绘制 sprite）
        class_6880<class_1291> effectType = effect.method_5579();
        // Draws the sprite from method_18663 on method_18505() for this effect at 18 x 18.
        ctx.method_25298(rx, ry, 0, ICON_SIZE, ICON_SIZE,
                client.method_18505().method_18663(effectType));

        // 效果名称
        int textX = rx + TEXT_OFFSET_X;
        int nameColor = textColor;
        int durationColor = textColor;

        if (ConfigManager.getConfig().useDynamicPotionColor) {
            int rgb = effectType.comp_349().method_5556();
            // ORing with 0xFF000000 sets the top byte to 0xFF, which gives the colour full alpha.
            // The duration then uses opaque white instead of textColor.
            nameColor = 0xFF000000 | rgb;
            durationColor = 0xFFFFFFFF;
        }

        String nameStr = getEffectName(effect);
        RenderUtil.drawText(ctx, client.field_1772, nameStr,
                textX, ry + 1, nameColor, true);

        // 效果持续时间
        String durationStr = getDurationString(effect);
        // The duration sits 9 px below the name, inside the 18 px row.
        RenderUtil.drawText(ctx, client.field_1772, durationStr,
                textX, ry + 10, durationColor, true);
    }

    /**
     * 获取效果的显示名称。
     */
    private String getEffectName(class_1293 effect) {
        class_2561 name = class_2561.method_43471(effect.method_5586());
        String str = name.getString();

        // 添加放大器等级
        int amplifier = effect.method_5578();
        // Amplifier 0 adds nothing, 1 to 8 add Roman II to IX, and 9 or more add the plain number,
        // so amplifier 9 shows as 10. Negative values add nothing.
        if (amplifier > 0 && amplifier < 9) {
            str += " " + convertToRoman(amplifier + 1);
        } else if (amplifier >= 9) {
            str += " " + (amplifier + 1);
        }

        return str;
    }

    /**
     * 获取效果剩余时间的格式化字符串。
     */
    private String getDurationString(class_1293 effect) {
        if (effect.method_48559()) {
            // Effects for which method_48559 is true show this text instead of a time.
            return "**:**";
        }

        int ticks = effect.method_5584();
        // Uses 20 ticks per second, so 3700 ticks is 185 s, shown as "3:05". Minutes are not
        // wrapped into hours, so 72000 ticks shows as "60:00".
        int seconds = ticks / 20;
        int mins = seconds / 60;
        seconds %= 60;

        return String.format("%d:%02d", mins, seconds);
    }

    /** 将数字转为罗马数字（简单实现） */
    private String convertToRoman(int number) {
        String[] romans = { "I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X" };
        // Numbers outside 1 to 10 fall back to decimal.
        if (number > 0 && number <= romans.length) {
            return romans[number - 1];
        }
        return String.valueOf(number);
    }

    @Override
    public int getBgColor() {
        return bgColor;
    }

    @Override
    public int getTextColor() {
        return textColor;
    }

    @Override
    public void setBgColor(int color) {
        this.bgColor = color;
    }

    @Override
    public void setTextColor(int color) {
        this.textColor = color;
    }
}
