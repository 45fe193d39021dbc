package com.example.iyishua;

public final class R {

	public static final class style {
		public static final int SDKThemeDialog = 0x7f080000;//public int style="SDKThemeDialog"
		public static final int RcTheme = 0x7f080001;//public int style="RcTheme"
		public static final int RcDialog = 0x7f080002;//public int style="RcDialog"
		public static final int RcTheme_ActionBar = 0x7f080003;//public int style="RcTheme_ActionBar"
		public static final int RcTheme_ActionBar_Back = 0x7f080007;//public int style="RcTheme_ActionBar_Back"
		public static final int RcTheme_ActionBar_Button = 0x7f080004;//public int style="RcTheme_ActionBar_Button"
		public static final int RcTheme_ActionBar_Title = 0x7f080005;//public int style="RcTheme_ActionBar_Title"
		public static final int RcTheme_ActionBar_Logo = 0x7f080006;//public int style="RcTheme_ActionBar_Logo"
		public static final int RcTheme_Setting = 0x7f080008;//public int style="RcTheme_Setting"
		public static final int RcTheme_Setting_HighLight = 0x7f08000a;//public int style="RcTheme_Setting_HighLight"
		public static final int RcTheme_Setting_Submit = 0x7f080009;//public int style="RcTheme_Setting_Submit"
		public static final int RcTheme_Toolbar = 0x7f08000b;//public int style="RcTheme_Toolbar"
		public static final int progress_dialog = 0x7f08000c;//public int style="progress_dialog"
		public static final int progress_dialogs = 0x7f08000d;//public int style="progress_dialogs"
		public static final int AppBaseTheme = 0x7f08000e;//public int style="AppBaseTheme"
		public static final int NoTitleBar = 0x7f08000f;//public int style="NoTitleBar"
		public static final int MMTabButton = 0x7f080010;//public int style="MMTabButton"
		public static final int list_item_top = 0x7f080011;//public int style="list_item_top"
		public static final int AppTheme = 0x7f080012;//public int style="AppTheme"
		public static final int AnimBottom = 0x7f080013;//public int style="AnimBottom"
		public static final int DialogStyleBottom = 0x7f080014;//public int style="DialogStyleBottom"
		public static final int customProgressBar = 0x7f080015;//public int style="customProgressBar"
		public static final int WinDialog = 0x7f080016;//public int style="WinDialog"
		public static final int spinner_style = 0x7f080017;//public int style="spinner_style"
		public static final int ProgressBarStyle = 0x7f080018;//public int style="ProgressBarStyle"
		
	}
	public static final class styleable {
		public static final int PullLayout_pull_limit = 0x00000000;//public int styleable ="PullLayout_pull_limit"
		public static final int PullLayout_support_over = 0x00000001;//public int styleable ="PullLayout_support_over"
		public static final int PullLayout_hold_adjust_type = 0x0000002;//public int styleable ="PullLayout_hold_adjust_type"
		public static final int AsyncImageView_shape = 0x00000000;//public int styleable="AsyncImageView_shape"
		public static final int AsyncImageView_defDrawable = 0x00000001;//public int styleable="AsyncImageView_defDrawable"
		public static final int CirclePageIndicator_android_orientation = 0x00000000;//public int styleable="CirclePageIndicator_android_orientation"
		public static final int CirclePageIndicator_android_background = 0x00000001;//public int styleable="CirclePageIndicator_android_background"
		public static final int CirclePageIndicator_centered_ = 0x00000002;//public int styleable="CirclePageIndicator_centered_"
		public static final int CirclePageIndicator_strokeWidth_ = 0x00000003;//public int styleable="CirclePageIndicator_strokeWidth_"
		public static final int CirclePageIndicator_fillColor = 0x00000004;//public int styleable="CirclePageIndicator_fillColor"
		public static final int CirclePageIndicator_pageColor = 0x00000005;//public int styleable="CirclePageIndicator_pageColor"
		public static final int CirclePageIndicator_radius_ = 0x00000006;//public int styleable="CirclePageIndicator_radius_"
		public static final int CirclePageIndicator_snap = 0x00000007;//public int styleable="CirclePageIndicator_snap"
		public static final int CirclePageIndicator_strokeColor = 0x00000008;//public int styleable="CirclePageIndicator_strokeColor"
		public static final int CoverFrameLayout_coverView = 0x00000000;//public int styleable="CoverFrameLayout_coverView"
		public static final int CoverFrameLayout_triggerView = 0x00000001;//public int styleable="CoverFrameLayout_triggerView"
		public static final int CoverFrameLayout_triggerLimit = 0x00000002;//public int styleable="CoverFrameLayout_triggerLimit"
		public static final int LinePageIndicator_android_background = 0x00000000;//public int styleable="LinePageIndicator_android_background"
		public static final int LinePageIndicator_centered_ = 0x00000001;//public int styleable="LinePageIndicator_centered_"
		public static final int LinePageIndicator_selectedColor_ = 0x00000002;//public int styleable="LinePageIndicator_selectedColor_"
		public static final int LinePageIndicator_strokeWidth_ = 0x00000003;//public int styleable="LinePageIndicator_strokeWidth_"
		public static final int LinePageIndicator_unselectedColor_ = 0x00000004;//public int styleable="LinePageIndicator_unselectedColor_"
		public static final int LinePageIndicator_lineWidth = 0x00000005;//public int styleable="LinePageIndicator_lineWidth"
		public static final int LinePageIndicator_gapWidth = 0x00000006;//public int styleable="LinePageIndicator_gapWidth"
		public static final int[] AsyncImageView = {
			0x7f01000c, 0x7f01000d
		};//public int[] styleable="AsyncImageView"
		public static final int[] CirclePageIndicator = {
			0x010100c4, 0x010100d4, 0x7f01001a, 0x7f01001c,
			0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021,
			0x7f010022
		};//public int[] styleable="CirclePageIndicator"
		public static final int[] CoverFrameLayout = {
			0x7f010011, 0x7f010012, 0x7f010013
		};//public int[] styleable="CoverFrameLayout"
		public static final int[] LinePageIndicator = {
			0x010100d4, 0x7f01001a, 0x7f01001b, 0x7f01001c,
			0x7f01001d, 0x7f010023, 0x7f010024
		};//public int[] styleable="LinePageIndicator"
		public static final int[] PullLayout = {
			0x7f010009, 0x7f01000a, 0x7f01000b
		};//public int[] styleable="PullLayout"
		public static final int TitlePageIndicator_android_textSize = 0x00000000;//public int styleable="TitlePageIndicator_android_textSize"
		public static final int TitlePageIndicator_android_textColor = 0x00000001;//public int styleable="TitlePageIndicator_android_textColor"
		public static final int TitlePageIndicator_android_background = 0x00000002;//public int styleable="TitlePageIndicator_android_background"
		public static final int TitlePageIndicator_selectedBold = 0x0000000c;//public int styleable="TitlePageIndicator_selectedBold"
		public static final int TitlePageIndicator_titlePadding = 0x0000000d;//public int styleable="TitlePageIndicator_titlePadding"
		public static final int TitlePageIndicator_topPadding = 0x0000000e;//public int styleable="TitlePageIndicator_topPadding"
		public static final int TitlePageIndicator_footerLineHeight = 0x00000006;//public int styleable="TitlePageIndicator_footerLineHeight"
		public static final int TitlePageIndicator_footerIndicatorStyle = 0x00000007;//public int styleable="TitlePageIndicator_footerIndicatorStyle"
		public static final int TitlePageIndicator_footerIndicatorHeight = 0x00000008;//public int styleable="TitlePageIndicator_footerIndicatorHeight"
		public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 0x00000009;//public int styleable="TitlePageIndicator_footerIndicatorUnderlinePadding"
		public static final int TitlePageIndicator_footerPadding = 0x0000000a;//public int styleable="TitlePageIndicator_footerPadding"
		public static final int TitlePageIndicator_linePosition = 0x0000000b;//public int styleable="TitlePageIndicator_linePosition"
		public static final int TitlePageIndicator_clipPadding = 0x00000004;//public int styleable="TitlePageIndicator_clipPadding"
		public static final int TitlePageIndicator_footerColor = 0x00000005;//public int styleable="TitlePageIndicator_footerColor"
		public static final int TitlePageIndicator_selectedColor_ = 0x00000003;//public int styleable="TitlePageIndicator_selectedColor_"
		public static final int[] RoundedImageView = {
			0x0101011d, 0x7f010000, 0x7f010001, 0x7f010002,
			0x7f010003, 0x7f010004
		};//public int[] styleable="RoundedImageView"
		public static final int RoundedImageView_android_scaleType = 0x00000000;//public int styleable="RoundedImageView_android_scaleType"
		public static final int RoundedImageView_corner_radius = 0x00000001;//public int styleable ="RoundedImageView_corner_radius"
		public static final int RoundedImageView_border_width = 0x00000002;//public int styleable ="RoundedImageView_border_width"
		public static final int RoundedImageView_border_color = 0x00000003;//public int styleable ="RoundedImageView_border_color"
		public static final int RoundedImageView_round_background = 0x00000004;//public int styleable ="RoundedImageView_round_background"
		public static final int RoundedImageView_is_oval = 0x00000005;//public int styleable ="RoundedImageView_is_oval"
		public static final int[] SlipButton = {
			0x7f01000e, 0x7f01000f, 0x7f010010
		};//public int[] styleable="SlipButton"
		public static final int SlipButton_slipButtonBG = 0x00000000;//public int styleable="SlipButton_slipButtonBG"
		public static final int SlipButton_slipButtonOff = 0x00000001;//public int styleable="SlipButton_slipButtonOff"
		public static final int SlipButton_slipButtonOn = 0x00000002;//public int styleable="SlipButton_slipButtonOn"
		public static final int[] SwitchGroup = {
			0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008
		};//public int[] styleable="SwitchGroup"
		public static final int SwitchGroup_orientation = 0x00000000;//public int styleable="SwitchGroup_orientation"
		public static final int SwitchGroup_pinned_view = 0x00000001;//public int styleable="SwitchGroup_pinned_view"
		public static final int SwitchGroup_pinned_item = 0x00000002;//public int styleable="SwitchGroup_pinned_item"
		public static final int SwitchGroup_pinned_item_array = 0x00000003;//public int styleable="SwitchGroup_pinned_item_array"
		public static final int[] TitlePageIndicator = {
			0x01010095, 0x01010098, 0x010100d4, 0x7f01001b,
			0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028,
			0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c,
			0x7f01002d, 0x7f01002e, 0x7f01002f
		};//public int[] styleable="TitlePageIndicator"
		public static final int UnderlinePageIndicator_android_background = 0x00000000;//public int styleable="UnderlinePageIndicator_android_background"
		public static final int UnderlinePageIndicator_selectedColor_ = 0x00000001;//public int styleable="UnderlinePageIndicator_selectedColor_"
		public static final int UnderlinePageIndicator_fades = 0x00000002;//public int styleable="UnderlinePageIndicator_fades"
		public static final int UnderlinePageIndicator_fadeDelay = 0x00000003;//public int styleable="UnderlinePageIndicator_fadeDelay"
		public static final int UnderlinePageIndicator_fadeLength = 0x00000004;//public int styleable="UnderlinePageIndicator_fadeLength"
		public static final int[] UnderlinePageIndicator = {
			0x010100d4, 0x7f01001b, 0x7f010030, 0x7f010031,
			0x7f010032
		};//public int[] styleable="UnderlinePageIndicator"
		public static final int[] ViewPagerIndicator = {
			0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017,
			0x7f010018, 0x7f010019
		};//public int[] styleable="ViewPagerIndicator"
		public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0x00000000;//public int styleable="ViewPagerIndicator_vpiCirclePageIndicatorStyle"
		public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 0x00000001;//public int styleable="ViewPagerIndicator_vpiIconPageIndicatorStyle"
		public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 0x00000002;//public int styleable="ViewPagerIndicator_vpiLinePageIndicatorStyle"
		public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 0x00000003;//public int styleable="ViewPagerIndicator_vpiTitlePageIndicatorStyle"
		public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 0x00000004;//public int styleable="ViewPagerIndicator_vpiTabPageIndicatorStyle"
		public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 0x00000005;//public int styleable="ViewPagerIndicator_vpiUnderlinePageIndicatorStyle"
	};
}
