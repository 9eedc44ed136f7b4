package org.fenbetia.config;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.fenbetia.config.property.Property;
import org.fenbetia.mod.Mod;
import org.fenbetia.mod.ModManager;

/**
 * Keeps the mods' settings in a JSON file: one object per mod name, one value per property name.
 * The file is read when the manager is made; a missing or unreadable file gives no stored values.
 */
public class ConfigManager {
    private static final ObjectMapper MAPPER = new ObjectMapper().enable(SerializationFeature.INDENT_OUTPUT);

    private final File file;
    private final String name;
    private ObjectNode data = MAPPER.createObjectNode();

    public ConfigManager(File file, String name) {
        this.file = file;
        this.name = name;
        if (file.exists()) {
            try {
                if (MAPPER.readTree(file) instanceof ObjectNode stored) data = stored;
            } catch (IOException e) {
                System.err.println("[" + name + "] Could not read " + file + ": " + e.getMessage());
            }
        }
    }

    /** Gives the mod's properties the values stored under its name. */
    public void restore(Mod mod) {
        JsonNode stored = data.get(mod.getSpec().name);
        if (stored == null) return;
        for (Map.Entry<String, Property> property : mod.getConfig().getProperties().entrySet()) {
            JsonNode value = stored.get(property.getKey());
            if (value != null) property.getValue().fromJson(value);
        }
    }

    /** Writes every registered mod's properties to Config.config's file. */
    public static void save() {
        if (Config.config != null) Config.config.write();
    }

    private void write() {
        // Mods not registered this run keep what was stored for them.
        for (Mod mod : ModManager.MODS) {
            ObjectNode node = data.putObject(mod.getSpec().name);
            mod.getConfig().getProperties().forEach((key, property) -> node.set(key, property.toJson()));
        }
        try {
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            MAPPER.writeValue(file, data);
        } catch (IOException e) {
            System.err.println("[" + name + "] Could not save " + file + ": " + e.getMessage());
        }
    }
}
