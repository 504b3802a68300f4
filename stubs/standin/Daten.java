// Stand-in of the host: finds the data files the mod ships (data/<ns>/<kind>/<path>.json) on the classpath.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

public final class Daten {

    /** Every data/<ns>/<art>/<path>.json on the classpath (art may hold slashes: tags/worldgen/structure), by ns:path, parsed. */
    public static Map<Identifier, JsonObject> lade(String art) {
        Map<Identifier, JsonObject> gefunden = new TreeMap<>();
        try {
            ClassLoader lader = lader();
            for (String pfad : pfade()) {
                String[] teile = pfad.split("/", 3);
                // data / ns / art/path.json
                if (teile.length == 3 && teile[2].startsWith(art + "/") && teile[2].endsWith(".json")) {
                    String name = teile[2].substring(art.length() + 1, teile[2].length() - ".json".length());
                    try (InputStream in = lader.getResourceAsStream(pfad)) {
                        if (in != null) {
                            // When two classpath roots hold a file with the same ns:path, the one
                            // found later replaces the earlier, so for tag files only one file's
                            // entries survive; Minecraft instead merges tag files of the same name
                            // across data packs unless one of them sets replace to true.
                            gefunden.put(Identifier.fromNamespaceAndPath(teile[1], name),
                                    JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return gefunden;
    }

    static ClassLoader lader() {
        ClassLoader lader = Thread.currentThread().getContextClassLoader();
        return lader != null ? lader : Daten.class.getClassLoader();
    }

    /** The paths of all files under data/ in every classpath root (directories and jars). */
    private static List<String> pfade() throws IOException {
        List<String> pfade = new ArrayList<>();
        Enumeration<URL> wurzeln = lader().getResources("data");
        while (wurzeln.hasMoreElements()) {
            URL url = wurzeln.nextElement();
            if (url.getProtocol().equals("file")) {
                try {
                    Path data = Path.of(url.toURI());
                    try (Stream<Path> dateien = Files.walk(data)) {
                        dateien.filter(Files::isRegularFile).forEach(datei ->
                                pfade.add("data/" + data.relativize(datei).toString().replace('\\', '/')));
                    }
                } catch (URISyntaxException e) {
                    throw new IOException(e);
                }
            } else if (url.getProtocol().equals("jar")) {
                JarURLConnection verbindung = (JarURLConnection) url.openConnection();
                verbindung.setUseCaches(false);
                try (JarFile jar = verbindung.getJarFile()) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements();) {
                        JarEntry eintrag = e.nextElement();
                        if (!eintrag.isDirectory() && eintrag.getName().startsWith("data/")) {
                            pfade.add(eintrag.getName());
                        }
                    }
                }
            }
        }
        return pfade;
    }
}
