// Stand-in for Minecraft's BlockItem (class_1747): the item form of a block.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(String id, class_2248 block) {
        super(id, 0);
        this.block = block;
    }

    public class_2248 method_7711() {
        return block;
    }
}
