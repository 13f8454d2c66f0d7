// Stand-in for Minecraft's ChatFormatting: the colours and styles the mod names.
package net.minecraft;

public enum ChatFormatting { GREEN, YELLOW, AQUA, BOLD }
