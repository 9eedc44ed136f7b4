/*
 * Lets the user save the current layout under a name, step through saved profiles, load or delete
 * the selected one, and open the cloud share screen. ui() reloads the names from ProfileManager
 * and lays out a fixed panel. Each button handler calls ProfileManager, writes the outcome into
 * status, and re-reads the list after a save or delete. The selector and status bar read
 * selectedIndex and status on every render, so they show changes without rebuilding the layout.
 */
package com.brabevo.client.gui;

import com.brabevo.client.config.ProfileManager;

import java.util.ArrayList;
import java.util.List;

import org.fenbetia.common.provider.Providers;
import org.fenbetia.common.ref.asset.IdentifierRef;
import org.fenbetia.config.Theme;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.SaturnScreen;
import org.fenbetia.ui.Utils;
import org.fenbetia.ui.components.Sidebar;
import org.fenbetia.ui.components.inputs.ProfileNameInput;
import org.fenbetia.ui.elements.Button;
import org.fenbetia.ui.elements.Scroll;
import org.fenbetia.ui.elements.Text;
import org.fenbetia.ui.resources.Fonts;
import org.fenbetia.ui.resources.SvgTexture;
import org.fenbetia.ui.resources.Textures;

public class ProfileManagerScreen extends SaturnScreen {
    /**
     * A fresh copy of ProfileManager's names; selectedIndex indexes it and is read only through
     * selectedName, which checks for an empty list first.
     */
    private List<String> profiles = new ArrayList<>();
    private int selectedIndex;
    private String status = "SAVE A PROFILE OR SELECT ONE TO LOAD";
    private ProfileNameInput nameInput;

    public ProfileManagerScreen() {
        super("Profiles");
    }

    @Override
    public void ui() {
        refreshProfiles();
        nameInput = new ProfileNameInput();

        int panelWidth = 530;
        int panelHeight = 350;

        var panel = new Scroll(14);
        panel.draw(new ProfileBrandHeader("SAVE, SWITCH AND SHARE YOUR HUD LAYOUTS").position(14, 12));

        panel.draw(new ProfileSelector().position(14, 76));

        panel.draw(new Button("LOAD SELECTED", this::loadSelected)
                .dimensions(226, 30).position(14, 122));
        panel.draw(new Button("DELETE", this::deleteSelected)
                .dimensions(226, 30).position(262, 122));

        panel.draw(new Text("SAVE CURRENT LAYOUT").position(14, 168).scale(0.5f));
        nameInput.dimensions(260, 26);
        panel.draw(nameInput.position(14, 187));
        panel.draw(new Button("SAVE PROFILE", this::saveProfile)
                .dimensions(202, 26).position(286, 187));

        panel.draw(new CloudCard().position(14, 227));
        panel.draw(new Element() {
            {
                position(14, 296);
                dimensions(474, 24);
            }

            @Override
            public void render(RenderScope scope, ElementContext ctx) {
                scope.drawRoundedRectangle(0, 0, width, height, 8, Theme.PRIMARY.value);
                scope.drawRoundedRectangle(10, 9, 6, 6, 3, Theme.ACCENT.value);
                // Reads the outer status each frame, so handler updates appear without rebuilding
                // the panel.
                scope.drawText(0.4f, ProfileManagerScreen.this.status, 26, Fonts.centerScaledY(height, 0.4f),
                        Theme.FONT.value, Theme.PRIMARY_FG.value);
            }
        });

        draw(panel.dimensions(panelWidth, panelHeight).center(width, height));
        // Places the sidebar 20 px left of the panel's left edge: with panelWidth 530 the offset
        // from centre is -(265 + 20) = -285.
        draw(new Sidebar(1, provider::close).center(width, height, -(panelWidth / 2 + 20), 0));
    }

    private void refreshProfiles() {
        profiles = new ArrayList<>(ProfileManager.listProfiles());
        var active = ProfileManager.getActiveProfileName();
        int activeIndex = profiles.indexOf(active);
        // The selection follows the active profile when it is listed; otherwise an out-of-range
        // index is clamped, e.g. index 3 with 3 profiles becomes 2, and an empty list gives 0.
        if (activeIndex >= 0) selectedIndex = activeIndex;
        else if (selectedIndex >= profiles.size()) selectedIndex = Math.max(0, profiles.size() - 1);
    }

    private String selectedName() {
        return profiles.isEmpty() ? null : profiles.get(selectedIndex);
    }

    private void select(int delta) {
        if (profiles.isEmpty()) {
            status = "NO SAVED PROFILES YET";
            return;
        }
        // floorMod wraps in both directions: with 4 profiles, index 0 and delta -1 gives 3, and
        // index 3 and delta +1 gives 0.
        selectedIndex = Math.floorMod(selectedIndex + delta, profiles.size());
    }

    private void saveProfile() {
        var name = nameInput.getValue();
        // A blank name gets a default from the current count, e.g. with 2 saved profiles it
        // becomes "Profile 3".
        if (name.isEmpty()) name = "Profile " + (profiles.size() + 1);
        if (ProfileManager.saveCurrentAsProfile(name)) {
            status = "SAVED PROFILE: " + name.toUpperCase();
            // The list must be re-read before indexOf so the new name can be found in it.
            refreshProfiles();
            selectedIndex = profiles.indexOf(name);
            // The field is cleared only on success; after a failed save the typed name stays in
            // the field.
            nameInput.clear();
        } else {
            status = "PROFILE COULD NOT BE SAVED";
        }
    }

    private void loadSelected() {
        var name = selectedName();
        if (name == null) status = "NO PROFILE SELECTED";
        else if (ProfileManager.applyProfile(name)) status = "LOADED PROFILE: " + name.toUpperCase();
        else status = "PROFILE COULD NOT BE LOADED";
    }

    private void deleteSelected() {
        var name = selectedName();
        if (name == null) status = "NO PROFILE SELECTED";
        else if (ProfileManager.deleteProfile(name)) {
            status = "DELETED PROFILE: " + name.toUpperCase();
            // Re-reading drops the deleted name, and refreshProfiles clamps selectedIndex if it
            // now points past the end.
            refreshProfiles();
        } else {
            status = "PROFILE COULD NOT BE DELETED";
        }
    }

    private final class ProfileSelector extends Element {
        private ProfileSelector() {
            dimensions(474, 36);
        }

        @Override
        public void render(RenderScope scope, ElementContext ctx) {
            scope.drawRoundedRectangle(0, 0, width, height, 10, Theme.PRIMARY.value);
            var name = selectedName();
            var label = name == null ? "NO SAVED PROFILES" : name.toUpperCase();
            // The label is measured at scale 0.6 and centred in the 474 px width; the max with 42
            // keeps a long label from starting left of x 42, clear of the "<" drawn at 16.
            int labelWidth = (int) (Fonts.getWidth(label, Theme.FONT.value) * 0.6f);

            scope.drawText(0.62f, "<", 16, Fonts.centerScaledY(height, 0.62f), Theme.FONT.value, Theme.ACCENT.value);
            scope.drawText(0.56f, label, Math.max(42, (width - labelWidth) / 2),
                    Fonts.centerScaledY(height, 0.56f), Theme.FONT.value, Theme.PRIMARY_FG.value);
            scope.drawText(0.62f, ">", width - 25, Fonts.centerScaledY(height, 0.62f),
                    Theme.FONT.value, Theme.ACCENT.value);
        }

        @Override
        public void click(int mouseX, int mouseY) {
            // The left 56 px steps back. The right 56 px, tested after shifting x by width - 56 =
            // 418, steps forward. A click anywhere between them also steps forward.
            if (Utils.isHovering(mouseX, mouseY, 56, height, 1.0f)) select(-1);
            else if (Utils.isHovering(mouseX - (width - 56), mouseY, 56, height, 1.0f)) select(1);
            else select(1);
        }
    }

    private final class CloudCard extends Element {
        private CloudCard() {
            dimensions(474, 54);
        }

        @Override
        public void render(RenderScope scope, ElementContext ctx) {
            // Hover swaps the card to accent colours; fg also tints the logo and the text.
            int bg = ctx.isHovering() ? Theme.ACCENT.value : Theme.PRIMARY.value;
            int fg = ctx.isHovering() ? Theme.ACCENT_FG.value : Theme.PRIMARY_FG.value;
            scope.drawRoundedRectangle(0, 0, width, height, 12, bg);
            scope.drawRoundedRectangle(10, 9, 36, 36, 11, ctx.isHovering() ? 0xFF414DB8 : 0xFF050505);

            IdentifierRef logo = SvgTexture.getSvg(Textures.PROFILE_LOGO, 128, 128);
            if (logo != null) {
                scope.drawTexture(logo, 17, 16, 0.0f, 0.0f, 22, 22, fg);
            }

            scope.drawText(0.56f, "CLOUD PROFILE SHARE", 58, 14, Theme.FONT.value, fg);
            scope.drawText(0.36f, "CREATE A CODE OR RESTORE A SHARED LAYOUT", 58, 34,
                    Theme.FONT.value, Theme.withAlpha(175, fg));
            scope.drawText(0.7f, ">", width - 29, Fonts.centerScaledY(height, 0.7f), Theme.FONT.value, fg);
        }

        @Override
        public void click(int mouseX, int mouseY) {
            // Switches the client to a new ProfileShareScreen.
            Providers.saturn.getClient().setScreen(new ProfileShareScreen());
        }
    }
}
