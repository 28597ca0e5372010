/*
 * Defines a furnace block that keeps the vanilla furnace's behaviour but creates an
 * EvolvingFurnaceBlockEntity, ticks it with the vanilla furnace ticker for the registered entity
 * type, and opens that entity's menu when used.
 */
package com.example.examplemod;

import javax.annotation.Nullable;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A furnace block whose block entity evolves as it smelts; smelting itself is the vanilla
 * furnace's.
 */
public final class EvolvingFurnaceBlock extends AbstractFurnaceBlock {
	/**
	 * simpleCodec builds the block from its properties through the one-argument constructor.
	 */
	public static final MapCodec<EvolvingFurnaceBlock> CODEC = simpleCodec(EvolvingFurnaceBlock::new);

	public EvolvingFurnaceBlock(Properties properties) {
		super(properties);
	}

	@Override
	public MapCodec<EvolvingFurnaceBlock> codec() {
		return CODEC;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new EvolvingFurnaceBlockEntity(pos, state);
	}

	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
		// The registered evolving furnace type is passed so the vanilla furnace ticker is matched
		// against the requested type.
		return createFurnaceTicker(level, type, ExampleMod.EVOLVING_FURNACE_ENTITY.get());
	}

	@Override
	protected void openContainer(Level level, BlockPos pos, Player player) {
		// If the position holds no evolving furnace entity, no menu opens.
		if (level.getBlockEntity(pos) instanceof EvolvingFurnaceBlockEntity furnace) {
			player.openMenu(furnace);
		}
	}
}
