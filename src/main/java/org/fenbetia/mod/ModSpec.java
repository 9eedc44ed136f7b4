package org.fenbetia.mod;

/** How a mod is shown: its name (also its key in the config file), icon and description. */
public class ModSpec {
    public final String name;
    public final String icon;
    public String description = "";

    public ModSpec(String name, String icon) {
        this.name = name;
        this.icon = icon;
    }

    public ModSpec description(String description) {
        this.description = description;
        return this;
    }
}
