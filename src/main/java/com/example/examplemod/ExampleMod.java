/*
 * Registers the evolving furnace block, its block item, a tab icon item, a creative tab, the block
 * entity type and the menu type through deferred registers, then adds two mod-bus listeners. The
 * registers only create their entries once the constructor attaches them to the mod bus. Entries
 * that depend on the block call EVOLVING_FURNACE.get() inside their suppliers, so the lookup
 * happens during registration rather than at class load. The furnace item shows both in its own
 * tab and in the vanilla functional blocks tab, and the block entity exposes an item handler for
 * each side.
 */
package com.example.examplemod;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(ExampleMod.MODID)
public final class ExampleMod {
    public static final String MODID = "evolvingfurnace";

    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MODID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, MODID);
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, MODID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    /**
     * Starts from a full copy of the vanilla furnace's block properties.
     */
    public static final DeferredBlock<Block> EVOLVING_FURNACE =
            BLOCKS.register("evolving_furnace", () -> new EvolvingFurnaceBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.FURNACE)));

    /**
     * The supplier runs during item registration, after blocks are registered, so
     * EVOLVING_FURNACE.get() resolves here.
     */
    public static final DeferredItem<BlockItem> EVOLVING_FURNACE_ITEM =
            ITEMS.register("evolving_furnace", () -> new BlockItem(EVOLVING_FURNACE.get(), new Item.Properties()));

    public static final DeferredItem<Item> TAB_ICON = ITEMS.register("tab_icon", () -> new Item(new Item.Properties()));

    /**
     * The tab lists only the furnace item and shows TAB_ICON as its icon; both are looked up
     * lazily through their suppliers.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> EVOLVING_FURNACE_TAB =
            CREATIVE_TABS.register("evolving_furnace", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.evolvingfurnace"))
                    .icon(() -> new ItemStack(TAB_ICON.get()))
                    .displayItems((parameters, output) -> output.accept(EVOLVING_FURNACE_ITEM.get()))
                    .build());

    /**
     * The type is valid only for the EVOLVING_FURNACE block; build receives null because no
     * data-fixer type is given.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<EvolvingFurnaceBlockEntity>>
            EVOLVING_FURNACE_ENTITY = BLOCK_ENTITIES.register("evolving_furnace", () -> BlockEntityType.Builder
                    .of(EvolvingFurnaceBlockEntity::new, EVOLVING_FURNACE.get()).build(null));

    /**
     * The factory builds the client-side copy of the menu when the server opens one for a player.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<EvolvingFurnaceMenu>> EVOLVING_FURNACE_MENU =
            MENUS.register("evolving_furnace", () -> new MenuType<>(EvolvingFurnaceMenu::new, FeatureFlags.DEFAULT_FLAGS));

    /**
     * NeoForge passes in the mod event bus; a register that is not attached here never creates its
     * entries.
     */
    public ExampleMod(IEventBus modBus) {
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        BLOCK_ENTITIES.register(modBus);
        MENUS.register(modBus);
        CREATIVE_TABS.register(modBus);
        modBus.addListener(this::addCreativeTabContents);
        modBus.addListener(this::registerCapabilities);
    }

    private void addCreativeTabContents(BuildCreativeModeTabContentsEvent event) {
        // Matches on the tab key, so this listener adds the item only to the vanilla functional
        // blocks tab.
        if (event.getTabKey() == CreativeModeTabs.FUNCTIONAL_BLOCKS) {
            event.accept(EVOLVING_FURNACE_ITEM);
        }
    }

    private void registerCapabilities(RegisterCapabilitiesEvent event) {
        // Callers asking for the item handler capability get the handler for the face they name;
        // side can be null for a query that names no face, and it is passed on unchanged.
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, EVOLVING_FURNACE_ENTITY.get(),
                (blockEntity, side) -> blockEntity.getSideItemHandler(side));
    }
}
