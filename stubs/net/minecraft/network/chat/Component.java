// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import net.minecraft.ChatFormatting;

// A translatable text: its string is the key worded by the mod's lang file, with the arguments filled in.
public final class Component {
    private static final Map<String, String> LANG = new Gson().fromJson(new InputStreamReader(
            Component.class.getResourceAsStream("/assets/realistictntphysics/lang/en_us.json"), StandardCharsets.UTF_8),
            new TypeToken<Map<String, String>>() { }.getType());

    private final String key;
    private final Object[] args;

    private Component(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static Component m_237115_(String key) { return new Component(key, new Object[0]); }
    public static Component m_237110_(String key, Object... args) { return new Component(key, args); }
    public Component m_130940_(ChatFormatting format) { return this; }
    public Component m_130944_(ChatFormatting... formats) { return this; }

    public String getString() {
        Object[] values = Arrays.stream(args).map(arg -> arg instanceof Component c ? c.getString() : arg).toArray();
        return String.format(Locale.ROOT, LANG.getOrDefault(key, key), values);
    }
}
