/*
 * Holds constants shared by the screens and utilities: the log tag, the number of menu tiles per
 * page, the storage folder name and two per-item integer tables. MENU_ORDER has 112 entries,
 * exactly MAX_TUTORIAL_PAGE (28) times MENU_PERPAGE (4).
 */
package com.att.hairstyle.girls.step.utils;

public class Const {
    public static String TAG = "HairstyleSBS";
    public static int REQUEST_PERMISSION = 1000;
    public static final int MAX_TUTORIAL_PAGE = 28;
    /**
     * SelectionFragment loops this many times per page and has exactly four tiles, so it must not
     * exceed 4.
     */
    public static final int MENU_PERPAGE = 4;


    /**
     * FileUtils.getDirPath appends this folder to the chosen storage root.
     */
    public static final String SAVE_FOLDER = "hsg_hairstyle";
    /**
     * Entry page * 4 + tile is used both as an asset image name and as the tile's tag.
     */
    public static int[] MENU_ORDER = new int[]{91,	97,	9,	57,	45,	95,	96,	93,	89,	87,	82,	83,	78,	63,	60,	56,	59,	54,	53,	51,	46,	92,	47,	40,	41,	43,	42,	37,	33,	32,	4,	1,	0,	2,	3,	5,	6,	7,	8,	11,	90,	10,	12,	13,	14,	15,	16,	17,	18,	19,	20,	21,	22,	23,	24,	25,	26,	27,	28,	29,	30,	31,	34,	35,	36,	38,	39,	44,	48,	49,	50,	52,	55,	58,	61,	62,	64,	65,	66,	67,	68,	69,	70,	71,	72,	73,	74,	75,	76,	77,	79,	80,	81,	84,	85,	86,	88,	94,	98,	99,	100,	101,	102,	103,	104,	105,	106,	107,	108,	109,	110,	111};
    /**
     * Also holds 112 entries, one per position, matching the length of MENU_ORDER.
     */
    public static int[] TUTORIAL_IMAGE_NUMBER = new int[]{3,	7,	3,	6,	5,	5,	5,	7,	5,	3,	5,	5,	5,	7,	10,	10,	5,	3,	5,	7,	7,	5,	7,	5,	7,	10,	3,	7,	5,	3,	5,	7,	7,	10,	5,	7,	7,	5,	7,	5,	7,	5,	5,	5,	3,	3,	5,	7,	7,	7,	7,	10,	7,	7,	13,	10,	5,	5,	10,	10,	10,	5,	7,	8,	7,	6,	9,	8,	5,	5,	10,	9,	5,	7,	5,	5,	7,	7,	3,	7,	5,	6,	7,	7,	7,	13,	7,	10,	5,	7,	5,	7,	5,	5,	13,	7,	7,	5,	5,	7,	9,	10,	7,	7,	4,	10,	10,	13,	7,	5,	7,	7};

}
