/*
 * Adapts a class_4587 to MatrixStackRef by mapping each call to one method on the wrapped stack.
 * For the 2D operations the third axis is fixed, so callers never change depth through them.
 */
package com.brabevo.client.provider;

import net.minecraft.class_4587;

import org.joml.AxisAngle4f;
import org.joml.Quaternionf;
import org.fenbetia.common.ref.render.MatrixStackRef;

public class MatrixStackRefImpl implements MatrixStackRef {
    
    private final class_4587 stack;

    public MatrixStackRefImpl(class_4587 stack) {
        this.stack = stack;
    }

    @Override
    public void push() {
        stack.method_22903();
    }

    @Override
    public void pop() {
        stack.method_22909();
    }

    @Override
    public void translate(float x, float y) {
        // The depth offset stays 0, so translation moves only within the plane.
        stack.method_46416(x, y, 0);
    }

    @Override
    public void scale(float x, float y) {
        // The depth scale is 1, not 0, so the z axis keeps its extent instead of collapsing.
        stack.method_22905(x, y, 1);
    }

    @Override
    public void rotate(float angle, float axisX, float axisY, float axisZ) {
        // The axis is built from axisX, axisY and axisZ exactly as given; AxisAngle4f takes
        // the angle in radians.
        stack.method_22907(new Quaternionf(new AxisAngle4f(angle, axisX, axisY, axisZ)));
    }

    @Override
    public void rotate(float angle) {
        // Rotating about the axis 0,0,1 turns within the x-y plane.
        stack.method_22907(new Quaternionf(new AxisAngle4f(angle, 0, 0, 1)));
    }

}
