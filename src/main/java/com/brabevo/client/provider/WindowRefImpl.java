/*
 * Reports window sizes by calling method_22683 on the class_310 instance for every getter, so
 * nothing is cached here.
 */
package com.brabevo.client.provider;

import net.minecraft.class_310;

import org.fenbetia.common.ref.render.WindowRef;

public class WindowRefImpl implements WindowRef{
    @Override
    public int getWidth() {
        return class_310.method_1551().method_22683().method_4486();
    }

    @Override
    public int getHeight() {
        return class_310.method_1551().method_22683().method_4502();
    }

    /**
     * The framebuffer sizes come from getters separate from those behind getWidth and getHeight.
     */
    @Override
    public int getFramebufferWidth() {
        return class_310.method_1551().method_22683().method_4489();
    }

    @Override
    public int getFramebufferHeight() {
        return class_310.method_1551().method_22683().method_4506();
    }
}
