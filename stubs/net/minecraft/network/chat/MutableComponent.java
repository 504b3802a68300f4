// Stand-in of the host: Minecraft's MutableComponent, a literal text or a translation key with arguments.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MutableComponent implements Component {
    /** Per namespace, the entries of assets/<ns>/lang/en_us.json (empty when there is none). */
    private static final Map<String, Map<String, String>> SPRACHE = new ConcurrentHashMap<>();
    /**
     * Only %s and %% placeholders match, so another conversion such as %d stays as plain text
     * here; the host's pattern also matches other letters and rejects them as a format error.
     */
    private static final Pattern PLATZHALTER = Pattern.compile("%(?:(\\d+)\\$)?([s%])");

    private final String text;
    private final String key;
    private final Object[] args;

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    @Override
    public String getString() {
        if (key == null) {
            return text;
        }
        String vorlage = uebersetze(key);
        Matcher m = PLATZHALTER.matcher(vorlage);
        StringBuilder aus = new StringBuilder();
        int naechstes = 0;
        while (m.find()) {
            String ersatz;
            if ("%".equals(m.group(2))) {
                ersatz = "%";
            } else {
                int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : naechstes++;
                Object arg = index >= 0 && index < args.length ? args[index] : "";
                ersatz = arg instanceof Component c ? c.getString() : String.valueOf(arg);
            }
            m.appendReplacement(aus, Matcher.quoteReplacement(ersatz));
        }
        m.appendTail(aus);
        return aus.toString();
    }

    /** The key's English text from any namespace named in the key (or minecraft), else the key. */
    private static String uebersetze(String key) {
        for (String teil : (key + ".minecraft").split("\\.")) {
            String wert = sprache(teil).get(key);
            if (wert != null) {
                return wert;
            }
        }
        return key;
    }

    private static Map<String, String> sprache(String ns) {
        return SPRACHE.computeIfAbsent(ns, n -> {
            Map<String, String> eintraege = new HashMap<>();
            if (!n.matches("[a-z0-9_.-]+")) {
                return eintraege;
            }
            ClassLoader lader = Thread.currentThread().getContextClassLoader();
            if (lader == null) {
                lader = MutableComponent.class.getClassLoader();
            }
            try (InputStream in = lader.getResourceAsStream("assets/" + n + "/lang/en_us.json")) {
                if (in != null) {
                    JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    json.entrySet().forEach(e -> eintraege.put(e.getKey(), e.getValue().getAsString()));
                }
            } catch (Exception e) {
                // An unreadable language file leaves the keys untranslated.
            }
            return eintraege;
        });
    }

    @Override
    public String toString() {
        return getString();
    }
}
