package org.fenbetia.ui.anim;

/** Fades in from transparent over the duration (ms). */
public class Fade extends Animation {
    private final float duration;

    public Fade(float duration) {
        this.duration = duration;
    }

    @Override
    public float opacity(long time) {
        return progress(time, duration);
    }
}
