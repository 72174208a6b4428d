package com.quaroto.taxilamuseum;

/**
 * Values shared by the screens: the language flag and, for each museum object 0 to 10 that
 * ObjectOpenFragment handles, its name, images and layout.
 */
public class GulGlobals {

    /** Set by the language button on HomeFragment; every screen reads it when its view is built. */
    public static boolean IS_URDU = false;

    /**
     * Entry i of every array below describes object i. They must stay the same length, 11, and in
     * the same order. The collections grid shows OBJECT_NAMES.length items.
     */
    public static final String[] OBJECT_NAMES = {
            "Queen Maya's Dream",
            "Renunciation of Siddhartha",
            "Visit of Indra",
            "Death of Buddha",
            "Cast of Stupa",
            "Meditating Buddha",
            "Figure of Buddha in the Attitude of Teaching",
            "Inscriptions",
            "Toilet Articles",
            "Weapons and Armours",
            "Writing Material"
    };

    /**
     * This uses the same order as OBJECT_NAMES, one name per object.
     */
    public static final String[] OBJECT_NAMES_URDU = {
            "ملکہ مایا کا خواب",
            "سدھارتھ کا ترک دنیا",
            "اندرا کی آمد",
            "بدھا کی وفات",
            "اسٹوپا کا نمونہ",
            "مراقبے میں بدھا",
            "درس کی حالت میں بدھا کا مجسمہ",
            "کتبے",
            "آرائش کا سامان",
            "ہتھیار اور زرہیں",
            "لکھنے کا سامان"
    };

    /**
     * These are the full-size images. The cabinet pager reads entry cabinet_no*4+page, and the
     * object screen reads entry object_no.
     */
    public static final int[] OBJECT_IMAGE_IDS = {
            R.drawable.object0, R.drawable.object1, R.drawable.object2, R.drawable.object3,
            R.drawable.object4, R.drawable.object5, R.drawable.object6, R.drawable.object7,
            R.drawable.object8, R.drawable.object9, R.drawable.object10
    };

    /**
     * These are the grid thumbnails, indexed by object number like the names.
     */
    public static final int[] OBJECT_IMAGE_THUMB_IDS = {
            R.drawable.object0_thumb, R.drawable.object1_thumb, R.drawable.object2_thumb,
            R.drawable.object3_thumb, R.drawable.object4_thumb, R.drawable.object5_thumb,
            R.drawable.object6_thumb, R.drawable.object7_thumb, R.drawable.object8_thumb,
            R.drawable.object9_thumb, R.drawable.object10_thumb
    };

    /**
     * These are the Urdu thumbnails, in the same object order as OBJECT_IMAGE_THUMB_IDS.
     */
    public static final int[] OBJECT_IMAGE_THUMB_IDS_URDU = {
            R.drawable.object0_thumb_urdu, R.drawable.object1_thumb_urdu, R.drawable.object2_thumb_urdu,
            R.drawable.object3_thumb_urdu, R.drawable.object4_thumb_urdu, R.drawable.object5_thumb_urdu,
            R.drawable.object6_thumb_urdu, R.drawable.object7_thumb_urdu, R.drawable.object8_thumb_urdu,
            R.drawable.object9_thumb_urdu, R.drawable.object10_thumb_urdu
    };

    /**
     * 0: fragment_object_open_left, 1: fragment_object_open_bottom, 2:
     * fragment_object_open_bottom_left. Only the left layout lacks the site and panorama buttons,
     * so only objects 0 and 3, which do not look them up, use it.
     */
    public static final int[] OBJECT_LAYOUT = {0, 1, 1, 0, 2, 2, 2, 1, 1, 1, 1};
}
