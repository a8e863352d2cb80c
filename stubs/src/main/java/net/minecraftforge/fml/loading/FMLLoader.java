// Stand-in (stubs/) for Forge's FMLLoader: this host only runs built mod jars, as a production server does.
package net.minecraftforge.fml.loading;

public class FMLLoader {

    public static boolean isProduction() {
        return true;
    }
}
