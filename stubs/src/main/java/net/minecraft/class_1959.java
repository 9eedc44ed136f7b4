// Stand-in for Minecraft's Biome (class_1959): known here only by its registry key.
package net.minecraft;

public class class_1959 {
}
