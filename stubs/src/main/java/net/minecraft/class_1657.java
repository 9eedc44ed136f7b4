// Stand-in for Minecraft's PlayerEntity (class_1657): a named player with inventory, hunger and abilities.
package net.minecraft;

import java.util.UUID;

public abstract class class_1657 extends class_1309 {
    private final String name;
    private final class_1661 inventory = new class_1661();
    private final class_1702 hungerManager = new class_1702();
    private final class_1656 abilities = new class_1656();

    protected class_1657(class_1937 world, String name, UUID uuid) {
        super(world, uuid);
        this.name = name;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1702 method_7344() {
        return hungerManager;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> inventory.method_7391();
            case field_6171 -> inventory.method_5438(40);
            case field_6166 -> inventory.method_7372(0);
            case field_6172 -> inventory.method_7372(1);
            case field_6174 -> inventory.method_7372(2);
            case field_6169 -> inventory.method_7372(3);
        };
    }
}
