/*
 * Registers with Mod Menu a factory that opens StackSizeConfigScreen, with the previous screen as
 * its parent.
 */
package ru.quaberex.stacksize1024.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public final class StackSize1024ModMenu implements ModMenuApi {
	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		return StackSizeConfigScreen::new;
	}
}
