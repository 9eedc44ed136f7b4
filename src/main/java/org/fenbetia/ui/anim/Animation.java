package org.fenbetia.ui.anim;

/** Entry animation of an element, as a function of the time since its screen opened (ms). */
public abstract class Animation {
    public abstract float opacity(long time);

    public float offsetY(long time) {
        return 0F;
    }

    static float progress(long time, float duration) {
        return duration <= 0 ? 1F : Math.max(0F, Math.min(1F, time / duration));
    }
}
