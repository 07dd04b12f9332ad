// Stands in for Fabric Loader's class loader: defines the host's and the mod's classes through Mixin.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class HostClassLoader extends ClassLoader {
	/**
	 * Only classes under these prefixes are transformed here, whereas Fabric Loader's Knot loader
	 * runs Mixin over every class it loads, whatever its package.
	 */
	private static final List<String> OWN_PACKAGES = List.of("net.minecraft.", "com.mojang.", "net.fabricmc.fabric.", "com.terraformersmc.", "ru.quaberex.");

	private boolean booted;

	public HostClassLoader(ClassLoader parent) {
		super(parent);
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		if (OWN_PACKAGES.stream().noneMatch(name::startsWith)) {
			return super.loadClass(name, resolve);
		}
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			if (loaded == null) {
				bootMixin();
				byte[] bytes = HostMixinService.transformer.transformClassBytes(name, name, readClass(name));
				if (bytes == null) {
					throw new ClassNotFoundException(name);
				}
				loaded = defineClass(name, bytes, 0, bytes.length);
			}
			return loaded;
		}
	}

	static byte[] readClass(String name) {
		try (InputStream in = ClassLoader.getSystemResourceAsStream(name.replace('.', '/') + ".class")) {
			return in == null ? null : in.readAllBytes();
		} catch (IOException exception) {
			return null;
		}
	}

	private synchronized void bootMixin() {
		if (this.booted) {
			return;
		}
		this.booted = true;
		System.setProperty("mixin.service", HostMixinService.class.getName());
		MixinBootstrap.init();
		FabricLoader.getInstance().getMixinConfigs().forEach(Mixins::addConfiguration);
		try {
			var gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
			gotoPhase.setAccessible(true);
			gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
			gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		} catch (ReflectiveOperationException exception) {
			throw new IllegalStateException("Mixin did not start", exception);
		}
	}
}
