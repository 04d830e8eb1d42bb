/*
 * Int identifiers for string resources, sorted by the character codes of the names with values
 * rising alongside. An id is not the text: Context.getString or TextView.setText(int) resolve it.
 * Concatenating the constant into a String yields its digits, such as "2131820617" for app_name.
 * Fields are compile-time constants, so every class that reads one keeps its own copy of the
 * value.
 */
package net.duohuo.magapp.wjdaily;

public final class R$string {
    /**
     * The 34 agc_ entries run without a gap from 2131820578 to 2131820611. Each name is an opaque
     * token that must be copied exactly at every use, since a single changed character names a
     * different constant or none.
     */
    public static final int agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2131820578;
    public static final int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131820579;
    public static final int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131820580;
    public static final int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 2131820581;
    public static final int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131820582;
    public static final int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131820583;
    public static final int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131820584;
    public static final int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131820585;
    public static final int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131820586;
    public static final int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131820587;
    public static final int agc_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2131820588;
    public static final int agc_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2131820589;
    public static final int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131820590;
    public static final int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131820591;
    public static final int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131820592;
    public static final int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131820593;
    public static final int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131820594;
    public static final int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131820595;
    public static final int agc_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2131820596;
    public static final int agc_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2131820597;
    public static final int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131820598;
    public static final int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131820599;
    public static final int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131820600;
    public static final int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131820601;
    public static final int agc_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2131820602;
    public static final int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131820603;
    public static final int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131820604;
    public static final int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 2131820605;
    public static final int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131820606;
    public static final int agc_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2131820607;
    public static final int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 2131820608;
    public static final int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131820609;
    public static final int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 2131820610;
    public static final int agc_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2131820611;
    /**
     * app_name stands alone at 2131820617, between the agc_ block and the livenessV5 block.
     */
    public static final int app_name = 2131820617;
    /**
     * The 27 livenessV5 strings run without a gap from 2131820950 to 2131820976.
     * livenessV5ExitTitlePromptRightPoseText sorts before livenessV5ExitTitlePromptText because R
     * precedes T. They share their prefix with livenessV5 ids in R$color and R$dimen, which are
     * different kinds of resources with different values.
     */
    public static final int livenessV5ExitTitlePromptRightPoseText = 2131820950;
    public static final int livenessV5ExitTitlePromptText = 2131820951;
    public static final int livenessV5ExitTitlePromptText0 = 2131820952;
    public static final int livenessV5HomeAgreementText = 2131820953;
    public static final int livenessV5HomeAgreementpageBottomButtonText = 2131820954;
    public static final int livenessV5HomeAgreementpageBottomTitleText = 2131820955;
    public static final int livenessV5HomeAgreementpageTopTitleText = 2131820956;
    public static final int livenessV5HomeCreditText = 2131820957;
    public static final int livenessV5HomePromptBlinkText = 2131820958;
    public static final int livenessV5HomePromptBrighterText = 2131820959;
    public static final int livenessV5HomePromptCloserText = 2131820960;
    public static final int livenessV5HomePromptDarkerText = 2131820961;
    /**
     * The spelling of livenessV5HomePromptFaceEreaText is part of the name; every reference must
     * match it exactly.
     */
    public static final int livenessV5HomePromptFaceEreaText = 2131820962;
    public static final int livenessV5HomePromptFrontalFaceInBoundingBoxText = 2131820963;
    public static final int livenessV5HomePromptFrontalFaceText = 2131820964;
    public static final int livenessV5HomePromptFurtherText = 2131820965;
    public static final int livenessV5HomePromptMultiplayerText = 2131820966;
    public static final int livenessV5HomePromptNoBacklightingText = 2131820967;
    public static final int livenessV5HomePromptNoEyesOcclusionText = 2131820968;
    public static final int livenessV5HomePromptNoMouthOcclusionText = 2131820969;
    public static final int livenessV5HomePromptNodText = 2131820970;
    public static final int livenessV5HomePromptOpenMouthText = 2131820971;
    public static final int livenessV5HomePromptShakeHeadText = 2131820972;
    public static final int livenessV5HomePromptStayStillText = 2131820973;
    public static final int livenessV5HomePromptTooBrightText = 2131820974;
    public static final int livenessV5HomePromptVerticalText = 2131820975;
    public static final int livenessV5HomePromptWaitText = 2131820976;

    /**
     * Private, and with the class final, the type only carries static constants.
     */
    private R$string() {
    }
}
