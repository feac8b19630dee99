// Stand-in for the host's Camera.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;

public class Camera {
    private Vec3 position = Vec3.ZERO;

    public Vec3 position() { return position; }
    public Quaternionf rotation() { return new Quaternionf(); }
    // stand-in: the frame puts the camera at the player's eyes.
    public void setPosition(Vec3 position) { this.position = position; }
}
