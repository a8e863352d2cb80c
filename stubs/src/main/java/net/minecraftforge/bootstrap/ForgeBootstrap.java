// Stand-in (stubs/) for Forge's launcher: boots Mixin with HostMixinService, adds the mixin configs that the
// mod jar's manifest names, finds the @Mod class and hands over to the server console (net.minecraft.server.Main).
package net.minecraftforge.bootstrap;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public class ForgeBootstrap {

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("Usage: java -jar forge-server.jar <mod jar>");
            System.exit(2);
        }
        File modJar = new File(args[0]);
        TransformingClassLoader loader = new TransformingClassLoader(modJar, ForgeBootstrap.class.getClassLoader());
        Thread.currentThread().setContextClassLoader(loader);
        HostMixinService.classLoader = loader;
        MixinBootstrap.init();
        String modClass;
        try (JarFile jar = new JarFile(modJar)) {
            String configs = jar.getManifest().getMainAttributes().getValue("MixinConfigs");
            if (configs != null) {
                for (String config : configs.split(",")) {
                    Mixins.addConfiguration(config.trim());
                }
            }
            modClass = findModClass(jar);
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        Class.forName("net.minecraft.server.Main", true, loader).getMethod("main", String[].class).invoke(null, (Object) new String[]{modClass});
    }

    /** Reads the annotations with ASM, as Forge's scanner does, so that no class (above all no mixin) is loaded. */
    private static String findModClass(JarFile jar) throws IOException {
        // Returns the first @Mod class in jar order, so only one mod starts; Forge loads every
        // @Mod class it finds.
        for (JarEntry entry : Collections.list(jar.entries())) {
            if (!entry.getName().endsWith(".class")) {
                continue;
            }
            ClassNode node = new ClassNode();
            new ClassReader(jar.getInputStream(entry)).accept(node, ClassReader.SKIP_CODE);
            if (node.visibleAnnotations != null && node.visibleAnnotations.stream().anyMatch(annotation -> annotation.desc.equals("Lnet/minecraftforge/fml/common/Mod;"))) {
                return node.name.replace('/', '.');
            }
        }
        throw new IllegalStateException("No @Mod class in " + jar.getName());
    }
}
