package com.zenlalix.colonialdelight.registry;

/**
 * Page numbers for the cookbooks: page counts, contents pages, contents entries and the recipe index.
 */
public final class CookbookIndex {
    private CookbookIndex() {}

    public static final int PAGES = 35;

    // --- The contents pages. ---

    public static final int CONTENTS_FIRST = 2;
    /**
     * With CONTENTS_FIRST, the contents span pages 2 and 3. The first entry opens at page 5.
     */
    public static final int CONTENTS_SECOND = 3;

    /** The furniture book's page numbers. */
    public static final class Furniture {
        private Furniture() {}

        public static final int PAGES = 9;

        public static final int CONTENTS_FIRST = 1;

        /** The furniture book has no second contents page. */
        public static final int CONTENTS_SECOND = -1;

        public static final String[] CONTENTS_KEYS = {"cabinet", "dresser", "water_bench", "settle", "history", "recipes"};
        /**
         * Index i here is the page for CONTENTS_KEYS[i]. Both arrays hold 6 entries and must stay
         * the same length and order.
         */
        public static final int[] CONTENTS_PAGES = {3, 4, 6, 7, 8, 9};

        /**
         * 9 - 1 = 8, while the "recipes" contents entry lists page 9.
         */
        public static final int RECIPE_INDEX = PAGES - 1;
    }

    // Contents entries and the page each one opens to, index for index.
    public static final String[] CONTENTS_KEYS = {
        "rack",
        "cabinet",
        "smokehouse",
        "press",
        "churn",
        "oven",
        "dishes",
        "stove",
        "fireboxes",
        "saw",
        "tinderbox",
        "crops",
        "apple",
        "tub",
        "cask",
        "still",
        "whiskey",
        "bottles",
        "recipes"
    };

    /**
     * Pairs with CONTENTS_KEYS index for index, 19 entries each. Pages ascend, and the last one
     * equals PAGES.
     */
    public static final int[] CONTENTS_PAGES = {
        5, 7, 8, 10, 12, 14, 15, 17, 20, 21, 23, 24, 25, 26, 28, 30, 31, 33, 35
    };

    /**
     * 35 - 1 = 34, while the "recipes" contents entry lists page 35.
     */
    public static final int RECIPE_INDEX = PAGES - 1;
}
