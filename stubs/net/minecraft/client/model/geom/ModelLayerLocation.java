// Stand-in for the host's net.minecraft.client.model.geom.ModelLayerLocation (Minecraft/NeoForge are not served here).
package net.minecraft.client.model.geom;

import net.minecraft.resources.Identifier;

public record ModelLayerLocation(Identifier model, String layer) {}
