package com.belnevia.component;

public final class R {

    public static final class attr {
        public static final int debugDraw = 2130771977;
        public static final int edge_flag = 2130771969;
        public static final int edge_size = 2130771968;
        public static final int horizontalSpacing = 2130771974;
        public static final int layout_horizontalSpacing = 2130771979;
        public static final int layout_newLine = 2130771978;
        public static final int layout_verticalSpacing = 2130771980;
        public static final int orientation = 2130771976;
        public static final int shadow_bottom = 2130771972;
        public static final int shadow_left = 2130771970;
        public static final int shadow_right = 2130771971;
        public static final int swipeBackLayoutStyle = 2130771973;
        public static final int verticalSpacing = 2130771975;
    }

    public static final class drawable {
        public static final int shadow_bottom = 2130838562;
        public static final int shadow_left = 2130838563;
        public static final int shadow_right = 2130838564;
    }

    public static final class style {
        public static final int SwipeBackLayout = 2131230720;
    }

    public static final class styleable {
        public static final int FlowLayout_horizontalSpacing = 0;
        public static final int FlowLayout_orientation = 2;
        public static final int FlowLayout_verticalSpacing = 1;
        public static final int FlowLayout_LayoutParams_layout_newLine = 0;
        public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 1;
        public static final int FlowLayout_LayoutParams_layout_verticalSpacing = 2;
        public static final int FlowLayout_debugDraw = 3;
        public static final int SwipeBackLayout_edge_size = 0;
        public static final int SwipeBackLayout_edge_flag = 1;
        public static final int SwipeBackLayout_shadow_left = 2;
        public static final int SwipeBackLayout_shadow_right = 3;
        public static final int SwipeBackLayout_shadow_bottom = 4;
        public static final int[] SwipeBackLayout = {R.attr.edge_size, R.attr.edge_flag, R.attr.shadow_left, R.attr.shadow_right, R.attr.shadow_bottom};
        public static final int[] FlowLayout_LayoutParams = {R.attr.layout_newLine, R.attr.layout_horizontalSpacing, R.attr.layout_verticalSpacing};
        public static final int[] FlowLayout = {R.attr.horizontalSpacing, R.attr.verticalSpacing, R.attr.orientation, R.attr.debugDraw};
    }
}
