// Stand-in for Minecraft's Window (class_1041): 854x480 at GUI scale 1, so the scaled size is the
// framebuffer size; the handle is a non-zero placeholder, as LWJGL rejects NULL.
package net.minecraft;

public final class class_1041 {
    private final int width = 854;
    private final int height = 480;

    public long method_4490() {
        return 1L;
    }

    public int method_4489() {
        return width;
    }

    public int method_4506() {
        return height;
    }

    public int method_4486() {
        return width;
    }

    public int method_4502() {
        return height;
    }
}
