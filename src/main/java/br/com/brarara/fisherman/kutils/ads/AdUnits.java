/*
 * Holds AdMob identifiers as string constants in two nested groups, one for production ad units
 * and one for test units, and each group has its own app ID. Keeping the groups in separate nested
 * classes means a caller has to name Production or Test to get an ID.
 */
package br.com.brarara.fisherman.kutils.ads;

public class AdUnits {
    public static class Production {
        public static final String APP_ID = "YOUR_ADMOB_APP_ID";
        public static final String BANNER = "YOUR_BANNER_AD_UNIT_ID";
        public static final String INTERSTITIAL = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        public static final String BANNER_MEDIUM_RECTANGLE = "YOUR_MEDIUM_RECTANGLE_BANNER_AD_UNIT_ID";
        public static final String VIDEO = "";

        /**
         * Production keeps one reward unit for each feature: automatic draft exclusion, cell
         * highlighting and equals highlighting.
         */
        public static final String REWARD_EXCLUDE_DRAFT_AUTOMATICALLY = "YOUR_EXCLUDE_DRAFT_REWARD_AD_UNIT_ID";
        public static final String REWARD_HIGHLIGHT_CELLS = "YOUR_HIGHLIGHT_CELLS_REWARD_AD_UNIT_ID";
        public static final String REWARD_HIGHLIGHT_EQUALS = "YOUR_HIGHLIGHT_EQUALS_REWARD_AD_UNIT_ID";
    }

    public static class Test {
        public static final String APP_ID = "ca-app-pub-3940256099942544~3347511713";
        public static final String BANNER = "ca-app-pub-3940256099942544/6300978111";
        public static final String INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712";
        /**
         * Test has a single shared REWARD unit, where Production has a separate reward unit for
         * each feature.
         */
        public static final String REWARD = "ca-app-pub-3940256099942544/5224354917";
        public static final String VIDEO = "ca-app-pub-3940256099942544/8691691433";
    }


}
