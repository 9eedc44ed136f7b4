package org.fenbetia.config.property;

/** A property with the name it is shown and stored under. */
public class NamedProperty {
    public final String name;
    public final Property property;

    public NamedProperty(String name, Property property) {
        this.name = name;
        this.property = property;
    }
}
