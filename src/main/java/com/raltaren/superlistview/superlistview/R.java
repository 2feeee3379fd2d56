package com.raltaren.superlistview.superlistview;

public final class R {
    public static final class attr {
        public static final int supergv__columns = 0x7f01018f;
        public static final int supergv__horizontalSpacing = 0x7f010191;
        public static final int supergv__verticalSpacing = 0x7f010190;
        public static final int superlv__empty = 0x7f010193;
        public static final int superlv__listClipToPadding = 0x7f010198;
        public static final int superlv__listDivider = 0x7f010196;
        public static final int superlv__listDividerHeight = 0x7f010197;
        public static final int superlv__listPadding = 0x7f010199;
        public static final int superlv__listPaddingBottom = 0x7f01019b;
        public static final int superlv__listPaddingLeft = 0x7f01019c;
        public static final int superlv__listPaddingRight = 0x7f01019d;
        public static final int superlv__listPaddingTop = 0x7f01019a;
        public static final int superlv__listSelector = 0x7f010192;
        public static final int superlv__moreProgress = 0x7f010194;
        public static final int superlv__progress = 0x7f010195;
        public static final int superlv__scrollbarStyle = 0x7f01019e;
        public static final int superlv_mainLayoutID = 0x7f01019f;
    }
    public static final class drawable {
        public static final int ic_launcher = 0x7f020085;
    }
    public static final class layout {
        public static final int view_more_progress = 0x7f040062;
        public static final int view_progress = 0x7f040063;
        public static final int view_progress_gridview = 0x7f040064;
        public static final int view_progress_listview = 0x7f040065;
    }
    public static final class string {
        public static final int app_name = 0x7f0600ab;
    }
    public static final class styleable {
        public static final int supergridview_supergv__columns = 0;
        public static final int supergridview_supergv__horizontalSpacing = 2;
        public static final int supergridview_supergv__verticalSpacing = 1;
        public static final int[] supergridview;
        public static final int superlistview_superlv__empty = 1;
        public static final int superlistview_superlv__listClipToPadding = 6;
        public static final int superlistview_superlv__listDivider = 4;
        public static final int superlistview_superlv__listDividerHeight = 5;
        public static final int superlistview_superlv__listPadding = 7;
        public static final int superlistview_superlv__listPaddingBottom = 9;
        public static final int superlistview_superlv__listPaddingLeft = 10;
        public static final int superlistview_superlv__listPaddingRight = 11;
        public static final int superlistview_superlv__listPaddingTop = 8;
        public static final int superlistview_superlv__listSelector = 0;
        public static final int superlistview_superlv__moreProgress = 2;
        public static final int superlistview_superlv__progress = 3;
        public static final int superlistview_superlv__scrollbarStyle = 12;
        public static final int superlistview_superlv_mainLayoutID = 13;
        public static final int[] superlistview;

        static {
            supergridview = new int[]{0x7f01018f, 0x7f010190, 0x7f010191};
            superlistview = new int[]{0x7f010192, 0x7f010193, 0x7f010194, 0x7f010195, 0x7f010196, 0x7f010197, 0x7f010198, 0x7f010199, 0x7f01019a, 0x7f01019b, 0x7f01019c, 0x7f01019d, 0x7f01019e, 0x7f01019f};
        }
    }
    public static final class id {
        public static final int empty = 0x7f0d012e;
        public static final int insideInset = 0x7f0d004e;
        public static final int insideOverlay = 0x7f0d004f;
        public static final int more_progress = 0x7f0d012f;
        public static final int outsideInset = 0x7f0d0050;
        public static final int outsideOverlay = 0x7f0d0051;
        public static final int ptr_layout = 0x7f0d012d;
    }
}
