// Stand-in for Minecraft's TooltipData (class_5632): data an item adds to its tooltip.
package net.minecraft;

public interface class_5632 {
}
