// Stand-in for Minecraft's Component: a chat text; getString gives all of it as plain text.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static MutableComponent empty() {
        return new MutableComponent("");
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }
}
