/*
 * Adapts a HudElement to the fenbetia Mod and HudMod API so that its settings show up as config
 * properties. The constructor builds the properties from the element's current values and then
 * looks each one up by name. applySettings copies the values back to the element and can persist
 * them through saveToConfig. Enablement is simply the element's visibility, and both render
 * methods do nothing.
 */
package com.brabevo.client.provider.wrapper;

import com.brabevo.client.framework.HudElement;
import com.brabevo.client.hud.BaseArmorPieceHudElement;

import org.fenbetia.config.property.BoolProperty;
import org.fenbetia.config.property.ColorProperty;
import org.fenbetia.config.property.FloatProperty;
import org.fenbetia.config.property.NamedProperty;
import org.fenbetia.config.property.SelectProperty;
import org.fenbetia.mod.HudMod;
import org.fenbetia.mod.Mod;
import org.fenbetia.mod.ModLayout;
import org.fenbetia.mod.ModSpec;
import org.fenbetia.ui.RenderScope;

public class HudElementWrapper extends Mod implements HudMod {
    /**
     * The element holds the live state. The properties below mirror it until applySettings copies
     * them back.
     */
    private final HudElement element;

    private final BoolProperty visibleProp;
    private final BoolProperty bgProp;
    private final FloatProperty scaleProp;
    private final ColorProperty bgColorProp;
    private final ColorProperty textColorProp;
    /**
     * This field is not final because only BaseArmorPieceHudElement instances get it; for every
     * other element it stays null.
     */
    private SelectProperty textSideProp;

    public HudElementWrapper(HudElement element) {
        super(
            new ModSpec(getDisplayName(element.getId()), element.getId().replace("_hud", "")),
            buildProperties(element)
        );

        this.element = element;

        // These lookups use the exact names from buildProperties. "Show Background" and
        // "Background Color" exist only when the element supports background customization, which
        // is why applySettings null-checks bgProp and bgColorProp.
        this.visibleProp = (BoolProperty) getConfig().getProperties().get("Visible");
        this.bgProp = (BoolProperty) getConfig().getProperties().get("Show Background");
        this.scaleProp = (FloatProperty) getConfig().getProperties().get("Scale");
        this.bgColorProp = (ColorProperty) getConfig().getProperties().get("Background Color");
        this.textColorProp = (ColorProperty) getConfig().getProperties().get("Text Color");

        // "Text Side" is added after super, outside buildProperties. Any side other than "LEFT" or
        // "NONE", including null, selects index 0, which is "RIGHT".
        if (element instanceof BaseArmorPieceHudElement armor) {
            String side = armor.getTextSide();
            int selectedIdx = 0;

            if ("LEFT".equals(side)) selectedIdx = 1;
            else if ("NONE".equals(side)) selectedIdx = 2;
            // The option order must match the sides array in applySettings, because the selected
            // index is used directly as an index into that array.
            this.textSideProp = new SelectProperty(selectedIdx, "RIGHT", "LEFT", "NONE");
            getConfig().property("Text Side", this.textSideProp);
        }
    }

    private static NamedProperty[] buildProperties(HudElement element) {
        // Elements without background support get only three properties.
        if (!element.supportsBackgroundCustomization()) {
            return new NamedProperty[]{
                new NamedProperty("Visible", new BoolProperty(element.isVisible())),
                new NamedProperty("Scale", new FloatProperty(element.getScale())),
                new NamedProperty("Text Color", new ColorProperty(element.getTextColor()))
            };
        }

        return new NamedProperty[]{
            new NamedProperty("Visible", new BoolProperty(element.isVisible())),
            new NamedProperty("Show Background", new BoolProperty(element.hasBackground())),
            new NamedProperty("Scale", new FloatProperty(element.getScale())),
            new NamedProperty("Background Color", new ColorProperty(element.getBgColor())),
            new NamedProperty("Text Color", new ColorProperty(element.getTextColor()))
        };
    }

    /**
     * Example: "left_hand_hud" becomes "left_hand", then the parts "left" and "hand", then "Left
     * Hand HUD". replace removes every occurrence of "_hud", not only a trailing one.
     */
    private static String getDisplayName(String id) {
        String base = id.replace("_hud", "");
        String[] parts = base.split("_");
        StringBuilder name = new StringBuilder();

        for (String part : parts) {
            // Empty parts, which come from doubled, leading or trailing underscores, are skipped
            // so no stray spaces appear.
            if (part.isEmpty()) continue;
            name.append(Character.toUpperCase(part.charAt(0)))
                .append(part.substring(1))
                .append(" ");
        }

        return name.toString().trim() + " HUD";
    }

    public HudElement getElement() {
        return element;
    }

    @Override
    public boolean isEnabled() {
        return element.isVisible();
    }

    /**
     * This keeps the Visible property in step with the element and persists immediately, so the
     * toggle is saved without calling applySettings.
     */
    @Override
    public void onEnabled(boolean enabled) {
        element.setVisible(enabled);
        visibleProp.value = enabled;

        element.saveToConfig();
    }

    @Override
    public ModLayout getDimensions() {
        // The layout is a fixed 160 by 50, whatever the wrapped element is.
        return new ModLayout(160, 50);
    }

    @Override
    public void renderDummy(RenderScope ctx) {
        // No-op
    }

    @Override
    public void renderHud(RenderScope ctx) {
        // No-op
    }

    public void saveSettings() {
        applySettings(true);
    }

    /**
     * With saveToConfig set to false, the values reach the element but are not persisted;
     * saveSettings is the path that passes true.
     */
    public void applySettings(boolean saveToConfig) {
        element.setVisible(visibleProp.value);

        if (bgProp != null) {
            element.setShowBackground(bgProp.value);
        }
        element.setScale(scaleProp.value);

        if (bgColorProp != null) {
            element.setBgColor(bgColorProp.value);
        }
        element.setTextColor(textColorProp.value);

        if (element instanceof BaseArmorPieceHudElement armor && textSideProp != null) {
            String[] sides = {"RIGHT", "LEFT", "NONE"};
            // textSideProp.value must stay between 0 and 2, or this lookup throws.
            armor.setTextSide(sides[textSideProp.value]);
        }

        if (saveToConfig) {
            element.saveToConfig();
        }
    }
}
