/*
 * Shows a screen for the detonator held in one hand, with a title, a status line and a single red
 * button. Each render reads the current stack in that hand and shows either its linked block
 * coordinates, obtained through DetonatorItem, or a not-linked message. Pressing the button sends
 * a DetonateRequestPacket carrying the hand's ordinal to the server and then closes the screen.
 */
package com.belsaza.realistictntphysics.client;

import com.belsaza.realistictntphysics.item.DetonatorItem;
import com.belsaza.realistictntphysics.network.DetonateRequestPacket;
import com.belsaza.realistictntphysics.network.ModNetwork;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

/** One-button UI for the remote detonator item. */
public final class DetonatorScreen extends Screen {
    /**
     * Fixed when the screen is opened; its ordinal is the only data sent with the detonation
     * request.
     */
    private final InteractionHand hand;

    public DetonatorScreen(final InteractionHand hand) {
        super(Component.m_237115_("screen.realistictntphysics.detonator"));
        this.hand = hand;
    }

    @Override protected void m_7856_() {
        // Large red button near the centre; pressing it asks the server to detonate and closes the screen.
        this.m_142416_(new RedButton(this.f_96543_ / 2 - 70, this.f_96544_ / 2 - 5, 140, 38,
                Component.m_237115_("screen.realistictntphysics.detonate"), () -> {
                    ModNetwork.CHANNEL.sendToServer(new DetonateRequestPacket(this.hand.ordinal()));
                    this.m_7379_();
                }));
    }

    @Override public void m_88315_(final GuiGraphics graphics, final int mouseX, final int mouseY,
            final float partialTick) {
        this.m_280273_(graphics);
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.f_96544_ / 2 - 65, 0xFFFFFF);
        // With no client player, the empty stack is checked instead of reading a hand.
        final ItemStack stack = Minecraft.m_91087_().f_91074_ == null
                ? ItemStack.f_41583_ : Minecraft.m_91087_().f_91074_.m_21120_(this.hand);
        final Component status;
        if (DetonatorItem.hasLink(stack)) {
            final BlockPos position = DetonatorItem.linkedPos(stack);
            status = Component.m_237110_("screen.realistictntphysics.coordinates", position.m_123341_(),
                    position.m_123342_(), position.m_123343_());
        } else {
            status = Component.m_237115_("screen.realistictntphysics.not_linked");
        }
        graphics.m_280653_(this.f_96547_, status, this.f_96543_ / 2, this.f_96544_ / 2 - 38, 0xC8C8C8);
        // The superclass call comes last so the button is drawn over the background and text.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override public boolean m_7043_() { return false; }

    private static final class RedButton extends AbstractButton {
        private final Runnable action;

        private RedButton(final int x, final int y, final int width, final int height,
                final Component text, final Runnable action) {
            super(x, y, width, height, text);
            this.action = action;
        }

        @Override public void m_5691_() { this.action.run(); }

        @Override
        protected void m_87963_(final GuiGraphics graphics, final int mouseX, final int mouseY,
                final float partialTick) {
            // Both colours switch to lighter shades while m_198029_ is true.
            final int border = this.m_198029_() ? 0xFFFF7777 : 0xFF5A0000;
            final int fill = this.m_198029_() ? 0xFFE02020 : 0xFFB00000;
            // The border rectangle is drawn first, 2 pixels larger on each side, and the fill
            // drawn over it leaves a 2-pixel frame.
            graphics.m_280509_(this.m_252754_() - 2, this.m_252907_() - 2,
                    this.m_252754_() + this.f_93618_ + 2, this.m_252907_() + this.f_93619_ + 2, border);
            graphics.m_280509_(this.m_252754_(), this.m_252907_(),
                    this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, fill);
            // (height − 8) / 2 centres text 8 pixels high: with height 38, the text starts 15
            // pixels below the top.
            graphics.m_280653_(Minecraft.m_91087_().f_91062_, this.m_6035_(),
                    this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + (this.f_93619_ - 8) / 2,
                    0xFFFFFFFF);
        }

        @Override protected void m_168797_(final NarrationElementOutput output) {
            this.m_168802_(output);
        }
    }
}
