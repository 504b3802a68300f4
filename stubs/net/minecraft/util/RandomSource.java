// Stand-in of the host: Minecraft's RandomSource, backed by java.util.Random.
package net.minecraft.util;

import java.util.Random;

/**
 * Hands every draw straight to a java.util.Random, so a seed gives that class's sequence for it.
 */
public interface RandomSource {
    static RandomSource create() {
        return new Zufall(new Random());
    }

    static RandomSource create(long seed) {
        return new Zufall(new Random(seed));
    }

    int nextInt(int bound);

    float nextFloat();

    double nextDouble();

    void setSeed(long seed);

    /** The java.util.Random behind it. */
    record Zufall(Random random) implements RandomSource {

        @Override
        public int nextInt(int bound) {
            return random.nextInt(bound);
        }

        @Override
        public float nextFloat() {
            return random.nextFloat();
        }

        @Override
        public double nextDouble() {
            return random.nextDouble();
        }

        @Override
        public void setSeed(long seed) {
            random.setSeed(seed);
        }
    }
}
