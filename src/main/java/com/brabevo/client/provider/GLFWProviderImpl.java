/*
 * Implements GLFWProvider by polling GLFW directly with the client's window handle, and by turning
 * key codes into display strings through class_3675.class_307.field_1668.
 */
package com.brabevo.client.provider;

import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;
import org.fenbetia.common.provider.GLFWProvider;

public class GLFWProviderImpl implements GLFWProvider {

    @Override
    public boolean isKeyPressed(int key) {
        long window = class_310.method_1551().method_22683().method_4490();
        // The handle is looked up on every call, so the answer follows the current window; any
        // state other than GLFW_PRESS reads as not pressed.
        return GLFW.glfwGetKey(window, key) == GLFW.GLFW_PRESS;
    }

    @Override
    public String getKeyName(int key) {
        return class_3675.class_307.field_1668.method_1447(key).method_27445().getString();
    }

}
