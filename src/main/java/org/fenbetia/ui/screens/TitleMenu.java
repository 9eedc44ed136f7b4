/*
 * Builds the title screen: two fading text lines and four navigation buttons. The buttons are
 * drawn into a group that applies the main-menu animation settings and is centred on the screen as
 * one block. Each button's callback asks the client to change screen or stop.
 */
package org.fenbetia.ui.screens;

import org.fenbetia.common.provider.Providers;
import org.fenbetia.common.ref.game.MinecraftClientRef;
import org.fenbetia.config.AnimationConfig;
import org.fenbetia.ui.SaturnScreen;
import org.fenbetia.ui.anim.Fade;
import org.fenbetia.ui.anim.SlideFade;
import org.fenbetia.ui.elements.AnimationStagger;
import org.fenbetia.ui.elements.Button;
import org.fenbetia.ui.elements.Text;

public class TitleMenu extends SaturnScreen {
    public TitleMenu() {
        super("BrabeVo");
    }

    @Override
    public void ui() {
        this.backgroundBlur = 0;

        draw(new Text("BRABEVO")
            .scale(2.25f)
            .center(width, height, 0, -115)
            .animation(new Fade(AnimationConfig.logo.duration.value))
        );

        draw(new Text("CUSTOM HUD EDITION")
            .scale(0.75f)
            .center(width, height, 0, -82)
            .animation(new Fade(AnimationConfig.logo.duration.value))
        );

        // Buttons are added to this group rather than to the screen, and their positions are
        // relative to the group.
        var menu = new AnimationStagger(AnimationConfig.mainMenu);

        menu.draw(new Button("SINGLEPLAYER", () -> Providers.saturn.getClient()
            .setScreen(MinecraftClientRef.MinecraftScreen.SelectWorld))
            .dimensions(300, 38)
            .position(0, 0)
            .animation(new SlideFade(AnimationConfig.mainMenu, -10))
        );

        // Rows are 48 apart: a 38-pixel button plus a 10-pixel gap.
        menu.draw(new Button("MULTIPLAYER", () -> Providers.saturn.getClient()
            .setScreen(MinecraftClientRef.MinecraftScreen.Multiplayer))
            .dimensions(300, 38)
            .position(0, 48)
            .animation(new SlideFade(AnimationConfig.mainMenu, -10))
        );

        menu.draw(new Button("OPTIONS", () -> Providers.saturn.getClient()
            .setScreen(MinecraftClientRef.MinecraftScreen.Options))
            .dimensions(145, 38)
            .position(0, 96)
            .animation(new SlideFade(AnimationConfig.mainMenu, -10))
        );

        // Sits at 155, leaving a 10-pixel gap after the 145-wide OPTIONS button, so 145 + 10 + 145
        // matches the 300-wide rows above.
        menu.draw(new Button("QUIT", () -> Providers.saturn.getClient()
            .scheduleStop())
            .dimensions(145, 38)
            .position(155, 96)
            .animation(new SlideFade(AnimationConfig.mainMenu, -10))
        );

        // The height of 134 is the last row's offset of 96 plus its 38-pixel height. The group is
        // then centred 25 pixels below the middle of the screen.
        draw(menu.dimensions(300, 134).center(width, height, 0, 25));
    }

    @Override
    public boolean shouldPause() {
        return false;
    }
}
