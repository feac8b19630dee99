// Stand-in for the host's IModBusEvent.
package net.neoforged.fml.event;
/** Marks events posted on a mod's own bus. */
public interface IModBusEvent {}
