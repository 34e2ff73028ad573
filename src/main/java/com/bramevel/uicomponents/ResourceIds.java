/*
 * Re-exports chosen resource ids from this module's R class as constants in nested classes named
 * after resource types: layout, id, color, dimen, string and styleable. Each field copies the R
 * field of the same name, so code can refer to, for example, ResourceIds.layout.level_control
 * instead of R. The outer class and every nested class have private constructors, so none of them
 * is instantiated; they only hold static fields.
 */
package com.bramevel.uicomponents;

/**
 * Resource ids of this module under fixed names, read from its R class. The data-binding mapper
 * and the views of the module use them.
 */
public final class ResourceIds {

    /**
     * The values are read from R when this class loads. If R's fields are not compile-time
     * constants, as in Android library modules, these fields are not constants either and cannot
     * be used as switch case labels.
     */
    public static final class layout {
        public static final int anc_toggle = R.layout.anc_toggle;
        public static final int custom_discrete_slider = R.layout.custom_discrete_slider;
        public static final int dragable_level_selector = R.layout.dragable_level_selector;
        public static final int level_control = R.layout.level_control;
        public static final int vertical_slider = R.layout.vertical_slider;

        private layout() {
        }
    }

    /**
     * View ids from the module's layouts; each name matches the R.id entry it copies, so
     * findViewById with either gives the same view.
     */
    public static final class id {
        public static final int anc_switch_group = R.id.anc_switch_group;
        public static final int anc_toggle_anc = R.id.anc_toggle_anc;
        public static final int anc_toggle_monitor = R.id.anc_toggle_monitor;
        public static final int anc_toggle_off = R.id.anc_toggle_off;
        public static final int bottomBar = R.id.bottomBar;
        public static final int itemTitle = R.id.itemTitle;
        public static final int label = R.id.label;
        public static final int level = R.id.level;
        public static final int levelControl = R.id.levelControl;
        public static final int levelSelectorTitle = R.id.levelSelectorTitle;
        public static final int maxLevelDescription = R.id.maxLevelDescription;
        public static final int minLevelDescription = R.id.minLevelDescription;
        public static final int topBar = R.id.topBar;

        private id() {
        }
    }

    /**
     * Only glow is exported; any other color of the module has to be read from R.
     */
    public static final class color {
        public static final int glow = R.color.glow;

        private color() {
        }
    }

    /**
     * Dimension resource ids, not sizes. They must be resolved through Resources, for example
     * getDimensionPixelSize, before use as pixels.
     */
    public static final class dimen {
        public static final int battery_preservation_bolt_height = R.dimen.battery_preservation_bolt_height;
        public static final int battery_preservation_bolt_width = R.dimen.battery_preservation_bolt_width;
        public static final int battery_preservation_circle_diameter = R.dimen.battery_preservation_circle_diameter;
        public static final int battery_preservation_stroke_width = R.dimen.battery_preservation_stroke_width;
        public static final int battery_preservation_text_size = R.dimen.battery_preservation_text_size;
        public static final int default_margin = R.dimen.default_margin;

        private dimen() {
        }
    }

    /**
     * String resource ids for the four battery preservation types; they need getString to become
     * text.
     */
    public static final class string {
        public static final int battery_preservation_type_max_uc = R.string.battery_preservation_type_max_uc;
        public static final int battery_preservation_type_medium_uc = R.string.battery_preservation_type_medium_uc;
        public static final int battery_preservation_type_none_uc = R.string.battery_preservation_type_none_uc;
        public static final int battery_preservation_type_standard_uc = R.string.battery_preservation_type_standard_uc;

        private string() {
        }
    }

    /**
     * Each int[] is an attribute set to pass to obtainStyledAttributes. Each int field is an index
     * into its array, used to read one attribute from the returned TypedArray. For example,
     * ANCToggle_toggleType indexes into ANCToggle, not into R.attr.
     */
    public static final class styleable {
        public static final int[] ANCToggle = R.styleable.ANCToggle;
        public static final int ANCToggle_android_fontFamily = R.styleable.ANCToggle_android_fontFamily;
        public static final int ANCToggle_android_textAllCaps = R.styleable.ANCToggle_android_textAllCaps;
        public static final int ANCToggle_toggleBackground = R.styleable.ANCToggle_toggleBackground;
        public static final int ANCToggle_toggleType = R.styleable.ANCToggle_toggleType;
        public static final int[] BatteryPreservationCircleView = R.styleable.BatteryPreservationCircleView;
        public static final int BatteryPreservationCircleView_bgColor = R.styleable.BatteryPreservationCircleView_bgColor;
        public static final int BatteryPreservationCircleView_boltWithGlow = R.styleable.BatteryPreservationCircleView_boltWithGlow;
        public static final int BatteryPreservationCircleView_gradientEndColor = R.styleable.BatteryPreservationCircleView_gradientEndColor;
        public static final int BatteryPreservationCircleView_gradientStartColor = R.styleable.BatteryPreservationCircleView_gradientStartColor;
        public static final int BatteryPreservationCircleView_inactiveTextColor = R.styleable.BatteryPreservationCircleView_inactiveTextColor;
        public static final int BatteryPreservationCircleView_roundedBolt = R.styleable.BatteryPreservationCircleView_roundedBolt;
        public static final int BatteryPreservationCircleView_textColor = R.styleable.BatteryPreservationCircleView_textColor;
        public static final int BatteryPreservationCircleView_textFont = R.styleable.BatteryPreservationCircleView_textFont;

        private styleable() {
        }
    }

    private ResourceIds() {
    }
}
