/*
 * Int identifiers for dimension resources, sorted by name; the nine livenessV5 sizes run
 * consecutively from 2131165535 to 2131165543.
 */
package net.duohuo.magapp.wjdaily;

public final class R$dimen {
    /**
     * Each is an id, not a size: Resources.getDimension or getDimensionPixelSize turns it into
     * pixels, and the raw int must never be used as a measurement.
     */
    public static final int livenessV5ExitTitlePromptSize = 2131165535;
    public static final int livenessV5ExitTitlePromptSize0 = 2131165536;
    public static final int livenessV5HomeActionRemindSize = 2131165537;
    public static final int livenessV5HomeActionTimeTextSize = 2131165538;
    public static final int livenessV5HomeAgreementpageBottomTitleTextSize = 2131165539;
    public static final int livenessV5HomeAgreementpageTitleTextSize = 2131165540;
    public static final int livenessV5HomeDeviceVerticalRemindSize = 2131165541;
    public static final int livenessV5HomeLoadingTextSize = 2131165542;
    public static final int livenessV5HomeRemindSize = 2131165543;
    public static final int main_search_layout_horizontal_padding = 2131165548;
    public static final int main_ui_horizontal_padding = 2131165549;

    private R$dimen() {
    }
}
