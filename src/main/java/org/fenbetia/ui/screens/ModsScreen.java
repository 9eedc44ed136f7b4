/*
 * Builds the mods panel from three parts. On the left is a scrolling list with a row and a toggle
 * for each entry of ModManager.MODS. On the right is a scrolling settings panel for the selected
 * mod, and beside them is the sidebar with entry 0 highlighted. Clicking a row stores its mod as
 * selected and rebuilds only the settings panel, while ui() builds everything and reuses selected
 * if it is already set. Each property gets an editor chosen by its type, and each edit saves the
 * HUD wrapper's own settings or the whole config through ConfigManager.
 */
package org.fenbetia.ui.screens;

import com.brabevo.client.provider.wrapper.HudElementWrapper;

import org.fenbetia.config.ConfigManager;
import org.fenbetia.config.Theme;
import org.fenbetia.config.property.BoolProperty;
import org.fenbetia.config.property.ColorProperty;
import org.fenbetia.config.property.FloatProperty;
import org.fenbetia.config.property.Property;
import org.fenbetia.config.property.SelectProperty;
import org.fenbetia.mod.Mod;
import org.fenbetia.mod.ModManager;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.SaturnScreen;
import org.fenbetia.ui.components.Sidebar;
import org.fenbetia.ui.components.inputs.ColorInput;
import org.fenbetia.ui.components.inputs.FloatInput;
import org.fenbetia.ui.components.inputs.Select;
import org.fenbetia.ui.components.inputs.Toggle;
import org.fenbetia.ui.elements.Scroll;
import org.fenbetia.ui.elements.Text;
import org.fenbetia.ui.resources.Fonts;

public class ModsScreen extends SaturnScreen {
    /**
     * Null until ui() picks the first mod, and it stays null when the list is empty, which leaves
     * the settings panel blank.
     */
    private Mod selected;
    private Scroll settings;

    public ModsScreen() {
        super("Mods");
        // The HUD wrappers are made anew, so their settings show the elements as they are now.
        ModManager.MODS.replaceAll(mod -> mod instanceof HudElementWrapper wrapper ? new HudElementWrapper(wrapper.getElement()) : mod);
    }

    @Override
    public void ui() {
        if (selected == null && !ModManager.MODS.isEmpty()) selected = ModManager.MODS.getFirst();

        var list = new Scroll(14);
        list.draw(new Text("MODS").position(18, 16).scale(0.72f));
        list.draw(new Text("TURN FEATURES AND HUD ELEMENTS ON OR OFF").position(18, 42).scale(0.4f));

        // Rows start below the two headings and step 46 pixels, 40 of row plus a 6-pixel gap, so
        // the third row sits at 62 + 2 × 46 = 154.
        int y = 62;
        for (Mod mod : ModManager.MODS) {
            list.draw(new ModRow(mod).position(14, y));
            // Each toggle gets its own BoolProperty seeded from the mod's current state. Its
            // callback passes that value to onEnabled, then calls ModManager.updateEnabledModules.
            var on = new BoolProperty(mod.isEnabled());
            list.draw(new Toggle(on, () -> {
                mod.onEnabled(on.value);
                ModManager.updateEnabledModules();
            }).position(250, y + 10));
            y += 46;
        }

        settings = new Scroll(14);
        showSettings();

        // The horizontal offsets passed to center are -115 for the list, 155 for the settings and
        // -(530 / 2 + 20) = -285 for the sidebar.
        draw(list.dimensions(300, 350).center(width, height, -115, 0));
        draw(settings.dimensions(220, 350).center(width, height, 155, 0));
        draw(new Sidebar(0, provider::close).center(width, height, -(530 / 2 + 20), 0));
    }

    /** Fills the right panel with the selected mod's properties, colours last so their pickers open over free space. */
    private void showSettings() {
        // Clearing first makes each call replace the previous mod's editors instead of appending
        // to them.
        settings.elements.clear();
        if (selected == null) return;
        settings.draw(new Text(selected.getSpec().name.toUpperCase()).position(14, 14).scale(0.6f));
        int y = 38;
        // Makes two passes over the same properties. Pass 0 keeps every non-colour property and
        // pass 1 keeps only ColorProperty, so colours follow everything else in map order.
        for (int pass = 0; pass < 2; pass++) {
            for (var entry : selected.getConfig().getProperties().entrySet()) {
                Property prop = entry.getValue();
                // The on/off state is the row's toggle.
                if (entry.getKey().equals("Enabled") || entry.getKey().equals("Visible")) continue;
                if ((prop instanceof ColorProperty) != (pass == 1)) continue;
                Element input = input(prop, selected);
                // Property types without an editor are skipped together with their label.
                if (input == null) continue;
                settings.draw(new Text(entry.getKey().toUpperCase()).position(14, y).scale(0.4f));
                settings.draw(input.position(14, y + 12));
                // Each entry takes its 12-pixel label line, the editor's height and 6 more pixels,
                // so a 22-pixel editor at y 38 moves the next label to 78.
                y += 18 + input.height;
            }
        }
    }

    private static Element input(Property prop, Mod mod) {
        // One save callback is shared by every editor of this mod: HUD wrappers save their own
        // settings, and any other mod saves the whole config.
        Runnable changed = () -> {
            if (mod instanceof HudElementWrapper wrapper) wrapper.saveSettings();
            else ConfigManager.save();
        };
        if (prop instanceof BoolProperty bool) return new Toggle(bool, changed);
        if (prop instanceof FloatProperty number) return new FloatInput(number, changed);
        if (prop instanceof ColorProperty color) return new ColorInput(color, changed);
        if (prop instanceof SelectProperty select) {
            // Select is built from the property alone here, so an anonymous subclass runs the save
            // after super.click has handled the click.
            return new Select(select) {
                @Override
                public void click(int mouseX, int mouseY) {
                    super.click(mouseX, mouseY);
                    changed.run();
                }
            };
        }
        // Null tells showSettings to skip the property.
        return null;
    }

    /**
     * A 226 by 40 list row, made an inner class so it can read and set the screen's selected
     * field.
     */
    private final class ModRow extends Element {
        private final Mod mod;

        private ModRow(Mod mod) {
            this.mod = mod;
            dimensions(226, 40);
        }

        @Override
        public void render(RenderScope scope, ElementContext ctx) {
            // Selected and hovered rows share the accent look.
            boolean active = mod == selected || ctx.isHovering();
            int fg = active ? Theme.ACCENT_FG.value : Theme.PRIMARY_FG.value;
            scope.drawRoundedRectangle(0, 0, width, height, 10, active ? Theme.ACCENT.value : Theme.PRIMARY.value);
            String description = mod.getSpec().description;
            // With no description the name is centred vertically. Otherwise the name goes at y 7
            // and the description at y 24, dimmed to alpha 170.
            if (description.isEmpty()) {
                scope.drawText(0.5f, mod.getSpec().name.toUpperCase(), 12, Fonts.centerScaledY(height, 0.5f), Theme.FONT.value, fg);
            } else {
                scope.drawText(0.5f, mod.getSpec().name.toUpperCase(), 12, 7, Theme.FONT.value, fg);
                scope.drawText(0.32f, description.toUpperCase(), 12, 24, Theme.FONT.value, Theme.withAlpha(170, fg));
            }
        }

        @Override
        public void click(int mouseX, int mouseY) {
            selected = mod;
            showSettings();
        }
    }
}
