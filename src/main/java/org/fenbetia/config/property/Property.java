package org.fenbetia.config.property;

import com.fasterxml.jackson.databind.JsonNode;

/** A setting with a public value, stored in the config file as JSON. */
public abstract class Property {
    public static BoolProperty bool(boolean value) {
        return new BoolProperty(value);
    }

    public abstract JsonNode toJson();

    /** Takes the stored value; a node of the wrong kind leaves the value as it is. */
    public abstract void fromJson(JsonNode node);
}
