/*
 * Key-code setting saved as a JSON integer; fromJson takes only int nodes, so a stored 65.0 or
 * "65" leaves the code unchanged.
 */
package org.fenbetia.config.property;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.IntNode;

/** A GLFW key code, -1 for none. */
public class KeybindingProperty extends Property {
    public int value;

    public KeybindingProperty(int value) {
        this.value = value;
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
