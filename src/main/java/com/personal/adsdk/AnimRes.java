/*
 * Gathers the ad library's animation resource ids in one place. The last four are named after the
 * enter, exit, pop-enter and pop-exit slots of a transition.
 */
package com.personal.adsdk;

import tool.video.mobilenumber.callerscreenid.R;

/**
 * Animation resources of the ad library.
 */
public final class AnimRes {
    public static final int fadeIn = R.anim.ad_fade_in;
    public static final int slideIn = R.anim.ad_slide_in;
    public static final int slideOut = R.anim.ad_slide_out;
    public static final int enterAnim = R.anim.ad_tab_enter;
    public static final int exitAnim = R.anim.ad_tab_exit;
    public static final int popEnterAnim = R.anim.ad_tab_pop_enter;
    public static final int popExitAnim = R.anim.ad_tab_pop_exit;
}
