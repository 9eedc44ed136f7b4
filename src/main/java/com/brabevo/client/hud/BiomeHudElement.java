/*
 * Shows the biome at the player's block position and the current dimension as one line, such as
 * "Biome: Dark Forest (Overworld)", with an optional rounded background. The text is rebuilt in
 * both updateDimensions and renderContent, so the width follows the current text each time it is
 * measured. Position, scale, visibility, the background flag and both colors round-trip through
 * the shared config, and saving persists them at once.
 */
package com.brabevo.client.hud;

import com.brabevo.client.config.ConfigManager;
import com.brabevo.client.config.HudConfig;
import com.brabevo.client.framework.DraggableElement;
import com.brabevo.client.render.RenderUtil;

import net.minecraft.class_1959;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_6880;

public class BiomeHudElement extends DraggableElement {
    public static final String ID = "biome_hud";

    /**
     * Starts as half-transparent black and is replaced by the config value in the constructor.
     */
    private int bgColor = 0x80000000;
    private int textColor = 0xFFFFFFFF;

    public BiomeHudElement() {
        super(ID);
        loadFromConfig();
    }

    @Override
    public void loadFromConfig() {
        HudConfig cfg = ConfigManager.getConfig();
        x = cfg.biomeX;
        y = cfg.biomeY;
        scale = cfg.biomeScale;
        visible = cfg.biomeVisible;
        showBackground = cfg.biomeShowBackground;
        bgColor = cfg.biomeBgColor;
        textColor = cfg.biomeTextColor;
    }

    @Override
    public void saveToConfig() {
        HudConfig cfg = ConfigManager.getConfig();
        cfg.biomeX = x;
        cfg.biomeY = y;
        cfg.biomeScale = scale;
        cfg.biomeVisible = visible;
        cfg.biomeShowBackground = showBackground;
        cfg.biomeBgColor = bgColor;
        cfg.biomeTextColor = textColor;
        ConfigManager.save();
    }

    private String getBiomeText() {
        class_310 client = class_310.method_1551();
        // Returns fixed text when there is no world or player, so measuring still gives a size
        // before a world is loaded.
        if (client.field_1687 == null || client.field_1724 == null) return "Biome: Unknown";

        class_6880<class_1959> biomeHolder = client.field_1687.method_23753(client.field_1724.method_24515());
        // A holder without a registry key maps to "Unknown". Otherwise the key path is split on
        // underscores and each part is capitalized, so "dark_forest" becomes "Dark Forest". Empty
        // parts from doubled underscores are skipped.
        String biomeName = biomeHolder.method_40230().map(key -> {
            String path = key.method_29177().method_12832();
            String[] parts = path.split("_");
            StringBuilder sb = new StringBuilder();
            for (String part : parts) {
                if (!part.isEmpty()) {
                    sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1)).append(" ");
                }
            }
            // trim removes the space appended after the last word.
            return sb.toString().trim();
        }).orElse("Unknown");

        String dimName = client.field_1687.method_27983().method_29177().method_12832();
        // The three named dimensions get short labels. Any other path gets the same capitalizing
        // as biomes, so "my_dim" becomes "My Dim". Only the key path is used, so the namespace
        // never appears.
        String dimStr = switch (dimName) {
            case "overworld" -> "Overworld";
            case "the_nether" -> "Nether";
            case "the_end" -> "End";
            default -> {
                String[] parts = dimName.split("_");
                StringBuilder sb = new StringBuilder();
                for (String part : parts) {
                    if (!part.isEmpty()) {
                        sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1)).append(" ");
                    }
                }
                yield sb.toString().trim();
            }
        };

        return "Biome: " + biomeName + " (" + dimStr + ")";
    }

    @Override
    public void updateDimensions() {
        class_310 client = class_310.method_1551();
        String text = getBiomeText();
        // Without a font the text width is taken as 80, so layout still has a size.
        int textWidth = client.field_1772 != null ? RenderUtil.getTextWidth(client.field_1772, text) : 80;
        // Adds 4 pixels of padding on each side, matching the text drawn at x 4. Height 18 fits
        // one line.
        this.width = 8 + textWidth;
        this.height = 18;
    }

    @Override
    public int getDefaultX() { return 150; }

    @Override
    public int getDefaultY() { return 65; }

    @Override
    public void renderContent(class_332 graphics, float tickDelta) {
        class_310 client = class_310.method_1551();
        // Without a player nothing is drawn, not even the background.
        if (client.field_1724 == null) return;

        if (showBackground) {
            RenderUtil.drawRoundedRect(graphics, 0, 0, width, height, 3, bgColor);
        }

        String text = getBiomeText();
        RenderUtil.drawText(graphics, client.field_1772, text, 4, 4, textColor, true);
    }

    /**
     * Expose the colors for editing. Changes stay in memory until saveToConfig runs.
     */
    @Override public int getBgColor() { return bgColor; }
    @Override public int getTextColor() { return textColor; }
    @Override public void setBgColor(int color) { bgColor = color; }
    @Override public void setTextColor(int color) { textColor = color; }
}
