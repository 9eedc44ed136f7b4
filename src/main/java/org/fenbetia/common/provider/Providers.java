package org.fenbetia.common.provider;

/** The game-side implementations the framework works through, set once at start. */
public final class Providers {
    public static GLFWProvider GLFW;
    public static RefConstructorProvider refConstructor;
    public static SaturnProvider saturn;

    private Providers() {
    }
}
