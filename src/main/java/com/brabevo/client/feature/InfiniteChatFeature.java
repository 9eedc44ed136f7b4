package com.brabevo.client.feature;

/** Keeps a longer chat and sent-message history while enabled. */
public final class InfiniteChatFeature extends ClientFeature {
    private static InfiniteChatFeature instance;

    public InfiniteChatFeature() {
        super("Infinite Chat", "chat", "Keeps up to 10,000 chat messages and sent entries.");
        instance = this;
    }

    public static boolean isActive() { return instance != null && instance.isEnabled(); }
}
