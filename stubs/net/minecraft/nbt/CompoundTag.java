// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public boolean m_128441_(String key) { return values.containsKey(key); }
    public void m_128473_(String key) { values.remove(key); }
    public void m_128356_(String key, long value) { values.put(key, value); }
    public void m_128359_(String key, String value) { values.put(key, value); }
    public void m_128362_(String key, UUID value) { values.put(key, value); }
    public void m_128405_(String key, int value) { values.put(key, value); }
    public Tag m_128365_(String key, Tag value) { values.put(key, value); return value; }
    /**
     * Only a stored Long is read. Minecraft also reads an int or other numeric tag as a long, but
     * here that gives 0.
     */
    public long m_128454_(String key) { return values.get(key) instanceof Long value ? value : 0L; }
    public int m_128451_(String key) { return values.get(key) instanceof Integer value ? value : 0; }
    public String m_128461_(String key) { return values.get(key) instanceof String value ? value : ""; }
    public UUID m_128342_(String key) { return (UUID) values.get(key); }
    public long[] m_128467_(String key) { return values.get(key) instanceof LongArrayTag tag ? tag.values() : new long[0]; }
    public ListTag m_128437_(String key, int type) { return values.get(key) instanceof ListTag list ? list : new ListTag(); }
}
