package org.fenbetia.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * An element that holds elements. A press goes to the topmost child under the mouse, which takes
 * the focus, or else to the focused child; drags, releases, keys and characters go to the focused
 * child, the wheel to the child under the mouse.
 */
public class Container extends Element {
    public final List<Element> elements = new ArrayList<>();

    public void draw(Element element) {
        elements.add(element);
    }

    /** How far the children are moved up, for scrolling containers. */
    protected int offsetY() {
        return 0;
    }

    /** How long (ms) after the screen opened the animation of the child at index starts. */
    protected long startDelay(int index) {
        return 0;
    }

    @Override
    public void render(RenderScope scope, ElementContext ctx) {
        renderChildren(scope, ctx);
    }

    protected void renderChildren(RenderScope scope, ElementContext ctx) {
        scope.getMatrixStack().push();
        scope.getMatrixStack().translate(0, -offsetY());
        for (int i = 0; i < elements.size(); i++) {
            elements.get(i).renderIn(scope, new ElementContext(ctx.mouseX, ctx.mouseY + offsetY(),
                    ctx.isHovering(), ctx.time - startDelay(i), ctx.opacity));
        }
        scope.getMatrixStack().pop();
    }

    /** The topmost child under a point in this container's coordinates; none outside its box. */
    Element elementAt(double mouseX, double mouseY) {
        if (!Utils.isHovering(mouseX, mouseY, width, height, 1F)) return null;
        for (int i = elements.size() - 1; i >= 0; i--) {
            if (elements.get(i).contains(mouseX, mouseY + offsetY())) return elements.get(i);
        }
        return null;
    }

    Element focusedElement() {
        for (Element element : elements) {
            if (element.focused) return element;
        }
        return null;
    }

    Element focusedLeaf() {
        Element focused = focusedElement();
        return focused instanceof Container container ? container.focusedLeaf() : focused;
    }

    @Override
    void unfocus() {
        super.unfocus();
        for (Element element : elements) element.unfocus();
    }

    @Override
    public void mouseClicked(double mouseX, double mouseY, int button) {
        Element target = elementAt(mouseX, mouseY);
        boolean hit = target != null;
        if (hit) {
            for (Element element : elements) {
                if (element != target) element.unfocus();
            }
            target.focused = true;
        } else {
            target = focusedElement();
            if (target == null) return;
        }
        double x = target.localX(mouseX);
        double y = target.localY(mouseY + offsetY());
        target.mouseClicked(x, y, button);
        if (hit && button == 0) target.click((int) x, (int) y);
    }

    @Override
    public void mouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        Element target = focusedElement();
        if (target != null) {
            target.mouseDragged(target.localX(mouseX), target.localY(mouseY + offsetY()), button,
                    deltaX / target.scale, deltaY / target.scale);
        }
    }

    @Override
    public void mouseReleased(double mouseX, double mouseY, int button) {
        Element target = focusedElement();
        if (target != null) target.mouseReleased(target.localX(mouseX), target.localY(mouseY + offsetY()), button);
    }

    @Override
    public void mouseScrolled(double mouseX, double mouseY, double amount) {
        Element target = elementAt(mouseX, mouseY);
        if (target != null) target.mouseScrolled(target.localX(mouseX), target.localY(mouseY + offsetY()), amount);
    }

    @Override
    public void keyPressed(int keyCode, int scanCode, int modifiers) {
        Element target = focusedElement();
        if (target != null) target.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public void charTyped(char chr) {
        Element target = focusedElement();
        if (target != null) target.charTyped(chr);
    }
}
