package org.fenbetia.config.property;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.IntNode;

/** An ARGB color; defaultValue is the color it was made with, for resets. */
public class ColorProperty extends Property {
    public int value;
    public final int defaultValue;

    public ColorProperty(int value) {
        this.value = value;
        this.defaultValue = value;
    }

    @Override
    public JsonNode toJson() {
        return IntNode.valueOf(value);
    }

    @Override
    public void fromJson(JsonNode node) {
        if (node.isInt()) value = node.intValue();
    }
}
