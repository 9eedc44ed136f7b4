/*
 * Wraps a class_5250 component as a TextRef. The component is built from a plain string through
 * class_2561.method_43470 or passed in directly, restyled with a font through withFont, and
 * measured by the client's text renderer.
 */
package com.brabevo.client.provider;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_5250;

import org.fenbetia.common.ref.asset.IdentifierRef;
import org.fenbetia.common.ref.render.TextRef;

public class TextRefImpl implements TextRef{
    private final class_5250 component;

    public TextRefImpl(String text) {
        this.component = class_2561.method_43470(text);
    }

    public TextRefImpl(class_5250 component) {
        this.component = component;
    }

    public class_5250 getComponent() {
        return component;
    }

    @Override
    public TextRef withFont(IdentifierRef font) {
        // Only IdentifierRefImpl exposes a class_2960 to put in the style. Any other IdentifierRef
        // leaves the text unchanged and returns this same instance.
        if (font instanceof IdentifierRefImpl) {
            class_2583 style = this.component.method_10866().method_27704(((IdentifierRefImpl) font).getIdentifier());
            // The restyled component is wrapped in a new TextRefImpl; this instance's field is
            // never reassigned.
            return new TextRefImpl(this.component.method_27661().method_10862(style));
        }
        return this;
    }

    @Override
    public int getWidth() {
        // The width is read on every call through class_310.method_1551 and its field_1772, so it
        // depends on that client instance being available.
        return class_310.method_1551().field_1772.method_27525(this.component);
    }
}
