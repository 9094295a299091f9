// The start: loads the mod and plays one scene through the Minecraft/Forge stand-in in stubs/ (not the real game).
package example;

import com.belsaza.realistictntphysics.RealisticTntPhysics;
import com.belsaza.realistictntphysics.registry.ModItems;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Loads the mod, builds a level, gives the player the linker item and uses it on three TNT blocks
 * (sneaking for the first) and, sneaking, on the ground. It then prints the chat, lights the first
 * TNT, moves the player away, runs 400 ticks and counts air below y 64 and fires.
 */
public final class RealisticTntPhysicsExample {
    public static void main(String[] args) throws Exception {
        FMLJavaModLoadingContext.loadMod(RealisticTntPhysics.class);
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.createLevel(Level.OVERWORLD, 64, Blocks.f_50069_, 12);
        ServerPlayer player = new ServerPlayer(level, 0.5, 64, 0.5);
        level.addFreshEntity(player);
        Minecraft.m_91087_().f_91074_ = player;
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.TNT_LINKER.get()));

        List<BlockPos> tnt = List.of(new BlockPos(0, 64, 3), new BlockPos(1, 64, 3), new BlockPos(2, 64, 3));
        tnt.forEach(pos -> level.m_7731_(pos, Blocks.f_50077_.m_49966_(), 3));
        player.setShiftKeyDown(true);
        use(player, tnt.get(0));
        player.setShiftKeyDown(false);
        use(player, tnt.get(1));
        use(player, tnt.get(2));
        player.setShiftKeyDown(true);
        use(player, new BlockPos(0, 63, 0));
        player.messages.forEach(message -> System.out.println("[chat] " + message.getString()));

        System.out.println("The player lights the first TNT and runs 150 blocks away.");
        level.igniteTnt(tnt.get(0), player);
        player.m_6034_(150.5, 64, 0.5);
        int ticks = 400;
        for (int tick = 0; tick < ticks; tick++) {
            server.tick();
        }

        int removed = 0;
        int fires = 0;
        for (int x = -80; x <= 80; x++) {
            for (int z = -80; z <= 80; z++) {
                for (int y = 20; y <= 64; y++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    removed += y < 64 && level.m_8055_(pos).m_60795_() ? 1 : 0;
                    fires += level.m_8055_(pos).m_60713_(Blocks.f_50083_) ? 1 : 0;
                }
            }
        }
        System.out.printf("After %d ticks: %d of the 3 linked TNT blocks are left, %d ground blocks were blasted out and %d fires burn.%n",
                ticks, tnt.stream().filter(pos -> level.m_8055_(pos).m_60713_(Blocks.f_50077_)).count(), removed, fires);
        System.out.printf("The player took %.1f damage.%n", 20.0F - player.getHealth());
    }

    private static void use(ServerPlayer player, BlockPos pos) {
        ModItems.TNT_LINKER.get().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, pos));
    }
}
