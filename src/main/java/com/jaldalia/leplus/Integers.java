/*
 * Declares five distinct int constants, 2131492864 to 2131492868, in a final class;
 * abc_max_action_buttons holds the lowest value although it is listed third.
 */
package com.jaldalia.leplus;

public final class Integers {
    public static final int abc_config_activityDefaultDur = 2131492865;
    public static final int abc_config_activityShortDur = 2131492866;
    public static final int abc_max_action_buttons = 2131492864;
    public static final int cancel_button_image_alpha = 2131492867;
    public static final int status_bar_notification_info_maxnum = 2131492868;
}
