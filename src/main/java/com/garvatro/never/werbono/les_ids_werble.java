/*
 * Holds the ad unit IDs that every screen reads; werble0 overwrites them from Remote Config, and
 * until then each is "hii".
 */
package com.garvatro.never.werbono;

public class les_ids_werble {

    public static String bwerb_id = "hii";

    public static String inwerb_1 = "hii";
    public static String inwerb_2 = "hii";
    public static String inwerb_3 = "hii";
    public static String inwerb_4 = "hii";
    public static String inwerb_5 = "hii";
    public static String inwerb_6 = "hii";

}
