// Stand-in for the host's net.neoforged.fml.event.IModBusEvent (Minecraft/NeoForge are not served here).
package net.neoforged.fml.event;
/** Marks events posted on a mod's own bus. */
public interface IModBusEvent {}
