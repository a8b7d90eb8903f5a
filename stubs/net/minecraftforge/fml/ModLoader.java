// Stand-in (stubs/) for Forge's mod loading: finds each mods.toml on the classpath, builds the @Mod class of each
// mod it names, joins the mod's @Mod.EventBusSubscriber listeners to its bus, fires registration (blocks, then
// items, then the rest), and loads the configs the mods registered.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static List<FMLJavaModLoadingContext> mods;

    private ModLoader() {
    }

    /** As in the game, mods are loaded and registered once per process; later calls return the same mods. */
    public static synchronized List<FMLJavaModLoadingContext> load() throws Exception {
        if (mods != null) {
            return mods;
        }
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<FMLJavaModLoadingContext> loaded = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            // The mod's classes are found by walking this folder, so mods.toml must come from a
            // folder on the classpath; Forge also reads mods packed in jars.
            Path root = Path.of(url.toURI()).getParent().getParent();
            List<Class<?>> classes = classes(root, loader);
            List<Config> entries = new TomlParser().parse(url).get("mods");
            for (Config entry : entries) {
                String modId = entry.get("modId");
                FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modId, root);
                for (Class<?> type : classes) {
                    Mod mod = type.getAnnotation(Mod.class);
                    if (mod != null && mod.value().equals(modId)) {
                        // Only a public constructor taking the context is looked up, so
                        // getConstructor throws for any other @Mod class; Forge also accepts a
                        // no-argument constructor.
                        type.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
                    }
                }
                for (Class<?> type : classes) {
                    Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                    if (subscriber != null && subscriber.modid().equals(modId)
                            && subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD) {
                        subscribe(context.getModBusGroup(), type);
                    }
                }
                loaded.add(context);
            }
        }
        List<ResourceKey<?>> registries = Registry.keys();
        registries.sort(Comparator.comparingInt(key -> key.equals(Registries.BLOCK) ? 0 : key.equals(Registries.ITEM) ? 1 : 2));
        for (ResourceKey<?> registry : registries) {
            for (FMLJavaModLoadingContext context : loaded) {
                context.getModBusGroup().post(new RegisterEvent(registry));
            }
        }
        mods = loaded;
        return mods;
    }

    /** Each config a mod registered, from configDir; then ModConfigEvent on that mod's bus. */
    public static void loadConfigs(Path configDir) throws IOException {
        // Forge loads configs itself while loading mods; here the caller must call this after
        // load, with the folder to read.
        for (FMLJavaModLoadingContext context : mods) {
            for (ModConfig config : context.getConfigs()) {
                config.getSpec().load(configDir.resolve(config.getFileName()));
                context.getModBusGroup().post(new ModConfigEvent(config));
            }
        }
    }

    private static List<Class<?>> classes(Path root, ClassLoader loader) throws IOException, ClassNotFoundException {
        List<String> names;
        try (Stream<Path> files = Files.walk(root)) {
            names = files.map(file -> root.relativize(file).toString()).filter(name -> name.endsWith(".class"))
                    .map(name -> name.substring(0, name.length() - ".class".length()).replace(File.separatorChar, '.'))
                    .sorted().toList();
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            classes.add(Class.forName(name, false, loader));
        }
        return classes;
    }

    private static void subscribe(BusGroup bus, Class<?> type) {
        for (Method method : type.getDeclaredMethods()) {
            // Only static, single-parameter methods are joined; Forge can also register instance
            // listeners through an object.
            if (Modifier.isStatic(method.getModifiers()) && method.isAnnotationPresent(SubscribeEvent.class)
                    && method.getParameterCount() == 1) {
                method.setAccessible(true);
                listen(bus, method.getParameterTypes()[0], method);
            }
        }
    }

    private static <E> void listen(BusGroup bus, Class<E> eventType, Method method) {
        bus.addListener(eventType, event -> {
            try {
                method.invoke(null, event);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
