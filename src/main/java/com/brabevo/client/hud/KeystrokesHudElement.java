/*
 * Draws a live keystroke panel with three sections, each switched by a HudConfig flag: the W, A, S
 * and D movement keys, the left and right mouse buttons with optional clicks-per-second, and a
 * space bar. Keyboard states come from entries of field_1690 through method_1434. Mouse states are
 * polled from GLFW with the window handle, and CPS values come from the static getters of
 * CpsHudElement. updateDimensions and renderContent stack the same sections in the same order with
 * the same heights, so a change to one must be mirrored in the other. Key colours come from the
 * constants below.
 */
package com.brabevo.client.hud;

import com.brabevo.client.config.ConfigManager;
import com.brabevo.client.config.HudConfig;
import com.brabevo.client.framework.DraggableElement;
import com.brabevo.client.render.RenderUtil;

import net.minecraft.class_310;
import net.minecraft.class_332;

import org.lwjgl.glfw.GLFW;

/**
 * 按键显示 HUD (键盘流)。
 * 显示 WASD、鼠标和空格键的按下状态。
 */
public class KeystrokesHudElement extends DraggableElement {

    public static final String ID = "keystrokes_hud";

    private static final int KEY_SIZE = 22;    // 键盘按键大小
    private static final int GAP = 2;          // 按键间距
    private static final int MOUSE_H = 24;     // 鼠标按钮高度
    private static final int SPACE_H = 8;      // 空格条高度

    // 默认颜色
    private static final int UNPRESSED_BG  = 0x80000000;
    /**
     * Each key picks from a pressed/unpressed pair by its state, and CPS text has a grey pair of
     * its own.
     */
    private static final int PRESSED_BG    = 0xA0FFFFFF;
    private static final int UNPRESSED_TEXT = 0xFFFFFFFF;
    private static final int PRESSED_TEXT  = 0xFF000000;
    private static final int CPS_UNPRESSED = 0xFF999999;
    private static final int CPS_PRESSED   = 0xFF555555;

    private int bgColor = 0x80000000;
    private int textColor = 0xFFFFFFFF;


    public KeystrokesHudElement() {
        super(ID);
        loadFromConfig();
    }

    @Override
    public void loadFromConfig() {
        HudConfig cfg = ConfigManager.getConfig();
        this.x = cfg.keyX;
        this.y = cfg.keyY;
        this.scale = cfg.keyScale;
        this.visible = cfg.keyVisible;
        this.showBackground = cfg.keyShowBackground;
        this.bgColor = cfg.keyBgColor;
        this.textColor = cfg.keyTextColor;
    }

    @Override
    public void saveToConfig() {
        HudConfig cfg = ConfigManager.getConfig();
        cfg.keyX = x;
        cfg.keyY = y;
        cfg.keyScale = scale;
        cfg.keyVisible = visible;
        cfg.keyShowBackground = showBackground;
        cfg.keyBgColor = bgColor;
        cfg.keyTextColor = textColor;
        ConfigManager.save();
    }

    /** 根据当前配置重新计算尺寸 */
    @Override
    public void updateDimensions() {
        // Width is fixed at 70 whatever the sections. Example with every section and CPS on: 48
        // for the two key rows, plus 24 + 2 for the mouse row, plus 8 + 2 for the space bar, makes
        // 84, and removing the trailing gap gives 82. With every section off the height is 0,
        // which is raised to 10.
        HudConfig cfg = ConfigManager.getConfig();
        int currentW = KEY_SIZE * 3 + GAP * 2; // 总宽度由键盘大小决定：22*3 + 2*2 = 70px
        int currentH = 0;

        if (cfg.showMovementKeys)
            currentH += (KEY_SIZE + GAP) * 2; // WASD 占两行

        if (cfg.showClicks) {
            // Mouse buttons grow from 22 to 24 px when CPS is shown, to fit the second text line.
            int actualMouseH = cfg.showCPS ? MOUSE_H : KEY_SIZE;
            currentH += actualMouseH + GAP;
        }

        if (cfg.showSpaceBar)
            currentH += SPACE_H + GAP;

        // 移除最后一个间距（如果存在）
        if (currentH > 0)
            currentH -= GAP;

        this.width = currentW;
        this.height = Math.max(10, currentH); // 最小高度为 10
    }

    @Override
    public int getDefaultX() {
        return 5;
    }

    @Override
    public int getDefaultY() {
        return 400;
    }

    @Override
    public void renderContent(class_332 ctx, float tickDelta) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;
        
        HudConfig cfg = ConfigManager.getConfig();

        // 检测按键状态
        boolean wPressed  = client.field_1690.field_1894.method_1434();
        boolean aPressed  = client.field_1690.field_1913.method_1434();
        boolean sPressed  = client.field_1690.field_1881.method_1434();
        boolean dPressed  = client.field_1690.field_1849.method_1434();
        
        // Mouse buttons are read straight from GLFW, using the window handle from method_4490.
        long handle = client.method_22683().method_4490();
        boolean lmbPressed = GLFW.glfwGetMouseButton(handle, GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;
        boolean rmbPressed = GLFW.glfwGetMouseButton(handle, GLFW.GLFW_MOUSE_BUTTON_RIGHT) == GLFW.GLFW_PRESS;
         
        boolean spacePressed = client.field_1690.field_1903.method_1434();

        int leftCps = CpsHudElement.getLeftCps();
        int rightCps = CpsHudElement.getRightCps();

        // Must match the height used by updateDimensions, or the sections below would overlap or
        // leave gaps.
        int actualMouseH = cfg.showCPS ? MOUSE_H : KEY_SIZE;

        int col1X = 0;                         // 第 1 列：A / LMB / Space
        int col2X = KEY_SIZE + GAP;            // 第 2 列：W / S   (22+2=24)
        int col3X = (KEY_SIZE + GAP) * 2;      // 第 3 列：D        (24*2=48)

        // Each drawn section advances currentY by its height plus GAP, so hidden sections take no
        // space.
        int currentY = 0;

        if (cfg.showMovementKeys) {
            String wLabel = cfg.replaceWithArrows ? "↑" : "W";
            String aLabel = cfg.replaceWithArrows ? "←" : "A";
            String sLabel = cfg.replaceWithArrows ? "↓" : "S";
            String dLabel = cfg.replaceWithArrows ? "→" : "D";

            // W（居中在上方）
            drawKey(ctx, client, wLabel, col2X, currentY, KEY_SIZE, KEY_SIZE, wPressed);
            currentY += KEY_SIZE + GAP;
            // A S D
            drawKey(ctx, client, aLabel, col1X, currentY, KEY_SIZE, KEY_SIZE, aPressed);
            drawKey(ctx, client, sLabel, col2X, currentY, KEY_SIZE, KEY_SIZE, sPressed);
            drawKey(ctx, client, dLabel, col3X, currentY, KEY_SIZE, KEY_SIZE, dPressed);
            currentY += KEY_SIZE + GAP;
        }

        if (cfg.showClicks) {
            // Uses the width set by updateDimensions. With width 70, LMB is 34 wide at x 0, and
            // RMB starts at 36 and is 70 - 34 - 2 = 34 wide. With an odd width such as 71, RMB
            // gets the extra pixel and is 35 wide.
            int mouseW = (width - GAP) / 2;
            drawMouseKey(ctx, client, "LMB", col1X, currentY, mouseW, actualMouseH, lmbPressed, leftCps, cfg.showCPS);
            drawMouseKey(ctx, client, "RMB", col1X + mouseW + GAP, currentY, width - mouseW - GAP, actualMouseH, rmbPressed, rightCps, cfg.showCPS);
            currentY += actualMouseH + GAP;
        }

        if (cfg.showSpaceBar) {
            // This is the last section, so currentY is not advanced.
            drawSpaceKey(ctx, col1X, currentY, width, SPACE_H, spacePressed);
        }
    }

    // ── 绘制键盘按键 ──────────────────────────────

    private void drawKey(class_332 ctx, class_310 client,
                         String label, int kx, int ky, int kw, int kh,
                         boolean pressed) {
        int bg = pressed ? PRESSED_BG : UNPRESSED_BG;
        int txt = pressed ? PRESSED_TEXT : UNPRESSED_TEXT;

        // method_25294 is given the two opposite corners, so the fill covers kx to kx + kw and ky
        // to ky + kh.
        ctx.method_25294(kx, ky, kx + kw, ky + kh, bg);

        // 居中文字
        int tw = client.field_1772.method_1727(label);
        int tx = kx + (kw - tw) / 2;
        // Takes 8 as the text height, so a 22 px key puts its text at ky + 7. The final drawText
        // flag is on only while the key is up.
        int ty = ky + (kh - 8) / 2;
        RenderUtil.drawText(ctx, client.field_1772, label, tx, ty, txt, !pressed);
    }

    // ── 绘制鼠标按键 ──────────────────────────────

    private void drawMouseKey(class_332 ctx, class_310 client,
                              String label, int kx, int ky, int kw, int kh,
                              boolean pressed, int cps, boolean showCPS) {
        int bg = pressed ? PRESSED_BG : UNPRESSED_BG;
        int txt = pressed ? PRESSED_TEXT : UNPRESSED_TEXT;

        ctx.method_25294(kx, ky, kx + kw, ky + kh, bg);

        if (showCPS) {
            // 第一行标签（水平居中，y 偏上约 2-3px 为两行排布）
            int nameW = client.field_1772.method_1727(label);
            int nameX = kx + (kw - nameW) / 2;
            // In the 24 px CPS layout the label sits at +3 and the CPS line at +13, both centred
            // horizontally.
            int nameY = ky + 3;
            RenderUtil.drawText(ctx, client.field_1772, label, nameX, nameY, txt, !pressed);

            // 第二行 CPS 值
            String cpsStr = cps + " CPS";
            int cpsW = client.field_1772.method_1727(cpsStr);
            int cpsX = kx + (kw - cpsW) / 2;
            int cpsY = ky + 13;
            // CPS text uses the grey pair instead of the label colours.
            int cpsTxt = pressed ? CPS_PRESSED : CPS_UNPRESSED;
            RenderUtil.drawText(ctx, client.field_1772, cpsStr, cpsX, cpsY, cpsTxt, !pressed);
        } else {
            int tw = client.field_1772.method_1727(label);
            int tx = kx + (kw - tw) / 2;
            int ty = ky + (kh - 8) / 2;
            RenderUtil.drawText(ctx, client.field_1772, label, tx, ty, txt, !pressed);
        }
    }

    // ── 绘制空格条 ────────────────────────────────

    private void drawSpaceKey(class_332 ctx, int kx, int ky, int kw, int kh,
                              boolean pressed) {
        int bg = pressed ? PRESSED_BG : UNPRESSED_BG;
        int lineColor = pressed ? PRESSED_TEXT : UNPRESSED_TEXT;

        ctx.method_25294(kx, ky, kx + kw, ky + kh, bg);

        // 绘制空格标志——中间横线
        int lineW = kw * 2 / 5;
        int lineX = kx + (kw - lineW) / 2;
        int lineY = ky + kh / 2;
        ctx.method_25294(lineX, lineY, lineX + lineW, lineY + 2, lineColor);
    }

    // ── 颜色访问器 ────────────────────────────────

    @Override
    public int getBgColor() { return 0; }   // 不使用全局背景

    /**
     * These getters return 0 and the setters ignore their argument, so colour edits made through
     * them leave bgColor and textColor unchanged.
     */
    @Override
    public int getTextColor() { return 0; }

    @Override
    public void setBgColor(int color) { }

    @Override
    public void setTextColor(int color) { }
}
