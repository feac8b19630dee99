// Stand-in for the host's Axis.
package com.mojang.math;

import org.joml.Quaternionf;

/**
 * The real Axis defines six.
 */
@FunctionalInterface
public interface Axis {
    Axis XP = r -> new Quaternionf().rotationX(r);

    Quaternionf rotation(float radians);

    default Quaternionf rotationDegrees(float degrees) { return rotation((float) Math.toRadians(degrees)); }
}
