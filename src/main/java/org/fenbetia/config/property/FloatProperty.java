/*
 * Float setting saved as a JSON number; fromJson takes any numeric node, so a stored integer 400
 * reads back as 400.0.
 */
package org.fenbetia.config.property;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.FloatNode;

public class FloatProperty extends Property {
    public float value;

    public FloatProperty(float value) {
        this.value = value;
    }

    @Override
    public JsonNode toJson() {
        return FloatNode.valueOf(value);
    }

    @Override
    public void fromJson(JsonNode node) {
        if (node.isNumber()) value = node.floatValue();
    }
}
