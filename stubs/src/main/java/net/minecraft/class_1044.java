// Stand-in for Minecraft's AbstractTexture (class_1044): a texture with its filter setting.
package net.minecraft;

public abstract class class_1044 implements AutoCloseable {
    boolean blur;

    public void method_4527(boolean blur, boolean mipmap) {
        this.blur = blur;
    }

    @Override
    public void close() {
    }
}
