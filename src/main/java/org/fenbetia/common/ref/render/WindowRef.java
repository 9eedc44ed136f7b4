/*
 * Window size in window units and in framebuffer pixels.
 */
package org.fenbetia.common.ref.render;

public interface WindowRef {
    int getWidth();

    int getHeight();

    int getFramebufferWidth();

    int getFramebufferHeight();
}
