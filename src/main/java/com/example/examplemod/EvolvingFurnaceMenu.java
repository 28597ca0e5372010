package com.example.examplemod;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractFurnaceMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.RecipeBookType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.crafting.RecipeType;

/**
 * The vanilla furnace menu plus eight synced values: evolution level, percent, and the six face
 * modes in the screen's D, U, F, B, L, R order.
 */
public final class EvolvingFurnaceMenu extends AbstractFurnaceMenu {
	private final ContainerData evolution;

	/** Client side: the values arrive from the server. */
	public EvolvingFurnaceMenu(int containerId, Inventory inventory) {
		// The sizes must match the server's: 3 slots, 4 vanilla values and 8 evolution values.
		this(containerId, inventory, new SimpleContainer(3), new SimpleContainerData(4), new SimpleContainerData(8));
	}

	/** Server side, over the furnace, its vanilla data and its evolution values. */
	public EvolvingFurnaceMenu(int containerId, Inventory inventory, Container furnace, ContainerData furnaceData, ContainerData evolution) {
		super(ExampleMod.EVOLVING_FURNACE_MENU.get(), RecipeType.SMELTING, RecipeBookType.FURNACE, containerId, inventory, furnace, furnaceData);
		this.evolution = evolution;
		// Registers every evolution value so the server syncs it to the client.
		addDataSlots(evolution);
	}

	public int getEvolutionLevel() {
		return evolution.get(0);
	}

	public int getEvolutionPercent() {
		return evolution.get(1);
	}

	public int getSideMode(int face) {
		return evolution.get(2 + face);
	}

	/** Ids 0 to 5 cycle that face's mode; 10 adds a level for a creative player. */
	@Override
	public boolean clickMenuButton(Player player, int id) {
		if (id >= 0 && id < 6) {
			// Cycles the mode 0, 1, 2, 3, then back to 0. On the server this writes through to the
			// furnace.
			evolution.set(2 + id, (getSideMode(id) + 1) % 4);
			return true;
		}
		// Keeps the percent and adds only to the level.
		if (id == 10 && player.isCreative()) {
			evolution.set(0, getEvolutionLevel() + 1);
			return true;
		}
		// Rejects any other id, and id 10 from a player who is not in creative mode.
		return false;
	}
}
