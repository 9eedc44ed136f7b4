// Stand-in for Minecraft's Direction (class_2350): the four horizontal directions.
package net.minecraft;

public enum class_2350 {
    field_11043,
    field_11035,
    field_11039,
    field_11034;

    /** fromRotation: yaw 0 faces south, 90 west, 180 north, 270 east. */
    public static class_2350 method_10150(double rotation) {
        int index = (int) Math.floor(rotation / 90.0 + 0.5) & 3;
        return new class_2350[] {field_11035, field_11039, field_11043, field_11034}[index];
    }
}
