// Stand-in of the host: Minecraft's Mth, the maths helpers the mod calls.
package net.minecraft.util;

public final class Mth {

    public static final float PI = (float) Math.PI;
    public static final float TWO_PI = (float) (Math.PI * 2.0);
    public static final float DEG_TO_RAD = (float) (Math.PI / 180.0);

    public static float sin(double wert) {
        // Exact Math.sin and Math.cos here; the host looks sine up in a precomputed table, so
        // results can differ slightly.
        return (float) Math.sin(wert);
    }

    public static float cos(double wert) {
        return (float) Math.cos(wert);
    }

    public static float sqrt(float wert) {
        return (float) Math.sqrt(wert);
    }

    public static float lerp(float t, float von, float bis) {
        return von + t * (bis - von);
    }

    public static double clamp(double wert, double min, double max) {
        return wert < min ? min : Math.min(wert, max);
    }
}
