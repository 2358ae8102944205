/*
 * Requests cover fire for a drone linked to an item: it finds the drone by the id stored in the
 * item's tag, asks the mortar logic for a cover position, sends that position to the server in a
 * packet, then plays a radio response sound at the drone.
 */
package com.zalretix.zombiekit.combat;

import com.atsuishio.superbwarfare.entity.vehicle.DroneEntity;
import com.atsuishio.superbwarfare.tools.EntityFindUtil;
import com.zalretix.zombiekit.entity.mechanics.MortarEntity;
import com.zalretix.zombiekit.init.ZombieKitSounds;
import com.zalretix.zombiekit.network.CoverFirePacket;
import com.zalretix.zombiekit.network.NetworkHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SBWCombat {
    /**
     * Returns true only when the packet was sent; any earlier failed check returns false.
     */
    public static boolean droneCover(Player player, ItemStack itemStack, Level level){
            if (!player.m_36335_().m_41519_(itemStack.m_41720_())){
                // The lookup key is the string stored under "LinkedDrone" in the item's tag.
                DroneEntity droneEntity = EntityFindUtil.findDrone(level, itemStack.m_41784_().m_128461_("LinkedDrone"));
                if (droneEntity == null)
                    return false;

                BlockPos coverPos = MortarEntity.getCoverPos(droneEntity);
                if (coverPos == null)
                    return false;

                NetworkHandler.PACKET_HANDLER.sendToServer(new CoverFirePacket(coverPos));
                // The sound is placed at the block containing the drone, not at the player.
                player.m_9236_().m_245747_(BlockPos.m_274446_(droneEntity.m_20182_()), ZombieKitSounds.radio_response.get(), SoundSource.PLAYERS, 1.0f, 1.0f, false);
                return true;
            }
            return false;
    }
}
