/*
 * Holds fixed integer identifiers for notification drawables and strings, grouped into two nested
 * classes whose public static final fields other code reads by name. There are no methods or
 * mutable state. Fields given a value at declaration are compile-time constants. The rest are
 * blank finals, assigned once in each nested class's static initializer when that class is first
 * initialized.
 */
package dfu.resources;

/**
 * Resource identifiers for the strings and drawables used by the DFU notifications.
 */
public final class ResourceIds {
    /**
     * Identifiers for the drawable images shared.
     */
    public static final class DrawableIds {
        /**
         * Drawables related to the notifications.
         */
        public final static int notify_panel_notification_icon_bg = 2131165416;

        /**
         * Fields with an initializer like this one are constant expressions, so the compiler
         * copies their values into referencing classes, and changing one requires recompiling
         * those callers.
         */
        public final static int notification_template_icon_bg = 2131165413;
        public final static int notification_template_icon_low_bg = 2131165414;
        public final static int notification_tile_bg = 2131165415;

        public final static int notification_bg = 2131165406;
        public final static int notification_bg_low = 2131165407;
        public final static int notification_bg_low_normal = 2131165408;
        public final static int notification_bg_low_pressed = 2131165409;
        public final static int notification_bg_normal = 2131165410;
        public final static int notification_bg_normal_pressed = 2131165411;

        public final static int notification_icon_background = 2131165412;
        public final static int notification_action_background = 2131165405;

        public final static int ic_stat_notify_dfu = 2131165389;

        /**
         * Declared without a value, so it is a blank final that must be assigned exactly once in
         * the static block below; removing or repeating that assignment fails compilation. It is
         * not a constant expression, so callers read it at runtime instead of inlining the number.
         */
        public final static int ic_action_notify_cancel;

        static {
            ic_action_notify_cancel = 2131165379;
        }
    }

    /**
     * Identifiers for the strings shared.
     */
    public static final class StringIds {
        /**
         * Each field here without an initializer is a blank final; adding one without a matching
         * assignment in the static block below is a compile error.
         */
        public final static int dfu_action_abort;
        public final static int dfu_channel_description;
        public final static int dfu_channel_name;
        public final static int dfu_unknown_name;

        public final static int dfu_status_aborted;
        public final static int dfu_status_aborted_msg;
        /**
         * Unlike its neighbours, this field carries its value inline, as do
         * dfu_status_initializing and the overflow entry. They are inlined into callers, while the
         * others are resolved when StringIds initializes.
         */
        public final static int dfu_status_aborting = 2131624009;
        public final static int dfu_status_completed;
        public final static int dfu_status_completed_msg;
        public final static int dfu_status_connecting;
        public final static int dfu_status_connecting_msg;
        public final static int dfu_status_disconnecting;
        public final static int dfu_status_disconnecting_msg;
        public final static int dfu_status_error;
        public final static int dfu_status_error_msg;
        public final static int dfu_status_initializing = 2131624020;
        public final static int dfu_status_starting;
        public final static int dfu_status_starting_msg;
        public final static int dfu_status_switching_to_dfu;
        public final static int dfu_status_switching_to_dfu_msg;
        public final static int dfu_status_uploading;
        public final static int dfu_status_uploading_msg;
        public final static int dfu_status_uploading_part;
        public final static int dfu_status_validating;
        public final static int dfu_status_validating_msg;

        public static final int dfu_status_foreground_title;
        public static final int dfu_status_foreground_content;

        public final static int status_bar_notification_info_overflow = 2131624089;

        static {
            // These assignments run once, when StringIds is first initialized, for example on the
            // first read of any of these fields.
            dfu_action_abort = 2131624004;
            dfu_channel_description = 2131624005;
            dfu_channel_name = 2131624006;
            dfu_unknown_name = 2131624030;

            dfu_status_aborted = 2131624007;
            dfu_status_aborted_msg = 2131624008;
            dfu_status_completed = 2131624010;
            dfu_status_completed_msg = 2131624011;
            dfu_status_connecting = 2131624012;
            dfu_status_connecting_msg = 2131624013;
            dfu_status_disconnecting = 2131624014;
            dfu_status_disconnecting_msg = 2131624015;
            dfu_status_error = 2131624016;
            dfu_status_error_msg = 2131624017;
            dfu_status_starting = 2131624021;
            dfu_status_starting_msg = 2131624022;
            dfu_status_switching_to_dfu = 2131624023;
            dfu_status_switching_to_dfu_msg = 2131624024;
            dfu_status_uploading = 2131624025;
            dfu_status_uploading_msg = 2131624026;
            dfu_status_uploading_part = 2131624027;
            dfu_status_validating = 2131624028;
            dfu_status_validating_msg = 2131624029;

            // No assignment in this block depends on another, so their order can change freely.
            dfu_status_foreground_title = 2131624019;
            dfu_status_foreground_content = 2131624018;
        }
    }
}
