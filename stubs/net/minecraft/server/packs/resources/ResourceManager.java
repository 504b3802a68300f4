// Stand-in of the host: Minecraft's ResourceManager, reading assets/<ns>/<path> from the classpath.
package net.minecraft.server.packs.resources;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.resources.Identifier;

public class ResourceManager {
    public BufferedReader openAsReader(Identifier id) throws IOException {
        ClassLoader lader = Thread.currentThread().getContextClassLoader();
        if (lader == null) {
            lader = ResourceManager.class.getClassLoader();
        }
        // Reads straight from the classpath instead of the loaded packs, so a pack that overrides
        // this file is not seen.
        String pfad = "assets/" + id.getNamespace() + "/" + id.getPath();
        InputStream in = lader.getResourceAsStream(pfad);
        if (in == null) {
            throw new FileNotFoundException(pfad);
        }
        return new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }
}
