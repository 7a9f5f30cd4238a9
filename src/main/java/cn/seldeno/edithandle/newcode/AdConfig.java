package cn.seldeno.edithandle.newcode;

/**
 * Cross-promotion shown in the bottom bar; an empty image hides it.
 */
public class AdConfig {
    /**
     * Mutable statics, so every reader sees the latest write.
     */
    public static String adImage = "";
    public static String adTitle = "";
    public static String adUrl = "";
}
