package org.fenbetia.ui.anim;

import org.fenbetia.config.AnimationConfig;

/** Fades in while sliding from offset pixels above (negative) or below to its place. */
public class SlideFade extends Animation {
    private final AnimationConfig config;
    private final int offset;

    public SlideFade(AnimationConfig config, int offset) {
        this.config = config;
        this.offset = offset;
    }

    @Override
    public float opacity(long time) {
        return progress(time, config.duration.value);
    }

    @Override
    public float offsetY(long time) {
        // Ease-out cubic: fast at first, settling at the place.
        float p = 1F - progress(time, config.duration.value);
        return offset * p * p * p;
    }
}
