/*
 * Render transform stack where push and pop bracket translate, scale and rotate calls.
 */
package org.fenbetia.common.ref.render;

public interface MatrixStackRef {

    void push();

    void pop();

    void translate(float x, float y);

    void scale(float x, float y);

    void rotate(float angle, float x, float y, float z);

    void rotate(float angle);
}
