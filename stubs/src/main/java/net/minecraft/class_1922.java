// Stand-in for Minecraft's BlockView (class_1922): what the camera looks through; nothing is read from it here.
package net.minecraft;

public interface class_1922 {
}
