package ir.melrivia.app;

/**
 * Resource ids of the launcher icons.
 */
public abstract class LauncherIds {

    /**
     * Not final; the value must match the packaged launcher resource id.
     */
    public static int ic_launcher = 2131558400;

    public static int ic_launcher_round = 2131558401;

}
