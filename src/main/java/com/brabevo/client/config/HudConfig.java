/*
 * Plain public fields that Jackson binds by name. The shared mapper ignores unknown properties, so
 * a renamed field drops its old value from saved files instead of failing the read, and a property
 * the file lacks keeps the initializer's value. ProfileManager stores whole copies of this object
 * as profiles. applyProfile then puts the current profileShareUrl back over the profile's, so that
 * field is never taken from a layout.
 */
package com.brabevo.client.config;

/**
 * Every HUD setting, saved as JSON by ConfigManager. A position of -1 means "not placed yet":
 * the element then sits at its getDefaultX/getDefaultY.
 */
public class HudConfig {
    /**
     * Global multipliers handed to ScaleSystem.init at start and on every
     * HudManager.reloadFromConfig. HudElement multiplies each element's own scale by the HUD one,
     * so a hudScale of 1.5 with an armorScale of 2 draws that element at 3x.
     */
    public float hudScale = 1.0f;
    public float uiScale = 1.0f;
    /**
     * A grid built from this step is never finer than one pixel, because SnapGrid raises any size
     * below 1 to 1. So 0 or a negative value cannot reach the division in snap.
     */
    public int gridSize = 5;

    // Armor HUD
    public boolean showDurabilityNumber = true;
    public boolean showDurabilityPercent = true;
    public int spacing = 2;
    /**
     * Holds the text of a HudElement.Orientation constant, so only VERTICAL or HORIZONTAL match an
     * enum name.
     */
    public String orientation = "VERTICAL";

    // Keystrokes and potion options
    public boolean showMovementKeys = true;
    public boolean showClicks = true;
    public boolean showCPS = true;
    public boolean showSpaceBar = true;
    public boolean replaceWithArrows = false;
    public boolean useDynamicPotionColor = false;

    /**
     * Every block from here on follows this shape: position, the element's own scale, visibility,
     * a background switch, and background and text colours. The field takes any float, while
     * HudElement.setScale clamps to 0.5 to 3, so a hand-edited 10 becomes 3 once it goes through
     * that setter.
     */
    public int armorX = -1, armorY = -1;
    public float armorScale = 1.0f;
    public boolean armorVisible = true, armorShowBackground = true;
    public int armorBgColor = 0x80000000, armorTextColor = 0xFFFFFFFF;

    public int biomeX = -1, biomeY = -1;
    public float biomeScale = 1.0f;
    public boolean biomeVisible = true, biomeShowBackground = true;
    public int biomeBgColor = 0x80000000, biomeTextColor = 0xFFFFFFFF;

    public int comboX = -1, comboY = -1;
    public float comboScale = 1.0f;
    public boolean comboVisible = true, comboShowBackground = true;
    public int comboBgColor = 0x80000000, comboTextColor = 0xFFFFFFFF;

    public int coordsX = -1, coordsY = -1;
    public float coordsScale = 1.0f;
    public boolean coordsVisible = true, coordsShowBackground = true;
    public int coordsBgColor = 0x80000000, coordsTextColor = 0xFFFFFFFF;

    public int cpsX = -1, cpsY = -1;
    public float cpsScale = 1.0f;
    public boolean cpsVisible = true, cpsShowBackground = true;
    public int cpsBgColor = 0x80000000, cpsTextColor = 0xFFFFFFFF;

    public int directionX = -1, directionY = -1;
    public float directionScale = 1.0f;
    public boolean directionVisible = true, directionShowBackground = true;
    public int directionBgColor = 0x80000000, directionTextColor = 0xFFFFFFFF;

    public int fpsX = -1, fpsY = -1;
    public float fpsScale = 1.0f;
    public boolean fpsVisible = true, fpsShowBackground = true;
    public int fpsBgColor = 0x80000000, fpsTextColor = 0xFFFFFFFF;

    public int invX = -1, invY = -1;
    public float invScale = 1.0f;
    public boolean invVisible = true, invShowBackground = true;
    public int invBgColor = 0x80000000, invTextColor = 0xFFFFFFFF;

    public int itemCounterX = -1, itemCounterY = -1;
    public float itemCounterScale = 1.0f;
    public boolean itemCounterVisible = true, itemCounterShowBackground = true;
    public int itemCounterBgColor = 0x80000000, itemCounterTextColor = 0xFFFFFFFF;

    public int keyX = -1, keyY = -1;
    public float keyScale = 1.0f;
    public boolean keyVisible = true, keyShowBackground = true;
    public int keyBgColor = 0x80000000, keyTextColor = 0xFFFFFFFF;

    public int pingX = -1, pingY = -1;
    public float pingScale = 1.0f;
    public boolean pingVisible = true, pingShowBackground = true;
    public int pingBgColor = 0x80000000, pingTextColor = 0xFFFFFFFF;

    public int potX = -1, potY = -1;
    public float potScale = 1.0f;
    public boolean potVisible = true, potShowBackground = true;
    public int potBgColor = 0x80000000, potTextColor = 0xFFFFFFFF;

    public int ramX = -1, ramY = -1;
    public float ramScale = 1.0f;
    public boolean ramVisible = true, ramShowBackground = true;
    public int ramBgColor = 0x80000000, ramTextColor = 0xFFFFFFFF;

    public int reachX = -1, reachY = -1;
    public float reachScale = 1.0f;
    public boolean reachVisible = true, reachShowBackground = true;
    public int reachBgColor = 0x80000000, reachTextColor = 0xFFFFFFFF;

    public int serverX = -1, serverY = -1;
    public float serverScale = 1.0f;
    public boolean serverVisible = true, serverShowBackground = true;
    public int serverBgColor = 0x80000000, serverTextColor = 0xFFFFFFFF;

    public int speedX = -1, speedY = -1;
    public float speedScale = 1.0f;
    public boolean speedVisible = true, speedShowBackground = true;
    public int speedBgColor = 0x80000000, speedTextColor = 0xFFFFFFFF;

    public int spotifyX = -1, spotifyY = -1;
    public float spotifyScale = 1.0f;
    public boolean spotifyVisible = true, spotifyShowBackground = true;
    public int spotifyBgColor = 0x80000000, spotifyTextColor = 0xFFFFFFFF;

    public int targetX = -1, targetY = -1;
    public float targetScale = 1.0f;
    public boolean targetVisible = true, targetShowBackground = true;
    /**
     * Unlike the other blocks, the target block has a text colour but no background colour field.
     */
    public int targetTextColor = 0xFFF4F6F2;

    public int timeX = -1, timeY = -1;
    public float timeScale = 1.0f;
    public boolean timeVisible = true, timeShowBackground = true;
    public int timeBgColor = 0x80000000, timeTextColor = 0xFFFFFFFF;

    public int tpsX = -1, tpsY = -1;
    public float tpsScale = 1.0f;
    public boolean tpsVisible = true, tpsShowBackground = true;
    public int tpsBgColor = 0x80000000, tpsTextColor = 0xFFFFFFFF;

    /**
     * The three single-slot armor blocks replace the background switch and colours with a text
     * side, stored as text like orientation.
     */
    public int armorChestX = -1, armorChestY = -1;
    public float armorChestScale = 1.0f;
    public boolean armorChestVisible = true;
    public String armorChestTextSide = "RIGHT";

    public int armorLegsX = -1, armorLegsY = -1;
    public float armorLegsScale = 1.0f;
    public boolean armorLegsVisible = true;
    public String armorLegsTextSide = "RIGHT";

    public int armorBootsX = -1, armorBootsY = -1;
    public float armorBootsScale = 1.0f;
    public boolean armorBootsVisible = true;
    public String armorBootsTextSide = "RIGHT";

    // Cloud profile share service (ProfileShareService); this machine by default
    public String profileShareUrl = "http://127.0.0.1:8787";
}
