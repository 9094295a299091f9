// Stand-in for the Forge class of this name (not the real Forge).
package net.minecraftforge.client.event.sound;

import javax.annotation.Nullable;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.Event;

public class PlaySoundEvent extends Event {
    @Nullable
    private SoundEvent sound;

    /**
     * Holds a SoundEvent; Forge's event holds a SoundInstance.
     */
    public PlaySoundEvent(SoundEvent sound) { this.sound = sound; }

    @Nullable public SoundEvent getSound() { return sound; }
    public void setSound(@Nullable SoundEvent sound) { this.sound = sound; }
}
