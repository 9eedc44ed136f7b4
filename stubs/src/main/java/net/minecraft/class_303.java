// Stand-in for Minecraft's ChatHudLine (class_303): one chat message and the tick it arrived.
package net.minecraft;

public record class_303(int creationTick, class_2561 content) {
}
