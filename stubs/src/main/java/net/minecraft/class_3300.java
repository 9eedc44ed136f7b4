// Stand-in for Minecraft's ResourceManager (class_3300): finds assets/NAMESPACE/PATH on the
// classpath, where the game finds the mods' own resources.
package net.minecraft;

import java.net.URL;
import java.util.Optional;

public class class_3300 {
    public Optional<class_3298> method_14486(class_2960 id) {
        URL url = class_3300.class.getClassLoader().getResource("assets/" + id.method_12836() + "/" + id.method_12832());
        return Optional.ofNullable(url).map(class_3298::new);
    }
}
