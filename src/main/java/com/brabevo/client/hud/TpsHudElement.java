/*
 * Draggable HUD widget that estimates ticks per second. On each renderContent call it compares how
 * far field_1687.method_8510() has advanced against elapsed wall-clock milliseconds. The tracking
 * fields hold the previous sample, and tps holds a smoothed estimate that updateDimensions also
 * formats to size the box. Layout and colours map to tps-prefixed HudConfig fields, loaded in the
 * constructor and written back by saveToConfig.
 */
package com.brabevo.client.hud;

import com.brabevo.client.config.ConfigManager;
import com.brabevo.client.config.HudConfig;
import com.brabevo.client.framework.DraggableElement;
import com.brabevo.client.render.RenderUtil;

import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * TPS (Ticks Per Second) HUD widget.
 * Shows the current server TPS based on world tick time.
 */
public class TpsHudElement extends DraggableElement {

    public static final String ID = "tps_hud";

    private static final int PADDING = 4;
    private static final int LINE_HEIGHT = 10;

    /**
     * The constructor's loadFromConfig call replaces both colours right after these initialisers
     * run.
     */
    private int bgColor = 0x80000000;
    private int textColor = 0xFFFFFFFF;

    // TPS calculation tracking
    private long lastGameTime = -1;
    /**
     * A lastGameTime of -1 means no sample has been taken yet. Both timestamps are always set
     * together.
     */
    private long lastRealTime = -1;
    /**
     * The estimate starts at 20.0 and only ever becomes a weighted mix of itself and clamped
     * samples, so it stays between 0 and 20.
     */
    private double tps = 20.0;

    public TpsHudElement() {
        super(ID);
        loadFromConfig();
    }

    @Override
    public void loadFromConfig() {
        HudConfig cfg = ConfigManager.getConfig();
        this.x = cfg.tpsX;
        this.y = cfg.tpsY;
        this.scale = cfg.tpsScale;
        this.visible = cfg.tpsVisible;
        this.showBackground = cfg.tpsShowBackground;
        this.bgColor = cfg.tpsBgColor;
        this.textColor = cfg.tpsTextColor;
    }

    @Override
    public void saveToConfig() {
        HudConfig cfg = ConfigManager.getConfig();
        cfg.tpsX = this.x;
        cfg.tpsY = this.y;
        cfg.tpsScale = this.scale;
        cfg.tpsVisible = this.visible;
        cfg.tpsShowBackground = this.showBackground;
        cfg.tpsBgColor = this.bgColor;
        cfg.tpsTextColor = this.textColor;
        ConfigManager.save();
    }

    @Override
    public void updateDimensions() {
        class_310 client = class_310.method_1551();
        String tpsText = String.format("TPS: %.1f", tps);
        // The text matches renderContent's format. The fallback width here is 50 rather than 60.
        int textWidth = client.field_1772 != null ? client.field_1772.method_1727(tpsText) : 50;
        this.width = PADDING * 2 + textWidth;
        this.height = PADDING * 2 + LINE_HEIGHT;
    }

    @Override
    public int getDefaultX() { return 5; }

    @Override
    public int getDefaultY() { return 180; }

    @Override
    public void renderContent(class_332 ctx, float tickDelta) {
        class_310 client = class_310.method_1551();
        // A null field_1687 also skips drawing, because the counter comes from it.
        if (client.field_1724 == null || client.field_1687 == null) return;

        // Calculate TPS
        long gameTime = client.field_1687.method_8510();
        // Wall-clock milliseconds are paired with the game counter to form one sample.
        long realTime = System.currentTimeMillis();

        // On the first call both timestamps are only recorded, and the estimate is left as it was.
        if (lastGameTime != -1) {
            long timeDifference = gameTime - lastGameTime;
            // An unchanged counter leaves the stored timestamps alone, so the next sample spans
            // every frame until the counter moves.
            if (timeDifference > 0) {
                long timeElapsed = realTime - lastRealTime;
                if (timeElapsed > 0) {
                    // For example, 10 ticks over 600 ms gives about 16.67. Easing from 20.0 then
                    // gives 20 × 0.8 + 16.67 × 0.2 ≈ 19.33.
                    double currentTps = (timeDifference * 1000.0) / timeElapsed;
                    // Clamp TPS
                    if (currentTps > 20.0) currentTps = 20.0;
                    if (currentTps < 0.0) currentTps = 0.0;
                    
                    // Smooth the value; large tick gaps are not folded in
                    if (timeDifference < 100) {
                        // Each sample moves the estimate one fifth of the way toward it. Since
                        // both values lie within 0 to 20, one sample shifts it by at most 4.
                        tps = (tps * 0.8) + (currentTps * 0.2);
                    }
                }
                
                // The timestamps advance even when the sample was skipped for a gap of 100 or more
                // ticks or for zero elapsed milliseconds, so the next sample measures from this
                // frame.
                lastGameTime = gameTime;
                lastRealTime = realTime;
            } else if (timeDifference < 0) {
                // Game time went backwards: restart tracking
                lastGameTime = gameTime;
                lastRealTime = realTime;
            }
        } else {
            lastGameTime = gameTime;
            lastRealTime = realTime;
        }

        // The measurement above runs before drawing, so it still happens when the background is
        // turned off.
        if (showBackground) {
            RenderUtil.drawRoundedRect(ctx, 0, 0, width, height, 3, bgColor);
        }

        String tpsText = String.format("TPS: %.1f", tps);
        RenderUtil.drawText(ctx, client.field_1772, tpsText, PADDING, PADDING, textColor, true);
    }

    @Override public int getBgColor() { return bgColor; }
    @Override public int getTextColor() { return textColor; }
    @Override public void setBgColor(int color) { this.bgColor = color; }
    @Override public void setTextColor(int color) { this.textColor = color; }
}
