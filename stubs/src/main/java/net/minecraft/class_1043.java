// Stand-in for Minecraft's NativeImageBackedTexture (class_1043): a texture made from a
// class_1011; what class_332 draws is the copy taken at the last upload (method_4524).
package net.minecraft;

import java.awt.image.BufferedImage;

public class class_1043 extends class_1044 {
    private class_1011 image;
    BufferedImage uploaded;

    public class_1043(class_1011 image) {
        this.image = image;
        method_4524();
    }

    public void method_4524() {
        BufferedImage copy = new BufferedImage(image.method_4307(), image.method_4323(), BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < copy.getHeight(); y++) {
            for (int x = 0; x < copy.getWidth(); x++) {
                copy.setRGB(x, y, class_1011.swapRedBlue(image.method_4315(x, y)));
            }
        }
        uploaded = copy;
    }

    @Override
    public void close() {
        if (image != null) {
            image.close();
            image = null;
        }
    }
}
