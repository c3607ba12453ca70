/*
 * Gives each view a fixed integer identifier under the high half 0x7f09 so code can look a view up
 * by named constant. The fields are compile-time constants copied into each class that reads them,
 * so changing a value requires recompiling those classes. No two fields here share a value, but
 * purchase_wait also exists in Drawables with another value, 0x7f02005a there against 0x7f09004b
 * here, so that name must be qualified by its class wherever both are in scope.
 */
package com.dravovio.game.resources;

/**
 * View identifiers.
 */
public final class ViewIds {
    /**
     * imgLevelIcon, textLevelNo and textMoneyCollected hold the three lowest values, 0x7f090000 to
     * 0x7f090002, though textMoneyCollected is declared first.
     */
    public static final int textMoneyCollected                          = 0x7f090002;
    public static final int imgLevelIcon                           	    = 0x7f090000;
    public static final int textLevelNo                                 = 0x7f090001;
    public static final int textLevelScore                              = 0x7f090025;
	/**
	 * frameLayout1 at 0x7f090040 and frameLayout2 at 0x7f090043 are not adjacent; the values
	 * between belong to btnSocialNetShow and ctrlSocialNet.
	 */
	public static final int frameLayout1                                = 0x7f090040;
	public static final int frameLayout2                                = 0x7f090043;
    public static final int startButton                                 = 0x7f090046;
	public static final int frameShopList                               = 0x7f090047;
	public static final int contolFrame                                 = 0x7f09004e;
	public static final int textFailed                                  = 0x7f090012;
	public static final int listViewMenu                                = 0x7f09004a;
	public static final int tableLayout1                                = 0x7f090015;
	public static final int btnSelectLevel                              = 0x7f090013;
	public static final int textCleared                                 = 0x7f090016;
    /**
     * The four corner buttons are declared left then right, but their values go btnLeftUp
     * 0x7f090055, btnRightUp 0x7f090056, btnLeftDown 0x7f090057, btnRightDown 0x7f090058.
     */
    public static final int btnLeftUp                                   = 0x7f090055;
	public static final int btnLeftDown                                 = 0x7f090057;
	public static final int btnRightUp                                  = 0x7f090056;
	public static final int btnRightDown                                = 0x7f090058;
	public static final int btnSelectLevels                             = 0x7f090026;
	public static final int btnRestartLevel                             = 0x7f090014;
	public static final int widthDeterminant	                        = 0x7f090017;
	public static final int textLevel                                   = 0x7f090011;
	public static final int functionArea                                = 0x7f090038;
	/**
	 * btnOk at 0x7f09000f is one below btnNo at 0x7f090010, with confirmDialog and dialogMessage
	 * just before at 0x7f09000d and 0x7f09000e.
	 */
	public static final int btnNo                                       = 0x7f090010;
	public static final int btnOk                                       = 0x7f09000f;
	public static final int ctrlSoundOptions                            = 0x7f090045;
	public static final int finalBackground                             = 0x7f090029;
	public static final int finalCouple                                 = 0x7f09002a;
	public static final int gridLevels                                  = 0x7f09004c;
	public static final int finalLayout                                 = 0x7f090028;
	public static final int totalBorder                                 = 0x7f090021;
	public static final int dialogMessage                               = 0x7f09000e;
	public static final int leftBorder                                  = 0x7f09003d;
	public static final int borderBottom                                = 0x7f090008;
	public static final int bottomBorder                                = 0x7f09003e;
	/**
	 * Each hide/show pair is far apart in value: btnSoundOptHide 0x7f090007 against
	 * btnSoundOptShow 0x7f090044, and btnSocialNetHide 0x7f09000c against btnSocialNetShow
	 * 0x7f090041.
	 */
	public static final int btnSoundOptHide                             = 0x7f090007;
	public static final int btnSoundOptShow                             = 0x7f090044;
	public static final int btnPlay                                     = 0x7f09006c;
	public static final int ctrlSocialNet                               = 0x7f090042;
	public static final int btnSocialNetHide                            = 0x7f09000c;
	public static final int btnSocialNetShow                            = 0x7f090041;
	public static final int centerScreen                                = 0x7f090054;
	public static final int gameowerScreen                              = 0x7f09002c;
	public static final int glsurfaceview                               = 0x7f09002b;
	public static final int btnSettingsSocnet                           = 0x7f090009;
	public static final int btnPurchase                                 = 0x7f09005a;
	public static final int itemContainer                               = 0x7f090050;
	public static final int rightBorder                                 = 0x7f09003f;
	public static final int imageShop                                   = 0x7f090059;
	public static final int btnShop                                     = 0x7f09004d;
	public static final int frameBackground                             = 0x7f090049;
	public static final int btnSettingsBackground                       = 0x7f090003;
	public static final int imageBackgoung                              = 0x7f090004;
	public static final int confirmDialog                               = 0x7f09000d;
	// Main menu
	public static final int mainMenuTitle                               = 0x7f09003c;
	public static final int mainMenuBackground                          = 0x7f09003a;
	public static final int buttonNetworkDravovio                       = 0x7f09000a;
	public static final int buttonSocNetFB                              = 0x7f09000b;
	public static final int buttonMusic                                 = 0x7f090005;
	public static final int buttonSound                                 = 0x7f090006;
	public static final int introBackground                             = 0x7f090069;
	public static final int purchase_wait                               = 0x7f09004b;
	public static final int knightHeadband                              = 0x7f09003b;
	public static final int hScroller                                   = 0x7f09004f;
	public static final int movementArea                                = 0x7f090037;
	/**
	 * The hero buttons are consecutive as left 0x7f090034, up 0x7f090035, right 0x7f090036, which
	 * differs from the declaration order; movementArea, functionArea and jumpArea follow at
	 * 0x7f090037 to 0x7f090039.
	 */
	public static final int buttonHeroLeft                              = 0x7f090034;
	public static final int buttonHeroRight                             = 0x7f090036;
	public static final int jumpArea                                    = 0x7f090039;
	public static final int buttonHeroUp                                = 0x7f090035;
	// Level statistics
	public static final int imageDragons                                = 0x7f09001e;
	public static final int imageCoin                                   = 0x7f090018;
	public static final int imageFlower                                 = 0x7f090019;
	public static final int textStatisticCoins                          = 0x7f09001a;
	public static final int textScoreCoin                               = 0x7f09001b;
	public static final int textStatisticFlowers                        	= 0x7f09001c;
	public static final int textScoreFlower                             = 0x7f09001d;
	public static final int textStatisticDragons                        = 0x7f09001f;
	public static final int textScoreDragons                            = 0x7f090020;
	public static final int imageMoney                              = 0x7f090033;
	public static final int textRecord                                  = 0x7f090022;
	public static final int textRecordValue                             = 0x7f090023;
	public static final int imageCoinsTotal                              = 0x7f090024;
	/**
	 * These item and information views take 0x7f09005b to 0x7f090060 out of line order, while
	 * imageKnight stands apart at 0x7f09006a.
	 */
	public static final int textPrice                                   = 0x7f09005f;
	public static final int descriptItem                                = 0x7f090060;
	public static final int textHeader                               	= 0x7f09005b;
	public static final int textInformation                            	= 0x7f09005c;
	public static final int imageKnight                               	= 0x7f09006a;
	public static final int textItem                                  	= 0x7f09005e;
	public static final int imageItem                                   = 0x7f09005d;
	public static final int btnGoBack                                 	= 0x7f090048;
	/**
	 * textIntrodaction at 0x7f09006b and btnPlay at 0x7f09006c are the two highest values,
	 * directly after introBackground and imageKnight.
	 */
	public static final int textIntrodaction                       	    = 0x7f09006b;
	/**
	 * imageHealth1 to imageHealth6 are consecutive, so imageHealthN equals imageHealth1 + N - 1:
	 * imageHealth4 is 0x7f09002d + 3 = 0x7f090030.
	 */
	public static final int imageHealth1                                = 0x7f09002d;
	public static final int imageHealth2                                = 0x7f09002e;
	public static final int imageHealth3                                = 0x7f09002f;
	public static final int imageHealth4                                = 0x7f090030;
	public static final int imageHealth5                                = 0x7f090031;
	public static final int imageHealth6                                = 0x7f090032;
	/**
	 * btnNextLevel at 0x7f090027 falls between btnSelectLevels at 0x7f090026 and finalLayout at
	 * 0x7f090028.
	 */
	public static final int btnNextLevel                                = 0x7f090027;
	
    /**
     * Runs only Object's constructor; instances hold no fields, so the ids are read through the
     * class.
     */
    public ViewIds () {
        super ();
    }
}
