/*
 * Mutable static int fields, one for each icon, holding fixed resource ids; nothing here reassigns
 * them.
 */
package ir.melrivia.app;

/**
 * Resource ids of the icons.
 */
public abstract class DrawableIds {

    public static int ic_aparat = 2131230830;
    public static int ic_bale = 2131230831;
    public static int ic_melrivia_logo = 2131230838;
    public static int ic_eitaa = 2131230839;
    public static int ic_instagram = 2131230840;
    public static int ic_rubika = 2131230841;
    public static int ic_soroush = 2131230842;
    public static int ic_store_bazaar = 2131230843;
    public static int ic_store_myket = 2131230844;
    public static int ic_telegram = 2131230845;

}
