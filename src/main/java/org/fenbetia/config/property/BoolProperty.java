/*
 * Boolean setting saved as JSON true or false; fromJson ignores any other node, so a stored string
 * "true" leaves the value unchanged.
 */
package org.fenbetia.config.property;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.BooleanNode;

public class BoolProperty extends Property {
    public boolean value;

    public BoolProperty(boolean value) {
        this.value = value;
    }

    @Override
    public JsonNode toJson() {
        return BooleanNode.valueOf(value);
    }

    @Override
    public void fromJson(JsonNode node) {
        if (node.isBoolean()) value = node.booleanValue();
    }
}
