package com.example.examplemod;

import java.util.Arrays;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.wrapper.SidedInvWrapper;

/**
 * A vanilla smelting furnace that gains one evolution point per smelted item, 100 points a level,
 * and keeps a mode for each of its six faces.
 */
public final class EvolvingFurnaceBlockEntity extends AbstractFurnaceBlockEntity {
	/** Slots each face mode exposes: none, auto input (input), auto output (result), fuel (fuel). */
	private static final int[][] SLOTS_FOR_MODE = {{}, {0}, {2}, {1}};

	/**
	 * Items smelted so far: level is points / 100 and percent is points % 100, so 250 points is
	 * level 2 at 50 percent.
	 */
	private int points;
	/** Face modes indexed as the screen's labels: D, U, F, B, L, R. */
	private final int[] sideModes = new int[6];

	/** Level, percent toward the next level, then the six face modes, as the menu syncs them. */
	private final ContainerData evolutionData = new ContainerData() {
		@Override
		public int get(int index) {
			return switch (index) {
				case 0 -> points / 100;
				case 1 -> points % 100;
				// Indices 2 to 7 map to faces 0 to 5.
				default -> sideModes[index - 2];
			};
		}

		@Override
		public void set(int index, int value) {
			switch (index) {
				// Replaces the level and keeps the percent: 250 points with a level of 3 becomes
				// 350.
				case 0 -> points = value * 100 + points % 100;
				// Replaces the percent and keeps the level: 250 points with a percent of 7 becomes
				// 207.
				case 1 -> points = points / 100 * 100 + value;
				default -> sideModes[index - 2] = value;
			}
			// Marks the furnace changed so the new values are saved.
			setChanged();
		}

		@Override
		public int getCount() {
			// Two evolution values plus six face modes; must match the client's
			// SimpleContainerData(8).
			return 8;
		}
	};

	public EvolvingFurnaceBlockEntity(BlockPos pos, BlockState state) {
		super(ExampleMod.EVOLVING_FURNACE_ENTITY.get(), pos, state, RecipeType.SMELTING);
	}

	/** Vanilla calls this with the recipe after each smelted item. */
	@Override
	public void setRecipeUsed(@Nullable RecipeHolder<?> recipe) {
		super.setRecipeUsed(recipe);
		// Only a non-null recipe counts as a smelted item.
		if (recipe != null) {
			points++;
			setChanged();
		}
	}

	@Override
	public int[] getSlotsForFace(Direction side) {
		Direction facing = getBlockState().getValue(AbstractFurnaceBlock.FACING);
		// Same order as the face modes, so a furnace facing north maps D U N S W E.
		Direction[] faces = {Direction.DOWN, Direction.UP, facing, facing.getOpposite(), facing.getCounterClockWise(), facing.getClockWise()};
		// The six faces are all distinct because a furnace faces a horizontal way, so indexOf
		// always finds the side. The menu keeps the mode within 0 to 3.
		return SLOTS_FOR_MODE[sideModes[Arrays.asList(faces).indexOf(side)]];
	}

	/** The item handler pipes and hoppers get on a side: only the slots that face's mode exposes. */
	@Nullable
	public IItemHandler getSideItemHandler(@Nullable Direction side) {
		// A null side gets no handler.
		return side == null ? null : new SidedInvWrapper(this, side);
	}

	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.loadAdditional(tag, registries);
		// A missing tag reads as 0 points.
		points = tag.getInt("EvolutionPoints");
		int[] modes = tag.getIntArray("SideModes");
		// Copies at most six modes. A shorter or missing array leaves the remaining faces
		// unchanged.
		System.arraycopy(modes, 0, sideModes, 0, Math.min(modes.length, sideModes.length));
	}

	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.saveAdditional(tag, registries);
		tag.putInt("EvolutionPoints", points);
		tag.putIntArray("SideModes", sideModes);
	}

	@Override
	protected Component getDefaultName() {
		return Component.translatable("block.evolvingfurnace.evolving_furnace");
	}

	@Override
	protected EvolvingFurnaceMenu createMenu(int containerId, Inventory inventory) {
		// dataAccess holds vanilla's four furnace values, and evolutionData holds the eight
		// evolution values.
		return new EvolvingFurnaceMenu(containerId, inventory, this, dataAccess, evolutionData);
	}
}
