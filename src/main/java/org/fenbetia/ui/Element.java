package org.fenbetia.ui;

import org.fenbetia.ui.anim.Animation;

/**
 * A box on a Saturn screen. Position is relative to the parent, width and height are unscaled;
 * scale applies to the element's drawing and its hit area. Every event reaches an element in its
 * own coordinates (the top-left corner is 0,0, before scale).
 */
public abstract class Element {
    public int x;
    public int y;
    public int width;
    public int height;
    public float scale = 1F;
    public boolean focused;
    public Animation animation;

    public abstract void render(RenderScope scope, ElementContext ctx);

    public Element position(int x, int y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public Element dimensions(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** Centers the scaled box in an area of width by height. */
    public Element center(int width, int height) {
        return center(width, height, 0, 0);
    }

    /** Centers the scaled box in an area of width by height, then moves it by offsetX, offsetY. */
    public Element center(int width, int height, int offsetX, int offsetY) {
        this.x = (int) ((width - this.width * scale) / 2) + offsetX;
        this.y = (int) ((height - this.height * scale) / 2) + offsetY;
        return this;
    }

    public Element scale(float scale) {
        this.scale = scale;
        return this;
    }

    public Element animation(Animation animation) {
        this.animation = animation;
        return this;
    }

    /** A left click on the element, after mouseClicked. */
    public void click(int mouseX, int mouseY) {
    }

    /**
     * A press on the element, or anywhere not on another element while this one is focused; so
     * the point may lie outside the element.
     */
    public void mouseClicked(double mouseX, double mouseY, int button) {
    }

    /** Drags and releases go to the focused element, the one last pressed. */
    public void mouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
    }

    public void mouseReleased(double mouseX, double mouseY, int button) {
    }

    public void mouseScrolled(double mouseX, double mouseY, double amount) {
    }

    /** Keys and characters go to the focused element. */
    public void keyPressed(int keyCode, int scanCode, int modifiers) {
    }

    public void charTyped(char chr) {
    }

    void unfocus() {
        focused = false;
    }

    boolean contains(double parentX, double parentY) {
        return Utils.isHovering(parentX - x, parentY - y, width, height, scale);
    }

    double localX(double parentX) {
        return (parentX - x) / scale;
    }

    double localY(double parentY) {
        return (parentY - y) / scale;
    }

    /** Draws the element at its place in the parent, with its scale and animation. */
    void renderIn(RenderScope scope, ElementContext parent) {
        long time = parent.time;
        float opacity = parent.opacity * (animation == null ? 1F : animation.opacity(time));
        float offsetY = animation == null ? 0F : animation.offsetY(time);
        boolean hovering = parent.isHovering() && contains(parent.mouseX, parent.mouseY);

        scope.getMatrixStack().push();
        scope.getMatrixStack().translate(x, y + offsetY);
        scope.getMatrixStack().scale(scale, scale);
        scope.setOpacity(opacity);
        render(scope, new ElementContext(localX(parent.mouseX), localY(parent.mouseY), hovering, time, opacity));
        scope.setOpacity(parent.opacity);
        scope.getMatrixStack().pop();
    }
}
