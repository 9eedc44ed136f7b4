package org.fenbetia.ui;

/**
 * A screen of Saturn elements. The host hands it a provider, calls init() when it opens or
 * resizes (which rebuilds the elements through ui()), render() every frame and the input events,
 * in screen coordinates; onClose() when it closes.
 */
public abstract class SaturnScreen {
    public interface ScreenProvider {
        void close();

        int getWidth();

        int getHeight();
    }

    public final String title;
    public int width;
    public int height;
    public ScreenProvider provider;
    /** Alpha (0..1) of the black layer drawn under the elements. */
    public float backgroundOpacity = 0.5F;
    /** Above 0, the host applies the game's menu blur behind the screen; 0 for none. */
    public int backgroundBlur = 8;

    private final Container root = new Container();

    protected SaturnScreen(String title) {
        this.title = title;
    }

    /** Adds the elements; called by init(). */
    public abstract void ui();

    public void init() {
        width = provider.getWidth();
        height = provider.getHeight();
        root.elements.clear();
        root.dimensions(width, height);
        ui();
    }

    public void draw(Element element) {
        root.draw(element);
    }

    /** now is the time in ms since the screen opened; animations count from it. */
    public void render(RenderScope scope, int mouseX, int mouseY, float partialTicks, long now) {
        if (backgroundOpacity > 0) {
            scope.fill(0, 0, width, height, (int) (Math.min(1F, backgroundOpacity) * 255) << 24);
        }
        root.render(scope, new ElementContext(mouseX, mouseY, true, now, 1F));
    }

    /** Returns whether the press landed on an element. */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        boolean hit = root.elementAt(mouseX, mouseY) != null;
        root.mouseClicked(mouseX, mouseY, button);
        return hit;
    }

    public boolean mouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        root.mouseDragged(mouseX, mouseY, button, deltaX, deltaY);
        return root.focusedElement() != null;
    }

    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        root.mouseReleased(mouseX, mouseY, button);
        return root.focusedElement() != null;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double amount) {
        root.mouseScrolled(mouseX, mouseY, amount);
        return root.elementAt(mouseX, mouseY) != null;
    }

    /** Returns whether a focused element (not a container) took the key. */
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        boolean focused = root.focusedLeaf() != null;
        root.keyPressed(keyCode, scanCode, modifiers);
        // Escape (256) always reaches the game, which closes the screen.
        return focused && keyCode != 256;
    }

    public boolean charTyped(char chr) {
        boolean focused = root.focusedLeaf() != null;
        root.charTyped(chr);
        return focused;
    }

    public void onClose() {
    }

    public boolean shouldPause() {
        return true;
    }
}
