/*
 * Static GUI settings: init binds config to brabevo_gui_config.json in the client run directory,
 * config stays null until then, and stagger defaults to true.
 */
package org.fenbetia.config;

import java.io.File;

import org.fenbetia.common.provider.Providers;
import org.fenbetia.config.property.BoolProperty;
import org.fenbetia.config.property.Property;

public class Config {
    public static ConfigManager config;

    public static BoolProperty stagger = Property.bool(true);


    public static void init() {
        File configFile = new File(Providers.saturn.getClient().getRunDirectory(), "brabevo_gui_config.json");
        config = new ConfigManager(configFile, "BrabeVo");
    }
}
