/*
 * Holds the ad channel names as lowercase string values, one public static field for each channel.
 */
package demo.adchannel.def;

/**
 * Only static fields are declared, so callers read them through the class name alone.
 */
public class ADChannelDef {
    public static String TOPON = "topon";
    public static String DEEPLINK = "deeplink";
    public static String GM = "gm";
    public static String HYAD = "hyad";
    public static String CSJ = "csj";
    public static String GDT = "gdt";
    public static String QM = "qm";
    public static String SIGMOB = "sigmob";
    public static String KS = "ks";
    public static String LETO = "leto";

}
