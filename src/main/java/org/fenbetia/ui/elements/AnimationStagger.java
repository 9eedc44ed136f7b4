package org.fenbetia.ui.elements;

import org.fenbetia.config.AnimationConfig;
import org.fenbetia.config.Config;
import org.fenbetia.ui.Container;

/**
 * Starts its elements' animations one after another, a quarter of the configured duration
 * apart, or all at once while Config.stagger is off.
 */
public class AnimationStagger extends Container {
    private final AnimationConfig config;

    public AnimationStagger(AnimationConfig config) {
        this.config = config;
    }

    @Override
    protected long startDelay(int index) {
        return Config.stagger.value ? (long) (index * config.duration.value / 4) : 0;
    }
}
