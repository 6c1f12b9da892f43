// Stand-in for Minecraft's Component: text only (stubs/ replaces Minecraft and Forge).
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static MutableComponent m_237113_(String text) { return new MutableComponent(text); }
}
