// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final Map<UUID, Entity> entities = new LinkedHashMap<>();
    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    private final RandomSource random = new RandomSource();
    private long gameTime;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, int groundHeight, Block ground, int chunkRadius) {
        super(false, dimension, groundHeight, ground, chunkRadius);
        this.server = server;
    }

    public MinecraftServer m_7654_() { return server; }
    public DimensionDataStorage m_8895_() { return dataStorage; }
    public DamageSources m_269111_() { return new DamageSources(); }
    /**
     * Does nothing, so no particles appear. The game's ServerLevel sends them to the players in
     * range.
     */
    public void m_8767_(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { }
    @Nullable public Entity m_8791_(UUID id) { return entities.get(id); }
    public Iterable<Entity> m_8583_() { return new ArrayList<>(entities.values()); }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (type.isInstance(entity) && entity.m_20191_().intersects(box) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    // The sound goes to the client, which plays it unless a PlaySoundEvent handler cancels it.
    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // The position, volume, pitch and player arguments are ignored, and the event is posted
        // here on the server side. The game's ServerLevel instead sends the sound to players
        // within range, leaving out the given player.
        PlaySoundEvent event = new PlaySoundEvent(sound);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getSound() != null) {
            Minecraft.m_91087_().soundsPlayed.add(event.getSound());
        }
    }

    public void m_186460_(BlockPos pos, Block block, int delay) { scheduledTicks.add(new ScheduledTick(pos.m_7949_(), block, gameTime + delay)); }

    // Vanilla TNT beside the position is lit when a neighbour of it gives a redstone signal.
    public void m_46672_(BlockPos pos, Block source) {
        // Only handles nearby TNT and tells no neighbour of the change, unlike the game, which
        // calls neighborChanged on each of the six neighbours.
        for (Direction direction : Direction.values()) {
            BlockPos neighbour = pos.m_121945_(direction);
            if (m_8055_(neighbour).m_60713_(Blocks.f_50077_) && hasNeighborSignal(neighbour)) {
                igniteTnt(neighbour, null);
            }
        }
    }

    private boolean hasNeighborSignal(BlockPos pos) {
        for (Direction direction : Direction.values()) {
            BlockPos from = pos.m_121945_(direction);
            BlockState state = m_8055_(from);
            if (state.m_60734_().m_7899_(state) && state.m_60734_().m_6378_(state, this, from, direction) > 0) {
                return true;
            }
        }
        return false;
    }

    // Lights TNT as the game does: the block goes and its PrimedTnt is added at its centre.
    public void igniteTnt(BlockPos pos, @Nullable LivingEntity igniter) {
        m_7731_(pos, Blocks.f_50016_.m_49966_(), 11);
        addFreshEntity(new PrimedTnt(this, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, igniter));
    }

    // Adds the entity unless an EntityJoinLevelEvent handler cancels it.
    public boolean addFreshEntity(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) {
            return false;
        }
        entities.put(entity.m_20148_(), entity);
        return true;
    }

    // One server tick: level tick START, entities, due block ticks, level tick END.
    public void tick() {
        gameTime++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        for (Entity entity : new ArrayList<>(entities.values())) {
            if (entity.m_6084_()) {
                entity.tick();
            }
        }
        entities.values().removeIf(entity -> !entity.m_6084_());
        // Due block ticks run after the entities here. The game's ServerLevel runs block ticks
        // before it ticks entities.
        List<ScheduledTick> due = scheduledTicks.stream().filter(tick -> tick.time <= gameTime).toList();
        scheduledTicks.removeAll(due);
        for (ScheduledTick tick : due) {
            BlockState state = m_8055_(tick.pos);
            if (state.m_60713_(tick.block)) {
                tick.block.m_213897_(state, this, tick.pos, random);
            }
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
    }

    private record ScheduledTick(BlockPos pos, Block block, long time) { }
}
