package org.fenbetia.config;

import org.fenbetia.config.property.FloatProperty;

/** Timing of a group of entry animations. */
public class AnimationConfig {
    public static final AnimationConfig logo = new AnimationConfig(700F);
    public static final AnimationConfig mainMenu = new AnimationConfig(400F);

    /** Length of one animation, in ms. */
    public final FloatProperty duration;

    public AnimationConfig(float duration) {
        this.duration = new FloatProperty(duration);
    }
}
