/*
 * Client-only mod entry point: its constructor subscribes to the mod event bus, and on screen
 * registration it binds the evolving furnace menu type to the EvolvingFurnaceScreen constructor.
 */
package com.example.examplemod;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/**
 * Client-only start: gives the furnace menu its screen.
 */
@Mod(value = ExampleMod.MODID, dist = Dist.CLIENT)
public final class ExampleModClient {
	public ExampleModClient(IEventBus modBus) {
		modBus.addListener(this::registerScreens);
	}

	private void registerScreens(RegisterMenuScreensEvent event) {
		event.register(ExampleMod.EVOLVING_FURNACE_MENU.get(), EvolvingFurnaceScreen::new);
	}
}
