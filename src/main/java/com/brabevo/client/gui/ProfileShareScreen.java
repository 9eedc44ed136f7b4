/*
 * Lets the user upload the active profile to get a share code, or enter a six-character code to
 * download and import a shared profile. share and importProfile start asynchronous requests in
 * ProfileShareService. When each request completes, its result is passed in a task to
 * class_310.method_1551().execute, and that task updates status. The status bar reads status on
 * every render.
 */
package com.brabevo.client.gui;

import com.brabevo.client.config.ProfileManager;
import com.brabevo.client.config.ProfileShareService;

import net.minecraft.class_310;

import org.fenbetia.common.ref.asset.IdentifierRef;
import org.fenbetia.config.Theme;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.SaturnScreen;
import org.fenbetia.ui.components.Sidebar;
import org.fenbetia.ui.components.inputs.ProfileCodeInput;
import org.fenbetia.ui.elements.Button;
import org.fenbetia.ui.elements.Scroll;
import org.fenbetia.ui.elements.Text;
import org.fenbetia.ui.resources.Fonts;
import org.fenbetia.ui.resources.SvgTexture;
import org.fenbetia.ui.resources.Textures;

public class ProfileShareScreen extends SaturnScreen {
    /**
     * Written by the button handlers and by the completion tasks, and read by the status bar each
     * frame; volatile makes each write visible to other threads.
     */
    private volatile String status = "READY TO SHARE";

    public ProfileShareScreen() {
        super("Cloud Profiles");
    }

    @Override
    public void ui() {
        int panelWidth = 530;
        int panelHeight = 350;

        var panel = new Scroll(14);
        // Kept local; the IMPORT button's lambda captures it and reads the code only at click
        // time.
        var codeInput = new ProfileCodeInput();

        panel.draw(new ProfileBrandHeader("SECURELY MOVE A HUD LAYOUT BETWEEN PROFILES").position(14, 12));
        panel.draw(new ShareProfileCard(this::share).position(14, 78));

        panel.draw(new Text("IMPORT A PROFILE").position(14, 162).scale(0.5f));
        codeInput.dimensions(300, 28);
        panel.draw(codeInput.position(14, 184));
        panel.draw(new Button("IMPORT", () -> importProfile(codeInput.getCode()))
                .dimensions(158, 28).position(330, 184));

        panel.draw(new Element() {
            {
                position(14, 232);
                dimensions(474, 26);
            }

            @Override
            public void render(RenderScope scope, ElementContext ctx) {
                scope.drawRoundedRectangle(0, 0, width, height, 8, Theme.PRIMARY.value);
                scope.drawRoundedRectangle(10, 10, 6, 6, 3, Theme.ACCENT.value);
                scope.drawText(0.4f, ProfileShareScreen.this.status, 26, Fonts.centerScaledY(height, 0.4f),
                        Theme.FONT.value, Theme.PRIMARY_FG.value);
            }
        });
        panel.draw(new Text("THE GENERATED SIX-CHARACTER CODE IS COPIED AUTOMATICALLY")
                .position(14, 276).scale(0.36f));

        draw(panel.dimensions(panelWidth, panelHeight).center(width, height));
        draw(new Sidebar(1, provider::close).center(width, height, -(panelWidth / 2 + 20), 0));
    }

    private void share() {
        status = "CREATING CODE...";
        // When the upload completes, the result is handled inside an execute task. A null code is
        // reported as a failed upload; otherwise the code goes to field_1774.method_1455 and
        // appears in status.
        ProfileShareService.shareProfile().thenAccept(code -> class_310.method_1551().execute(() -> {
            if (code == null) {
                status = "UPLOAD FAILED";
            } else {
                class_310.method_1551().field_1774.method_1455(code);
                status = "CODE " + code + " COPIED";
            }
        }));
    }

    private void importProfile(String code) {
        // Wrong-length input is rejected before any request, e.g. a 5-character code only sets the
        // prompt.
        if (code.length() != 6) {
            status = "ENTER A 6-CHARACTER CODE";
            return;
        }
        status = "DOWNLOADING...";
        ProfileShareService.importProfile(code).thenAccept(json -> class_310.method_1551().execute(() -> {
            // A null download short-circuits to failure without calling the importer; otherwise
            // the profile is stored as "Cloud-" plus the code, e.g. ABC123 becomes "Cloud-ABC123".
            boolean imported = json != null && ProfileManager.importProfileFromJson(json, "Cloud-" + code);
            status = imported ? "PROFILE IMPORTED" : "IMPORT FAILED";
        }));
    }

    /**
     * Static, so it holds no reference to the screen; the given Runnable is run on a click
     * anywhere on the card.
     */
    private static final class ShareProfileCard extends Element {
        private final Runnable action;

        private ShareProfileCard(Runnable action) {
            this.action = action;
            dimensions(474, 66);
        }

        @Override
        public void render(RenderScope scope, ElementContext ctx) {
            int background = ctx.isHovering() ? Theme.ACCENT.value : Theme.PRIMARY.value;
            int foreground = ctx.isHovering() ? Theme.ACCENT_FG.value : Theme.PRIMARY_FG.value;
            scope.drawRoundedRectangle(0, 0, width, height, 12, background);
            scope.drawRoundedRectangle(12, 11, 44, 44, 13, ctx.isHovering() ? 0xFF414DB8 : 0xFF050505);

            IdentifierRef logo = SvgTexture.getSvg(Textures.PROFILE_LOGO, 128, 128);
            if (logo != null) {
                scope.drawTexture(logo, 21, 20, 0.0f, 0.0f, 26, 26, foreground);
            }

            scope.drawText(0.6f, "SHARE ACTIVE PROFILE", 70, 18, Theme.FONT.value, foreground);
            scope.drawText(0.38f, "CREATE A CLOUD CODE AND COPY IT TO YOUR CLIPBOARD", 70, 41,
                    Theme.FONT.value, Theme.withAlpha(180, foreground));
            scope.drawText(0.72f, ">", width - 31, Fonts.centerScaledY(height, 0.72f), Theme.FONT.value, foreground);
        }

        @Override
        public void click(int mouseX, int mouseY) {
            action.run();
        }
    }
}
