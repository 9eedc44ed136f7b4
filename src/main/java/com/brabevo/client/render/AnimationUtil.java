package com.brabevo.client.render;

public final class AnimationUtil {
    private AnimationUtil() {
    }

    /** Moves from start toward end by progress * factor (at most all the way). */
    public static float lerp(float start, float end, float progress, float factor) {
        float t = Math.max(0f, Math.min(1f, progress * factor));
        return start + (end - start) * t;
    }

    /** A value that eases toward its target; speed is the share covered per second. */
    public static final class Animation {
        private float value;
        private float target;
        private final float speed;

        public Animation(float value, float speed) {
            this.value = value;
            this.target = value;
            this.speed = speed;
        }

        public void setTarget(float target) {
            this.target = target;
        }

        /** delta is the frame time in ticks (20 a second). */
        public void update(float delta) {
            value = lerp(value, target, delta, speed / 20f);
            if (Math.abs(target - value) < 0.001f) value = target;
        }

        public float getValue() {
            return value;
        }
    }
}
