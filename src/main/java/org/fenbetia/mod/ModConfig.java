package org.fenbetia.mod;

import java.util.LinkedHashMap;
import java.util.Map;

import org.fenbetia.config.property.Property;

/** A mod's properties by name, in the order they were declared. */
public class ModConfig {
    private final Map<String, Property> properties = new LinkedHashMap<>();

    public Map<String, Property> getProperties() {
        return properties;
    }

    public void property(String name, Property property) {
        properties.put(name, property);
    }
}
