// Stand-in for the host's ChatFormatting.
package net.minecraft;
public enum ChatFormatting { GRAY, ITALIC }
