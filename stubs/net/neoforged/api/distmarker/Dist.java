// Stand-in for the host's net.neoforged.api.distmarker.Dist (Minecraft/NeoForge are not served here).
package net.neoforged.api.distmarker;
public enum Dist { CLIENT, DEDICATED_SERVER }
