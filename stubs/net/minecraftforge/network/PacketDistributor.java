// Stand-in for the Forge class of this name (not the real Forge).
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public final class PacketDistributor<T> {
    // To the clients within a radius of a point in a dimension.
    public static final PacketDistributor<TargetPoint> NEAR = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> target) { return new PacketTarget((TargetPoint) target.get()); }

    public record TargetPoint(double x, double y, double z, double r2, ResourceKey<Level> dim) { }

    public record PacketTarget(TargetPoint point) { }
}
