// Stand-in for Minecraft's Resource: something that opens as a stream (stubs/).
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;

public class Resource {
    public interface IoSupplier { InputStream get() throws IOException; }

    private final IoSupplier streamSupplier;

    public Resource(IoSupplier streamSupplier) { this.streamSupplier = streamSupplier; }

    public InputStream m_215507_() throws IOException { return streamSupplier.get(); }
}
