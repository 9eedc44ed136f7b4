/*
 * Wraps one class_1799 behind ItemStackRef and forwards the emptiness and damage queries to it.
 * getStack returns the same instance, so provider code can unwrap it, as
 * MinecraftRenderScopeImpl.drawItem does.
 */
package com.brabevo.client.provider;

import net.minecraft.class_1799;

import org.fenbetia.common.ref.game.ItemStackRef;

public class ItemStackRefImpl implements ItemStackRef {
    
    private final class_1799 itemStack;

    public ItemStackRefImpl(class_1799 itemStack) {
        this.itemStack = itemStack;
    }

    public class_1799 getStack() {
        return itemStack;
    }

    @Override
    public boolean isEmpty() {
        return itemStack.method_7960();
    }

    @Override
    public int getMaxDamage() {
        return itemStack.method_7936();
    }

    @Override
    public int getDamage() {
        return itemStack.method_7919();
    }

}
