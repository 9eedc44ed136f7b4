// Stand-in for Minecraft's Camera (class_4184): handed to the FOV and fog computations, which ignore it here.
package net.minecraft;

public class class_4184 {
}
