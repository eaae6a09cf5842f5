// Stand-in for Minecraft's ChatFormatting: the colours and styles the mod gives its texts.
package net.minecraft;

public enum ChatFormatting {
    GREEN, BOLD, GRAY, YELLOW, AQUA, WHITE, DARK_GRAY
}
