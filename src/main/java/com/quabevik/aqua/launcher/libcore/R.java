package com.quabevik.aqua.launcher.libcore;

public final class R {
    public static final class attr {
        /**  Specifies which type of ad to display. Each ad view can have only
             one <code>adSize</code>.

          <p>Here is an example of setting the ad size in XML:

          <pre class="prettyprint">
          &lt;com.google.android.gms.ads.AdView
              android:id="@+id/ad_view"
              android:layout_width="wrap_content"
              android:layout_height="wrap_content"
              ads:adSize="SMART_BANNER"
              ads:adUnitId="@string/banner_ad_unit_id" /&gt;
          </pre>

          <p>Here is an example of setting the ad size in Java:

          <pre class="prettyprint">
          AdView adView = new AdView(this);
          adView.setAdSize(AdSize.BANNER);
          </pre>

          <p>Available standard banner sizes are: <ul> <li><code>BANNER</code>
             <li><code>FLUID</code> <li><code>FULL_WIDTH</code>
             <li><code>LARGE_BANNER</code> <li><code>LEADERBOARD</code>
             <li><code>MEDIUM_RECTANGLE</code>
             <li><code>SMART_BANNER</code> <li><code>WIDE_SKYSCRAPER</code>
             </ul>

          <p>You can also set the ad size to a <i>custom</i> size. Both
          <code>width</code> and <code>height</code> should be specified in
          <code>dp</code> units. For example, you could use the following XML
          to specify a 300dp x 250dp custom banner size: <code>ads:adSize="300x250"</code>.
          
          <p>This can be any of the available <a href="com.google.android.gms.ads.AdSize.html#public-static-fields">
          AdSize</a> or custom sizes.
          
          */
        public static final int adSize = 2130771968;
        /**  Specifies a comma separated list of ad sizes that your application
             can accept and base a layout upon.

          <p>For example, in the XML below, the <code>AdView</code> can be a
          fluid width and height, 320x50 or 300x250:

          <pre class="prettyprint">com.google.android.gms.ads.AdView
              android:id="@+id/ad_view"
              android:layout_width="wrap_content"
              android:layout_height="wrap_content"
              ads:adSizes="FLUID, 320x50, 300x250"
              ads:adUnitId="@string/banner_ad_unit_id" /&gt;
          </pre>

          <p>Each dimension must either be <code>FULL_WIDTH</code>
          (screen width) or followed by a <code>dp</code> unit.

          <p>This can be any of the available <a href="com.google.android.gms.ads.AdSize.html#public-static-fields">
          AdSize</a> or custom sizes.
          
          */
        public static final int adSizes = 2130771969;
        /**  Specifies the ad unit ID.

          */
        public static final int adUnitId = 2130771970;
        /**  Gravity for how to place the image within a LoadingImageView.

          */
        public static final int imageAspectRatioAdjust = 2130771971;
        /**  Pre-set aspect ratio values for a LoadingImageView.

          */
        public static final int imageAspectRatio = 2130771972;
        /**  Flag indicating whether the view should display a rotated/circular
             image.

          */
        public static final int circleCrop = 2130771973;
        /**  Type of the map.

          <ul> <li><b>none</b> No base map tiles.
             <li><b>normal</b> Basic maps.
             <li><b>satellite</b> Satellite maps with no labels.
             <li><b>terrain</b> Terrain maps including topographic data.
             <li><b>hybrid</b> Satellite maps with a transparent layer of major
             streets.
             </ul>

          
          */
        public static final int mapType = 2130771974;
        public static final int cameraBearing = 2130771975;
        /**  A value for the latitude for the target location in the map's
             camera.

          */
        public static final int cameraTargetLat = 2130771976;
        /**  A value for the longitude for the target location in the map's
             camera.

          */
        public static final int cameraTargetLng = 2130771977;
        /**  A value for the angle that the camera is tilted, optimized for
             viewing when zoomed in.

          */
        public static final int cameraTilt = 2130771978;
        /**  A starting zoom level value.

          */
        public static final int cameraZoom = 2130771979;
        /**  Flag indicating whether a MapView starts up in lite mode.

          */
        public static final int liteMode = 2130771980;
        /**  Flag indicating whether the compass in the MapView is enabled.

          */
        public static final int uiCompass = 2130771981;
        /**  Flag indicating whether gestures are enabled for rotating the map.

          */
        public static final int uiRotateGestures = 2130771982;
        /**  Flag indicating whether gestures are enabled for scrolling the
             map.

          */
        public static final int uiScrollGestures = 2130771983;
        /**  Flag indicating whether gestures are enabled for tilting the map.

          */
        public static final int uiTiltGestures = 2130771984;
        /**  Flag indicating whether zoom controls in the MapView are enabled.

          */
        public static final int uiZoomControls = 2130771985;
        /**  Flag indicating whether gestures are enabled for zooming in the
             map.

          */
        public static final int uiZoomGestures = 2130771986;
        /**  Flag indicating whether the MapView uses the fragment's lifecycle.

          */
        public static final int useViewLifecycle = 2130771987;
        /**  Flag indicating whether a MapView's surface view is placed above
             other Views.

          */
        public static final int zOrderOnTop = 2130771988;
        /**  Flag indicating whether the map toolbar is enabled.

          */
        public static final int uiMapToolbar = 2130771989;
        /**  The visual style of the Wallet fragment. If not set explicitly,
             the value from parent fragments will be used. If there are no
             parent fragments, the Wallet fragment will determine theme
             depending on the context's theme.

          */
        public static final int appTheme = 2130771990;
        /**  Determines the environment if requested by this fragment.

          */
        public static final int environment = 2130771991;
        /**  The style of the fragment itself.

          */
        public static final int fragmentStyle = 2130771992;
        /**  The mode of the fragment. If not set explicitly, this value from
             parent fragments will be used. If there's no parent and this
             value is not set, WalletFragmentMode.BUY_BUTTON will be
             assumed.

          */
        public static final int fragmentMode = 2130771993;
        /**  The display height of the BuyButton.

          */
        public static final int buyButtonHeight = 2130771994;
        /**  The display width of the BuyButton (only applies to the BUY_NOW
             call to action).

          */
        public static final int buyButtonWidth = 2130771995;
        /**  The text that is displayed on the BuyButton.

          */
        public static final int buyButtonText = 2130771996;
        /**  The theme (see available themes) of the BuyButton.

          */
        public static final int buyButtonAppearance = 2130771997;
        /**  The text style for any text displayed in the masked wallet
             details.

          */
        public static final int maskedWalletDetailsTextAppearance = 2130771998;
        /**  The text style for header text displayed in the masked wallet
             details.

          */
        public static final int maskedWalletDetailsHeaderTextAppearance = 2130771999;
        /**  The drawable used as the backdrop of the details view.

          */
        public static final int maskedWalletDetailsBackground = 2130772000;
        /**  The text style for text displayed in buttons in the masked wallet
             details.

          */
        public static final int maskedWalletDetailsButtonTextAppearance = 2130772001;
        /**  The background for button in the masked wallet details. This
             sets the drawable for both states of the button.

          */
        public static final int maskedWalletDetailsButtonBackground = 2130772002;
        /**  The color of Google Pay text in the masked wallet details.

          */
        public static final int maskedWalletDetailsLogoTextColor = 2130772003;
        /**  The image type of Google Pay in the masked wallet details.

          */
        public static final int maskedWalletDetailsLogoImageType = 2130772004;
        public static final int pageIndicatorStyle = 2130772005;
        public static final int balloonStyle = 2130772006;
        public static final int iconLabelStyle = 2130772007;
        public static final int pageIndicatorView = 2130772008;
        public static final int normalPageDrawable = 2130772009;
        public static final int currentPageDrawable = 2130772010;
        public static final int moreLeftDrawable = 2130772011;
        public static final int moreRightDrawable = 2130772012;
        public static final int spacingWidth = 2130772013;
        public static final int numRows = 2130772014;
        public static final int numColumns = 2130772015;
        public static final int horizontalSpacing = 2130772016;
        public static final int verticalSpacing = 2130772017;
        public static final int horizontalDivider = 2130772018;
        /**  Fixed height for a small content view

          */
        public static final int smallContentHeight = 2130772019;
        /**  Fixed height for a large content view

          */
        public static final int largeContentHeight = 2130772020;
        public static final int pagedViewHeight = 2130772021;
        public static final int lineContentHeight = 2130772022;
        public static final int gridViewResource = 2130772023;
        public static final int pagedViewId = 2130772024;
        public static final int pageIndicatorViewId = 2130772025;
        /**  IconLabelView width

          */
        public static final int iconWidth = 2130772026;
        /**  IconLabelView height

          */
        public static final int iconHeight = 2130772027;
        /**  Standard IconSize for grid

          */
        public static final int standardIconSize = 2130772028;
        public static final int iconPadding = 2130772029;
        public static final int iconDrawable = 2130772030;
        /**  The width of IconLabelView to num of per column in Grid

          */
        public static final int viewWidthWeight = 2130772031;
        /**  The Actionbar item icon

          */
        public static final int icon = 2130772032;
        public static final int title = 2130772033;
        public static final int custom_view = 2130772034;
        public static final int actionBarBackResId = 2130772035;
        public static final int actionBarTitleResId = 2130772036;
        public static final int actionBarWidgetResId = 2130772037;
        public static final int wormProgressBg = 2130772038;
        public static final int wormProgressFocus = 2130772039;
        public static final int menubutton_view = 2130772040;
        public static final int paddingTop = 2130772041;
        public static final int paddingLeft = 2130772042;
        public static final int paddingRight = 2130772043;
        public static final int horizontalGap = 2130772044;
        public static final int verticalGap = 2130772045;
        public static final int titleBackground = 2130772046;
        public static final int buttonBarButtonMarginWhenTwoButton = 2130772047;
        public static final int buttonBarButtonMarginWhenThreeButton = 2130772048;
        public static final int dialogContentPaddingLeft = 2130772049;
        public static final int dialogContentPaddingTop = 2130772050;
        public static final int dialogContentPaddingRight = 2130772051;
        public static final int dialogContentPaddingBottom = 2130772052;
        public static final int dialogContentPaddingLeftNoTitle = 2130772053;
        public static final int dialogContentPaddingTopNoTitle = 2130772054;
        public static final int dialogContentPaddingRightNoTitle = 2130772055;
        public static final int dialogContentPaddingBottomNoTitle = 2130772056;
        public static final int dialogCheckableOptionPanelPaddingTop = 2130772057;
        public static final int titleTextAppearance = 2130772058;
        public static final int messageTextAppearance = 2130772059;
        public static final int checkableOptionTextAppearance = 2130772060;
        public static final int progressLayout = 2130772061;
        public static final int horizontalProgressLayout = 2130772062;
        public static final int buzzDialogStyle = 2130772063;
        public static final int thumb = 2130772064;
        public static final int track = 2130772065;
        public static final int textOn = 2130772066;
        public static final int textOff = 2130772067;
        public static final int thumbTextPadding = 2130772068;
        public static final int switchTextAppearance = 2130772069;
        public static final int switchMinWidth = 2130772070;
        public static final int switchPadding = 2130772071;
        public static final int textAllCaps = 2130772072;
        public static final int shadowColor = 2130772073;
        public static final int shadowDx = 2130772074;
        public static final int shadowDy = 2130772075;
        public static final int shadowRadius = 2130772076;
        public static final int textColor = 2130772077;
        public static final int textColorHighlight = 2130772078;
        public static final int textColorHint = 2130772079;
        public static final int textColorLink = 2130772080;
        public static final int textCursorDrawable = 2130772081;
        public static final int textSize = 2130772082;
        public static final int fontFamily = 2130772083;
        public static final int typeface = 2130772084;
        public static final int textStyle = 2130772085;
        public static final int switchStyle = 2130772086;
        public static final int state_checked = 2130772087;
        public static final int editText = 2130772088;
        public static final int clearButton = 2130772089;
        public static final int hintIcon = 2130772090;
        public static final int backgroundAlpha = 2130772091;

        public static final int lineWidth = 2130772092;

        public static final int radius = 2130772093;

        public static final int linePrimaryColor = 2130772094;

        public static final int lineSecondaryColor = 2130772095;
    }

    /**
         * Contains the value types that can be specified in styles.
         */
    public static final class styleable {
        public static final int[] WalletFragmentOptions = {2130771990, 2130771991, 2130771992, 2130771993};
        public static final int WalletFragmentOptions_appTheme = 0;
        public static final int WalletFragmentOptions_environment = 1;
        public static final int WalletFragmentOptions_fragmentStyle = 2;
        public static final int WalletFragmentOptions_fragmentMode = 3;
        public static final int[] WalletFragmentStyle = {2130771994, 2130771995, 2130771996, 2130771997, 2130771998,
                2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004};
        public static final int WalletFragmentStyle_buyButtonHeight = 0;
        public static final int WalletFragmentStyle_buyButtonWidth = 1;
        public static final int WalletFragmentStyle_buyButtonText = 2;
        public static final int WalletFragmentStyle_buyButtonAppearance = 3;
        public static final int WalletFragmentStyle_maskedWalletDetailsTextAppearance = 4;
        public static final int WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance = 5;
        public static final int WalletFragmentStyle_maskedWalletDetailsBackground = 6;
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance = 7;
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonBackground = 8;
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoTextColor = 9;
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoImageType = 10;

        public static final int[] AdsAttrs = {2130771968, 2130771969, 2130771970};
        /**  Specifies which type of ad to display. Each ad view can have only
             one <code>adSize</code>.

          <p>Here is an example of setting the ad size in XML:

          <pre class="prettyprint">
          &lt;com.google.android.gms.ads.AdView
              android:id="@+id/ad_view"
              android:layout_width="wrap_content"
              android:layout_height="wrap_content"
              ads:adSize="SMART_BANNER"
              ads:adUnitId="@string/banner_ad_unit_id" /&gt;
          </pre>

          <p>Here is an example of setting the ad size in Java:

          <pre class="prettyprint">
          AdView adView = new AdView(this);
          adView.setAdSize(AdSize.BANNER);
          </pre>

          <p>Available standard banner sizes are: <ul> <li><code>BANNER</code>
             <li><code>FLUID</code> <li><code>FULL_WIDTH</code>
             <li><code>LARGE_BANNER</code> <li><code>LEADERBOARD</code>
             <li><code>MEDIUM_RECTANGLE</code>
             <li><code>SMART_BANNER</code> <li><code>WIDE_SKYSCRAPER</code>
             </ul>

          <p>You can also set the ad size to a <i>custom</i> size. Both
          <code>width</code> and <code>height</code> should be specified in
          <code>dp</code> units. For example, you could use the following XML
          to specify a 300dp x 250dp custom banner size: <code>ads:adSize="300x250"</code>.
          
          <p>This can be any of the available <a href="com.google.android.gms.ads.AdSize.html#public-static-fields">
          AdSize</a> or custom sizes.
          
          */
        public static final int AdsAttrs_adSize = 0;
        /**  Specifies a comma separated list of ad sizes that your application
             can accept and base a layout upon.

          <p>For example, in the XML below, the <code>AdView</code> can be a
          fluid width and height, 320x50 or 300x250:

          <pre class="prettyprint">com.google.android.gms.ads.AdView
              android:id="@+id/ad_view"
              android:layout_width="wrap_content"
              android:layout_height="wrap_content"
              ads:adSizes="FLUID, 320x50, 300x250"
              ads:adUnitId="@string/banner_ad_unit_id" /&gt;
          </pre>

          <p>Each dimension must either be <code>FULL_WIDTH</code>
          (screen width) or followed by a <code>dp</code> unit.

          <p>This can be any of the available <a href="com.google.android.gms.ads.AdSize.html#public-static-fields">
          AdSize</a> or custom sizes.
          
          */
        public static final int AdsAttrs_adSizes = 1;
        /**  Specifies the ad unit ID.

          */
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] BuzzActionBarLayout = {2130772035, 2130772036, 2130772037};
        public static final int BuzzActionBarLayout_actionBarBackResId = 0;
        public static final int BuzzActionBarLayout_actionBarTitleResId = 1;
        public static final int BuzzActionBarLayout_actionBarWidgetResId = 2;
        public static final int[] BuzzDialog = {2130772046, 2130772047, 2130772048, 2130772049, 2130772050, 2130772051,
                2130772052, 2130772053, 2130772054, 2130772055, 2130772056, 2130772057, 2130772058, 2130772059,
                2130772060, 2130772061, 2130772062};
        public static final int BuzzDialog_titleBackground = 0;
        public static final int BuzzDialog_buttonBarButtonMarginWhenTwoButton = 1;
        public static final int BuzzDialog_buttonBarButtonMarginWhenThreeButton = 2;
        public static final int BuzzDialog_dialogContentPaddingLeft = 3;
        public static final int BuzzDialog_dialogContentPaddingTop = 4;
        public static final int BuzzDialog_dialogContentPaddingRight = 5;
        public static final int BuzzDialog_dialogContentPaddingBottom = 6;
        public static final int BuzzDialog_dialogContentPaddingLeftNoTitle = 7;
        public static final int BuzzDialog_dialogContentPaddingTopNoTitle = 8;
        public static final int BuzzDialog_dialogContentPaddingRightNoTitle = 9;
        public static final int BuzzDialog_dialogContentPaddingBottomNoTitle = 10;
        public static final int BuzzDialog_dialogCheckableOptionPanelPaddingTop = 11;
        public static final int BuzzDialog_titleTextAppearance = 12;
        public static final int BuzzDialog_messageTextAppearance = 13;
        public static final int BuzzDialog_checkableOptionTextAppearance = 14;
        public static final int BuzzDialog_progressLayout = 15;
        public static final int BuzzDialog_horizontalProgressLayout = 16;
        public static final int[] BuzzSwitch = {2130772064, 2130772065, 2130772066, 2130772067, 2130772068, 2130772069,
                2130772070, 2130772071};
        public static final int BuzzSwitch_thumb = 0;
        public static final int BuzzSwitch_track = 1;
        public static final int BuzzSwitch_textOn = 2;
        public static final int BuzzSwitch_textOff = 3;
        public static final int BuzzSwitch_thumbTextPadding = 4;
        public static final int BuzzSwitch_switchTextAppearance = 5;
        public static final int BuzzSwitch_switchMinWidth = 6;
        public static final int BuzzSwitch_switchPadding = 7;
        public static final int[] PageIndicatorView = {2130772009, 2130772010, 2130772011, 2130772012, 2130772013};
        public static final int PageIndicatorView_normalPageDrawable = 0;
        public static final int PageIndicatorView_currentPageDrawable = 1;
        public static final int PageIndicatorView_moreLeftDrawable = 2;
        public static final int PageIndicatorView_moreRightDrawable = 3;
        public static final int PageIndicatorView_spacingWidth = 4;
        public static final int[] PagedView = {2130772008};
        public static final int PagedView_pageIndicatorView = 0;
        public static final int[] FixedGridAdapterView = {2130772014, 2130772015, 2130772023, 2130772024, 2130772025};
        public static final int FixedGridAdapterView_numRows = 0;
        public static final int FixedGridAdapterView_numColumns = 1;
        public static final int FixedGridAdapterView_gridViewResource = 2;
        public static final int FixedGridAdapterView_pagedViewId = 3;
        public static final int FixedGridAdapterView_pageIndicatorViewId = 4;
        public static final int[] ItemDetailView = {2130772014, 2130772015, 2130772019, 2130772020, 2130772021, 2130772022,
                2130772023};
        public static final int ItemDetailView_numRows = 0;
        public static final int ItemDetailView_numColumns = 1;
        public static final int ItemDetailView_smallContentHeight = 2;
        public static final int ItemDetailView_largeContentHeight = 3;
        public static final int ItemDetailView_pagedViewHeight = 4;
        public static final int ItemDetailView_lineContentHeight = 5;
        public static final int ItemDetailView_gridViewResource = 6;
        public static final int[] FixedGridLayout = {2130772014, 2130772015, 2130772016, 2130772017, 2130772018};
        public static final int FixedGridLayout_numRows = 0;
        public static final int FixedGridLayout_numColumns = 1;
        public static final int FixedGridLayout_horizontalSpacing = 2;
        public static final int FixedGridLayout_verticalSpacing = 3;
        public static final int FixedGridLayout_horizontalDivider = 4;
        public static final int[] IconLabelView = {2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031};
        public static final int IconLabelView_iconWidth = 0;
        public static final int IconLabelView_iconHeight = 1;
        public static final int IconLabelView_standardIconSize = 2;
        public static final int IconLabelView_iconPadding = 3;
        public static final int IconLabelView_iconDrawable = 4;
        public static final int IconLabelView_viewWidthWeight = 5;
        public static final int[] CustomActionBar = {2130772032, 2130772033, 2130772034, 2130772040};
        public static final int CustomActionBar_icon = 0;
        public static final int CustomActionBar_title = 1;
        public static final int CustomActionBar_custom_view = 2;
        public static final int CustomActionBar_menubutton_view = 3;

        public static final int[] TextAppearance = {2130772072, 2130772073, 2130772074, 2130772075, 2130772076,
                2130772077, 2130772078, 2130772079, 2130772080, 2130772082,
                2130772083, 2130772084, 2130772085};
        public static final int TextAppearance_textAllCaps = 0;
        public static final int TextAppearance_shadowColor = 1;
        public static final int TextAppearance_shadowDx = 2;
        public static final int TextAppearance_shadowDy = 3;
        public static final int TextAppearance_shadowRadius = 4;
        public static final int TextAppearance_textColor = 5;
        public static final int TextAppearance_textColorHighlight = 6;
        public static final int TextAppearance_textColorHint = 7;
        public static final int TextAppearance_textColorLink = 8;
        public static final int TextAppearance_textSize = 9;
        public static final int TextAppearance_fontFamily = 10;
        public static final int TextAppearance_typeface = 11;
        public static final int TextAppearance_textStyle = 12;

        public static final int[] ClearableEditText = {2130772088,  2130772089,  2130772090};
        public static final int ClearableEditText_editText = 0;
        public static final int ClearableEditText_clearButton = 1;
        public static final int ClearableEditText_hintIcon = 2;

        public static final int[] CircularProgressButton = {2130772092,  2130772093,  2130772094,  2130772095};
        public static final int CircularProgressButton_lineWidth = 0;
        public static final int CircularProgressButton_radius = 1;
        public static final int CircularProgressButton_linePrimaryColor = 2;
        public static final int CircularProgressButton_lineSecondaryColor = 3;

        /**  Attributes that can be used with a LoadingImageView.

           @see #LoadingImageView_circleCrop
           @see #LoadingImageView_imageAspectRatio
           @see #LoadingImageView_imageAspectRatioAdjust
         */
        public static final int[] LoadingImageView = {2130771971,  2130771972,  2130771973};
        /**  <p>This symbol is the offset where the {@link com.quabevik.aqua.launcher.libcore.R.attr#imageAspectRatioAdjust}
          attribute's value can be found in the {@link #LoadingImageView} array.

          @see #LoadingImageView
        */
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        /**  <p>This symbol is the offset where the {@link com.quabevik.aqua.launcher.libcore.R.attr#imageAspectRatio}
          attribute's value can be found in the {@link #LoadingImageView} array.

              @see #LoadingImageView
        */
        public static final int LoadingImageView_imageAspectRatio = 1;
        /**  <p>This symbol is the offset where the {@link com.quabevik.aqua.launcher.libcore.R.attr#circleCrop}
          attribute's value can be found in the {@link #LoadingImageView} array.

              @see #LoadingImageView
        */
        public static final int LoadingImageView_circleCrop = 2;
        public static final int[] MapAttrs = {
                2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979,
                2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985,
                2130771986, 2130771987, 2130771988, 2130771989
        };
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_liteMode = 6;
        public static final int MapAttrs_uiCompass = 7;
        public static final int MapAttrs_uiRotateGestures = 8;
        public static final int MapAttrs_uiScrollGestures = 9;
        public static final int MapAttrs_uiTiltGestures = 10;
        public static final int MapAttrs_uiZoomControls = 11;
        public static final int MapAttrs_uiZoomGestures = 12;
        public static final int MapAttrs_useViewLifecycle = 13;
        public static final int MapAttrs_zOrderOnTop = 14;
        public static final int MapAttrs_uiMapToolbar = 15;
        public static final int[] PanelView = {2130772091};
        public static final int PanelView_backgroundAlpha = 0;
        public static final int[] panel_out_margin = {2130772041, 2130772042, 2130772043};
        public static final int panel_out_margin_paddingTop = 0;
        public static final int panel_out_margin_paddingLeft = 1;
        public static final int panel_out_margin_paddingRight = 2;
        public static final int[] panel_in_margin = {2130772044, 2130772045};
        public static final int panel_in_margin_horizontalGap = 0;
        public static final int panel_in_margin_verticalGap = 1;
    }

    public static final class color {
        public static final int action_bar_back_button_bg = 2131361827;
        public static final int allapps_actionbar_button_dark_normal = 2131361828;
        public static final int appdrawer_search_edittext_color = 2131361839;
        public static final int appdrawer_search_edittext_hint_color = 2131361840;
        public static final int background_deepblue = 2131361818;
        public static final int balloon_menu_item_text = 2131361887;
        public static final int black = 2131361819;
        public static final int buzz_display_type_panel_background = 2131361835;
        public static final int buzz_edittext_text_color = 2131361888;
        public static final int buzz_gray = 2131361824;
        public static final int buzz_navy = 2131361822;
        public static final int buzz_navy_deep = 2131361823;
        public static final int buzz_navy_disable = 2131361825;
        public static final int buzz_orange = 2131361821;
        public static final int buzz_spinner_dropdown_list_divider = 2131361834;
        public static final int buzz_spinner_dropdown_popup_background = 2131361833;
        public static final int buzz_tab_side_btn_background = 2131361826;
        public static final int buzz_up_iconlabel_color = 2131361889;
        public static final int buzz_up_searchbar_keyword_text_color = 2131361890;
        public static final int buzzup_alfred_popup_bg = 2131361845;
        public static final int buzzup_alfred_popup_button_white = 2131361846;
        public static final int buzzup_alfred_popup_button_yellow = 2131361847;
        public static final int buzzup_coachmark_bg_dim_color = 2131361850;
        public static final int buzzup_content_calendar_darkgray = 2131361860;
        public static final int buzzup_content_calendar_line = 2131361866;
        public static final int buzzup_content_calendar_text_bold_color = 2131361864;
        public static final int buzzup_content_calendar_text_color = 2131361865;
        public static final int buzzup_content_calendar_time_bold_color = 2131361863;
        public static final int buzzup_content_event_badge_step_text = 2131361869;
        public static final int buzzup_content_event_badge_text = 2131361868;
        public static final int buzzup_content_event_badge_title_bg = 2131361867;
        public static final int buzzup_content_memory_text_color = 2131361862;
        public static final int buzzup_content_setting_divider_color = 2131361870;
        public static final int buzzup_content_weather_bg = 2131361855;
        public static final int buzzup_content_weather_line = 2131361856;
        public static final int buzzup_content_weather_max_text_color = 2131361858;
        public static final int buzzup_content_weather_min_text_color = 2131361857;
        public static final int buzzup_content_weather_text_color = 2131361859;
        public static final int buzzup_default_divider_color = 2131361854;
        public static final int buzzup_default_text_color = 2131361851;
        public static final int buzzup_gray_15 = 2131361841;
        public static final int buzzup_gray_20 = 2131361842;
        public static final int buzzup_gray_40 = 2131361843;
        public static final int buzzup_gray_60 = 2131361844;
        public static final int buzzup_memo_popup_text = 2131361891;
        public static final int buzzup_panel_bg_gray = 2131361883;
        public static final int buzzup_search_history_text = 2131361892;
        public static final int buzzup_search_panel_text_hint_color = 2131361849;
        public static final int buzzup_search_panel_text_hint_color_dis = 2131361848;
        public static final int buzzup_searchbar_text_hint = 2131361853;
        public static final int buzzup_setting_content_description_text_color = 2131361874;
        public static final int buzzup_setting_event_badge_condition = 2131361877;
        public static final int buzzup_setting_event_badge_title = 2131361876;
        public static final int buzzup_setting_information_bg = 2131361872;
        public static final int buzzup_setting_list_divider = 2131361875;
        public static final int buzzup_setting_preference_summary_text_color = 2131361873;
        public static final int buzzup_setting_text_color = 2131361871;
        public static final int buzzup_theme_color_blue = 2131361878;
        public static final int buzzup_theme_color_gray = 2131361882;
        public static final int buzzup_theme_color_green = 2131361879;
        public static final int buzzup_theme_color_orange = 2131361880;
        public static final int buzzup_theme_color_pink = 2131361881;
        public static final int buzzup_theme_color_skyblue = 2131361852;
        public static final int buzzup_yellow = 2131361861;
        public static final int color_selector_buzz_gray_to_buzz_orange = 2131361893;
        public static final int color_selector_buzz_navy_to_white = 2131361894;
        public static final int color_selector_go_to_prefs = 2131361895;
        public static final int common_action_bar_splitter = 2131361801;
        public static final int common_signin_btn_dark_text_default = 2131361792;
        public static final int common_signin_btn_dark_text_disabled = 2131361794;
        public static final int common_signin_btn_dark_text_focused = 2131361795;
        public static final int common_signin_btn_dark_text_pressed = 2131361793;
        public static final int common_signin_btn_default_background = 2131361800;
        public static final int common_signin_btn_light_text_default = 2131361796;
        public static final int common_signin_btn_light_text_disabled = 2131361798;
        public static final int common_signin_btn_light_text_focused = 2131361799;
        public static final int common_signin_btn_light_text_pressed = 2131361797;
        public static final int common_signin_btn_text_dark = 2131361896;
        public static final int common_signin_btn_text_light = 2131361897;
        public static final int custom_action_bar_bg = 2131361829;
        public static final int default_button_text = 2131361898;
        public static final int default_dim_background = 2131361832;
        public static final int delete_zone_bg_normal = 2131361815;
        public static final int delete_zone_bg_over = 2131361816;
        public static final int event_badge_popup_summary = 2131361885;
        public static final int event_badge_popup_title = 2131361884;
        public static final int eventbadge_guide_content_color = 2131361886;
        public static final int folder_making_bar_confirm_text = 2131361899;
        public static final int folderdetail_title_text = 2131361900;
        public static final int homepack_upload_confirm_desc_link_color = 2131361817;
        public static final int itemdetail_title_text = 2131361901;
        public static final int itemicon_editmode_delete_btn_bg = 2131361902;
        public static final int pager_indicator_focused_text_color = 2131361836;
        public static final int pager_indicator_text_color = 2131361903;
        public static final int pager_popup_line_color = 2131361837;
        public static final int popup_list_item_text = 2131361904;
        public static final int preview_check_dim_alpha_color = 2131361831;
        public static final int preview_twentyteenpercent_alpha_white = 2131361830;
        public static final int preview_upload_button_text = 2131361905;
        public static final int search_hint_text_color = 2131361838;
        public static final int text_color_gesture_item_summary = 2131361906;
        public static final int text_color_gesture_item_title = 2131361907;
        public static final int text_color_selector_buzzup = 2131361908;
        public static final int text_color_selector_hidden_apps = 2131361909;
        public static final int text_color_selector_in_dark_bg = 2131361910;
        public static final int text_color_selector_number_in_content_menu_list = 2131361911;
        public static final int text_color_selector_string_in_content_menu_list = 2131361912;
        public static final int text_color_selector_summary_in_white_listview = 2131361913;
        public static final int text_color_selector_ws_edit_menu_title = 2131361914;
        public static final int text_color_snackbar_action = 2131361915;
        public static final int text_color_tap_item = 2131361916;
        public static final int wallet_bright_foreground_disabled_holo_light = 2131361807;
        public static final int wallet_bright_foreground_holo_dark = 2131361802;
        public static final int wallet_bright_foreground_holo_light = 2131361808;
        public static final int wallet_dim_foreground_disabled_holo_dark = 2131361804;
        public static final int wallet_dim_foreground_holo_dark = 2131361803;
        public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 2131361806;
        public static final int wallet_dim_foreground_inverse_holo_dark = 2131361805;
        public static final int wallet_highlighted_text_holo_dark = 2131361812;
        public static final int wallet_highlighted_text_holo_light = 2131361811;
        public static final int wallet_hint_foreground_holo_dark = 2131361810;
        public static final int wallet_hint_foreground_holo_light = 2131361809;
        public static final int wallet_holo_blue_light = 2131361813;
        public static final int wallet_link_text_light = 2131361814;
        public static final int wallet_primary_text_holo_light = 2131361917;
        public static final int wallet_secondary_text_holo_dark = 2131361918;
        public static final int white = 2131361820;
        public static final int xxx_btn_txt = 2131361919;
    }

    public static final class id {
        public static final int action_text = 2131624195;
        public static final int add_from_contacts = 2131623996;
        public static final int adjust_height = 2131623937;
        public static final int adjust_width = 2131623938;
        public static final int afterWeatherContainer = 2131624072;
        public static final int ampm_text = 2131624162;
        public static final int app_icon = 2131624167;
        public static final int app_switcher_drag_layer = 2131624001;
        public static final int app_switcher_view = 2131624002;
        public static final int app_title = 2131624168;
        public static final int appswitcher_guide_step1 = 2131623998;
        public static final int appswitcher_guide_step2 = 2131623999;
        public static final int availableMemoryContent = 2131624018;
        public static final int availableMemoryTitle = 2131624017;
        public static final int back = 2131623968;
        public static final int badge1 = 2131624041;
        public static final int badge2 = 2131624042;
        public static final int badge3 = 2131624043;
        public static final int badge4 = 2131624044;
        public static final int badge5 = 2131624045;
        public static final int badgeIcon = 2131624136;
        public static final int badgeImage = 2131624166;
        public static final int badge_condition = 2131624121;
        public static final int badge_icon = 2131624119;
        public static final int badge_parent = 2131624040;
        public static final int badge_summary = 2131624137;
        public static final int badge_title = 2131624120;
        public static final int ballonMore = 2131624093;
        public static final int ballonSuccess = 2131624094;
        public static final int beforeWeatherContainer = 2131624064;
        public static final int belowArrow = 2131624000;
        public static final int bold = 2131623963;
        public static final int book_now = 2131623953;
        public static final int bottomBarReminderCancelBg = 2131624122;
        public static final int bottomBarReminderRoot = 2131624123;
        public static final int box_container = 2131624100;
        public static final int btn_area = 2131624171;
        public static final int buttonPanel = 2131623986;
        public static final int buttonSpace1 = 2131623988;
        public static final int buttonSpace2 = 2131623990;
        public static final int buyButton = 2131623949;
        public static final int buy_now = 2131623954;
        public static final int buy_with_google = 2131623955;
        public static final int buzz_up_box_content = 2131624003;
        public static final int buzz_up_box_setting = 2131624011;
        public static final int buzz_up_box_weather = 2131624012;
        public static final int buzz_up_container = 2131623936;
        public static final int buzz_up_content_calendar = 2131624024;
        public static final int buzz_up_content_hottopic = 2131624046;
        public static final int buzz_up_content_memory = 2131624054;
        public static final int buzz_up_content_weather = 2131624059;
        public static final int buzzupSearchDetailItem = 2131624102;
        public static final int buzzupSearchHistoryItemIcon = 2131624103;
        public static final int buzzupSearchHistoryTitle = 2131624104;
        public static final int buzzupSearchItemGrid = 2131624106;
        public static final int buzzupSearchItemType = 2131624105;
        public static final int buzzupSearchPanel = 2131624107;
        public static final int buzzup_content_hottopic_container = 2131624048;
        public static final int buzzup_content_hottopic_loading = 2131624047;
        public static final int buzzup_content_hottopic_title = 2131624049;
        public static final int buzzup_content_setting_notify_above = 2131624129;
        public static final int buzzup_content_setting_notify_below = 2131624130;
        public static final int buzzup_content_setting_notify_method_group = 2131624128;
        public static final int buzzup_content_setting_notify_none = 2131624131;
        public static final int buzzup_install_guide_view = 2131623997;
        public static final int buzzup_recent_no_result = 2131624115;
        public static final int buzzup_recent_result = 2131624116;
        public static final int buzzup_root_view = 2131624098;
        public static final int buzzup_search_button = 2131624112;
        public static final int buzzup_search_panel_engine = 2131624109;
        public static final int buzzup_search_recent_container = 2131624114;
        public static final int buzzup_search_result = 2131624117;
        public static final int buzzup_search_result_list_container = 2131624113;
        public static final int buzzup_weather_calendar_events_table = 2131624025;
        public static final int checkableOptionPanel = 2131623982;
        public static final int checkableOptionPanelCheck = 2131623983;
        public static final int checkableOptionPanelMessage = 2131623984;
        public static final int checkbox = 2131624169;
        public static final int cityText = 2131624016;
        public static final int classic = 2131623957;
        public static final int clearable_button_clear = 2131624111;
        public static final int clearable_edittext = 2131624006;
        public static final int clearable_hint_icon = 2131624007;
        public static final int color_picker = 2131624154;
        public static final int color_picker_dummy = 2131624155;
        public static final int connectedCalendar = 2131624027;
        public static final int container = 2131624139;
        public static final int contentPanel = 2131623980;
        public static final int contentview = 2131624192;
        public static final int currentTemperature = 2131624015;
        public static final int customPanel = 2131623985;
        public static final int dateAfter = 2131624073;
        public static final int dateBefore = 2131624065;
        public static final int dateText = 2131624014;
        public static final int dday_text = 2131624160;
        public static final int delete = 2131623993;
        public static final int description = 2131624126;
        public static final int description_text = 2131624193;
        public static final int description_top = 2131624056;
        public static final int display_name = 2131623971;
        public static final int donate_with_google = 2131623956;
        public static final int eventBadgeDetail = 2131624038;
        public static final int event_badge_scroll_layout = 2131624165;
        public static final int event_item1 = 2131624028;
        public static final int event_item2 = 2131624031;
        public static final int event_item3 = 2131624034;
        public static final int event_time1 = 2131624029;
        public static final int event_time2 = 2131624032;
        public static final int event_time3 = 2131624035;
        public static final int event_title1 = 2131624030;
        public static final int event_title2 = 2131624033;
        public static final int event_title3 = 2131624036;
        public static final int eventbadge_guide_description = 2131624083;
        public static final int eventbadge_guide_summary = 2131624082;
        public static final int eventbadge_guide_title = 2131624081;
        public static final int eventbadge_reward_button = 2131624084;
        public static final int eventbadge_reward_view = 2131624080;
        public static final int gap = 2131624057;
        public static final int grayscale = 2131623958;
        public static final int grid = 2131624118;
        public static final int grid_adapter_view = 2131624180;
        public static final int gridview = 2131623994;
        public static final int holo_dark = 2131623944;
        public static final int holo_light = 2131623945;
        public static final int horizontal_scroll = 2131624198;
        public static final int hotTopicKeyword1 = 2131624008;
        public static final int hotTopicKeyword2 = 2131624009;
        public static final int hotTopicKeyword3 = 2131624010;
        public static final int hottopic1 = 2131624050;
        public static final int hottopic2 = 2131624051;
        public static final int hottopic3 = 2131624052;
        public static final int hottopic4 = 2131624053;
        public static final int hybrid = 2131623940;
        public static final int icon = 2131623965;
        public static final int iconLabel = 2131623992;
        public static final int icon_image = 2131624164;
        public static final int imageView1 = 2131624090;
        public static final int indicator = 2131623975;
        public static final int info = 2131624004;
        public static final int italic = 2131623964;
        public static final int item_checkbox = 2131623973;
        public static final int item_icon = 2131623972;
        public static final int list_dialog_listview = 2131624185;
        public static final int list_dialog_progress = 2131624186;
        public static final int list_header_title = 2131624170;
        public static final int listview = 2131623995;
        public static final int lock_text = 2131624156;
        public static final int manual_text = 2131624146;
        public static final int match_parent = 2131623951;
        public static final int memoryClean = 2131624022;
        public static final int memoryProgress = 2131624019;
        public static final int memoryProgressText = 2131624020;
        public static final int memorySummary = 2131624055;
        public static final int memory_guide_content = 2131624023;
        public static final int memory_guide_title = 2131624021;
        public static final int message = 2131623981;
        public static final int monochrome = 2131623959;
        public static final int monospace = 2131623960;
        public static final int more_menu = 2131623967;
        public static final int negativeButton = 2131623989;
        public static final int negative_btn = 2131624175;
        public static final int neutralButton = 2131623987;
        public static final int nextStep = 2131624088;
        public static final int none = 2131623939;
        public static final int normal = 2131623941;
        public static final int noti_part = 2131624127;
        public static final int noti_setting = 2131624132;
        public static final int notify_condition = 2131624133;
        public static final int notify_condition_below_divider = 2131624134;
        public static final int notify_time = 2131624135;
        public static final int original_view = 2131624148;
        public static final int other_item = 2131624145;
        public static final int pager = 2131624183;
        public static final int pager_container_popup_view = 2131624181;
        public static final int pager_indicator = 2131624182;
        public static final int pager_indicator_tv = 2131624184;
        public static final int pages = 2131623974;
        public static final int parent = 2131624089;
        public static final int parentPanel = 2131623976;
        public static final int popup_layer = 2131624101;
        public static final int popup_list_dialog_item_check = 2131624189;
        public static final int popup_list_dialog_item_icon = 2131624187;
        public static final int popup_list_dialog_item_title = 2131624188;
        public static final int positiveButton = 2131623991;
        public static final int positive_btn = 2131624176;
        public static final int preference_btn = 2131624191;
        public static final int prevStep = 2131624092;
        public static final int preview = 2131624125;
        public static final int preview_part = 2131624124;
        public static final int production = 2131623946;
        public static final int profile_image = 2131623970;
        public static final int radio_item1 = 2131624141;
        public static final int radio_item2 = 2131624142;
        public static final int radio_item3 = 2131624143;
        public static final int radio_item4 = 2131624144;
        public static final int recommend_color_blue = 2131624149;
        public static final int recommend_color_gray = 2131624153;
        public static final int recommend_color_green = 2131624150;
        public static final int recommend_color_orange = 2131624151;
        public static final int recommend_color_pink = 2131624152;
        public static final int refresh = 2131624197;
        public static final int reminder = 2131624095;
        public static final int reminderBallon = 2131624096;
        public static final int reminderIcon = 2131624097;
        public static final int sandbox = 2131623947;
        public static final int sans = 2131623961;
        public static final int satellite = 2131623942;
        public static final int searchBarContainer = 2131624108;
        public static final int search_area = 2131624177;
        public static final int search_box = 2131624005;
        public static final int search_btn = 2131624178;
        public static final int search_guide_try = 2131624138;
        public static final int search_help_message = 2131624174;
        public static final int search_input = 2131624179;
        public static final int search_result_area = 2131624172;
        public static final int search_result_message = 2131624173;
        public static final int searchbar_clearableedittext = 2131624110;
        public static final int select_group = 2131624140;
        public static final int selectionDetails = 2131623950;
        public static final int send_button = 2131624147;
        public static final int separator = 2131624194;
        public static final int serif = 2131623962;
        public static final int strict_sandbox = 2131623948;
        public static final int summary = 2131624039;
        public static final int survey_button = 2131624058;
        public static final int switchWidget = 2131624190;
        public static final int tempAfterMax = 2131624078;
        public static final int tempAfterMin = 2131624076;
        public static final int tempAfterSlash = 2131624077;
        public static final int tempAfterUnit = 2131624079;
        public static final int tempBeforeMax = 2131624070;
        public static final int tempBeforeMin = 2131624068;
        public static final int tempBeforeSlash = 2131624069;
        public static final int tempBeforeUnit = 2131624071;
        public static final int temperature_text = 2131624163;
        public static final int terrain = 2131623943;
        public static final int text = 2131624158;
        public static final int textGuide = 2131624091;
        public static final int textView1 = 2131624085;
        public static final int textView2 = 2131624086;
        public static final int textView3 = 2131624087;
        public static final int time_text = 2131624161;
        public static final int title = 2131623966;
        public static final int titleText = 2131623978;
        public static final int title_layout = 2131624199;
        public static final int toast_btn = 2131624159;
        public static final int toast_content = 2131624157;
        public static final int todayEventSummary = 2131624026;
        public static final int toggle_setting = 2131624099;
        public static final int topCustomPanel = 2131623979;
        public static final int topPanel = 2131623977;
        public static final int total = 2131624037;
        public static final int weatherAfter = 2131624075;
        public static final int weatherBefore = 2131624067;
        public static final int weatherChooser = 2131624196;
        public static final int weatherIcon = 2131624013;
        public static final int weatherIconAfter = 2131624074;
        public static final int weatherIconBefore = 2131624066;
        public static final int weatherMessage1 = 2131624062;
        public static final int weatherMessage2 = 2131624063;
        public static final int weatherPanelTitle = 2131624060;
        public static final int weatherWebSearch = 2131624061;
        public static final int weather_guide_ballon = 2131624200;
        public static final int widget_container = 2131623969;
        public static final int wrap_content = 2131623952;
    }

    public static final class drawable {
        public static final int action_bar_buzzsettings_back = 2130837504;
        public static final int add_popup_pages_bg = 2130837505;
        public static final int add_popup_pages_cancel_icon_normal = 2130837506;
        public static final int add_popup_pages_cancel_icon_press = 2130837507;
        public static final int add_popup_pages_search = 2130837508;
        public static final int add_popup_tab_center = 2130837509;
        public static final int add_popup_tab_icon_apps = 2130837510;
        public static final int add_popup_tab_icon_apps_normal = 2130837511;
        public static final int add_popup_tab_icon_apps_select = 2130837512;
        public static final int add_popup_tab_icon_contacts = 2130837513;
        public static final int add_popup_tab_icon_contacts_normal = 2130837514;
        public static final int add_popup_tab_icon_contacts_select = 2130837515;
        public static final int add_popup_tab_icon_folder = 2130837516;
        public static final int add_popup_tab_icon_folder_normal = 2130837517;
        public static final int add_popup_tab_icon_folder_select = 2130837518;
        public static final int add_popup_tab_icon_recommend = 2130837519;
        public static final int add_popup_tab_icon_recommend_normal = 2130837520;
        public static final int add_popup_tab_icon_recommend_select = 2130837521;
        public static final int add_popup_tab_icon_shortcut = 2130837522;
        public static final int add_popup_tab_icon_shortcut_normal = 2130837523;
        public static final int add_popup_tab_icon_shortcut_select = 2130837524;
        public static final int add_popup_tab_icon_widget = 2130837525;
        public static final int add_popup_tab_icon_widget_normal = 2130837526;
        public static final int add_popup_tab_icon_widget_select = 2130837527;
        public static final int add_popup_tab_left = 2130837528;
        public static final int add_popup_tab_right = 2130837529;
        public static final int add_user_apps_check_box = 2130837530;
        public static final int add_user_apps_checkbox_check = 2130837531;
        public static final int add_user_apps_checkbox_disable = 2130837532;
        public static final int add_user_apps_checkbox_uncheck = 2130837533;
        public static final int all_apps_hidden_app_eye = 2130837534;
        public static final int app_switcher_add_button_normal = 2130837535;
        public static final int arrow = 2130837536;
        public static final int back_action_bg = 2130837537;
        public static final int backup_button_normal_bg = 2130837538;
        public static final int backup_button_pressed_bg = 2130837539;
        public static final int badge_guide_en = 2130837540;
        public static final int badge_guide_kr = 2130837541;
        public static final int btn_location_n = 2130837542;
        public static final int btn_location_prs = 2130837543;
        public static final int btn_mgn_dis = 2130837544;
        public static final int btn_mgn_dis_prs = 2130837545;
        public static final int btn_mgn_on = 2130837546;
        public static final int btn_mgn_on_prs = 2130837547;
        public static final int btn_navy_normal = 2130837548;
        public static final int btn_orange_pressed = 2130837549;
        public static final int btn_scx_n = 2130837550;
        public static final int btn_scx_prs = 2130837551;
        public static final int btn_srm_ex = 2130837552;
        public static final int btn_srm_ex_prs = 2130837553;
        public static final int btn_srm_n = 2130837554;
        public static final int btn_srm_prs = 2130837555;
        public static final int buzz_dialog_light_full_bg = 2130837556;
        public static final int buzz_dialog_light_full_bg_with_paddings = 2130837557;
        public static final int buzz_dialog_title_bg = 2130837558;
        public static final int buzz_spinner_background = 2130837559;
        public static final int buzz_spinner_background_normal = 2130837560;
        public static final int buzz_spinner_background_pressed = 2130837561;
        public static final int buzz_spinner_dropdown_item_bg = 2130837562;
        public static final int buzz_up_logo = 2130837563;
        public static final int buzz_up_logo_inactive = 2130837564;
        public static final int buzz_up_logo_search = 2130837565;
        public static final int buzz_up_logo_search_inactive = 2130837566;
        public static final int buzzup_box_background = 2130837567;
        public static final int buzzup_btn_location = 2130837568;
        public static final int buzzup_btn_mgn = 2130837569;
        public static final int buzzup_btn_mgn_dis = 2130837570;
        public static final int buzzup_btn_scx = 2130837571;
        public static final int buzzup_btn_srm = 2130837572;
        public static final int buzzup_content_action_arrow_blue = 2130837573;
        public static final int buzzup_content_action_arrow_green = 2130837574;
        public static final int buzzup_content_action_arrow_green_left = 2130837575;
        public static final int buzzup_content_action_plus = 2130837576;
        public static final int buzzup_content_calendar_extra = 2130837577;
        public static final int buzzup_content_calendar_now = 2130837578;
        public static final int buzzup_content_calendar_time_bg_off = 2130837579;
        public static final int buzzup_content_calendar_time_bg_on = 2130837580;
        public static final int buzzup_content_dot_black = 2130837581;
        public static final int buzzup_content_dot_blue = 2130837582;
        public static final int buzzup_content_event_badge = 2130837583;
        public static final int buzzup_content_event_badge_guide_reward_step1 = 2130837584;
        public static final int buzzup_content_event_badge_guide_reward_step2 = 2130837585;
        public static final int buzzup_content_event_badge_none = 2130837586;
        public static final int buzzup_content_event_badge_reward1 = 2130837587;
        public static final int buzzup_content_event_badge_reward2 = 2130837588;
        public static final int buzzup_content_memory_icon = 2130837589;
        public static final int buzzup_content_setting_notify_above = 2130837590;
        public static final int buzzup_content_setting_notify_above_icon = 2130837591;
        public static final int buzzup_content_setting_notify_above_off = 2130837592;
        public static final int buzzup_content_setting_notify_above_on = 2130837593;
        public static final int buzzup_content_setting_notify_below = 2130837594;
        public static final int buzzup_content_setting_notify_below_icon = 2130837595;
        public static final int buzzup_content_setting_notify_below_off = 2130837596;
        public static final int buzzup_content_setting_notify_below_on = 2130837597;
        public static final int buzzup_content_setting_notify_none = 2130837598;
        public static final int buzzup_content_setting_notify_none_icon = 2130837599;
        public static final int buzzup_content_setting_notify_none_off = 2130837600;
        public static final int buzzup_content_setting_notify_none_on = 2130837601;
        public static final int buzzup_content_setting_toggle = 2130837602;
        public static final int buzzup_content_setting_toggle_off = 2130837603;
        public static final int buzzup_content_setting_toggle_on = 2130837604;
        public static final int buzzup_content_survey_go = 2130837605;
        public static final int buzzup_content_survey_view_bg = 2130837606;
        public static final int buzzup_contents_bg = 2130837607;
        public static final int buzzup_contents_bg_top = 2130837608;
        public static final int buzzup_guide_appswitcher_below_arrow = 2130837609;
        public static final int buzzup_guide_content_bg = 2130837610;
        public static final int buzzup_intro_ballon_right = 2130837611;
        public static final int buzzup_intro_guide_1 = 2130837612;
        public static final int buzzup_intro_guide_hw_2 = 2130837613;
        public static final int buzzup_intro_guide_sw_2 = 2130837614;
        public static final int buzzup_intro_guide_sw_3 = 2130837615;
        public static final int buzzup_intro_guide_sw_4 = 2130837616;
        public static final int buzzup_memory_progress_fill = 2130837617;
        public static final int buzzup_memory_progress_track = 2130837618;
        public static final int buzzup_panel_search_dis = 2130837619;
        public static final int buzzup_panel_search_n = 2130837620;
        public static final int buzzup_reminder = 2130837621;
        public static final int buzzup_reminder_ballon = 2130837622;
        public static final int buzzup_search_balloon_guide = 2130837623;
        public static final int buzzup_search_button = 2130837624;
        public static final int buzzup_search_delete = 2130837625;
        public static final int buzzup_search_engine_logo_ask = 2130837626;
        public static final int buzzup_search_engine_logo_baidu = 2130837627;
        public static final int buzzup_search_engine_logo_daum = 2130837628;
        public static final int buzzup_search_engine_logo_google = 2130837629;
        public static final int buzzup_search_engine_logo_naver = 2130837630;
        public static final int buzzup_search_engine_logo_reddit = 2130837631;
        public static final int buzzup_search_engine_logo_sogou = 2130837632;
        public static final int buzzup_search_engine_logo_yahoo = 2130837633;
        public static final int buzzup_search_engine_logo_yahoo_jp = 2130837634;
        public static final int buzzup_search_magnifier = 2130837635;
        public static final int buzzup_search_text_bg = 2130837636;
        public static final int buzzup_setting_theme_color_arrow = 2130837637;
        public static final int buzzup_setting_theme_color_picker_lock = 2130837638;
        public static final int buzzup_setting_theme_color_picker_lock_text_bg = 2130837639;
        public static final int buzzup_setting_theme_color_view = 2130837640;
        public static final int buzzup_setting_theme_magnifier = 2130837641;
        public static final int buzzup_slistx = 2130837642;
        public static final int buzzup_survey_select = 2130837643;
        public static final int buzzup_survey_select_off = 2130837644;
        public static final int buzzup_survey_select_on = 2130837645;
        public static final int buzzup_survey_send = 2130837646;
        public static final int buzzup_toast_bg = 2130837647;
        public static final int buzzup_toggle_memory = 2130837648;
        public static final int buzzup_toggle_setting = 2130837649;
        public static final int buzzup_toggle_setting_n = 2130837650;
        public static final int buzzup_toggle_setting_prs = 2130837651;
        public static final int buzzup_toggle_silent_disabled = 2130837652;
        public static final int buzzup_toggle_silent_enable = 2130837653;
        public static final int buzzup_weather_cloudy = 2130837654;
        public static final int buzzup_weather_cloudy_s = 2130837655;
        public static final int buzzup_weather_cold = 2130837656;
        public static final int buzzup_weather_cold_s = 2130837657;
        public static final int buzzup_weather_fog = 2130837658;
        public static final int buzzup_weather_fog_s = 2130837659;
        public static final int buzzup_weather_hail = 2130837660;
        public static final int buzzup_weather_hail_s = 2130837661;
        public static final int buzzup_weather_hurricane = 2130837662;
        public static final int buzzup_weather_hurricane_s = 2130837663;
        public static final int buzzup_weather_mostly_cloudy = 2130837664;
        public static final int buzzup_weather_mostly_cloudy_s = 2130837665;
        public static final int buzzup_weather_night = 2130837666;
        public static final int buzzup_weather_night_mostly_cloudy = 2130837667;
        public static final int buzzup_weather_night_mostly_cloudy_s = 2130837668;
        public static final int buzzup_weather_night_partly_cloudy = 2130837669;
        public static final int buzzup_weather_night_partly_cloudy_s = 2130837670;
        public static final int buzzup_weather_night_s = 2130837671;
        public static final int buzzup_weather_partly_cloudy = 2130837672;
        public static final int buzzup_weather_partly_cloudy_s = 2130837673;
        public static final int buzzup_weather_rain = 2130837674;
        public static final int buzzup_weather_rain_s = 2130837675;
        public static final int buzzup_weather_snow = 2130837676;
        public static final int buzzup_weather_snow_rain = 2130837677;
        public static final int buzzup_weather_snow_rain_s = 2130837678;
        public static final int buzzup_weather_snow_s = 2130837679;
        public static final int buzzup_weather_storms = 2130837680;
        public static final int buzzup_weather_storms_s = 2130837681;
        public static final int buzzup_weather_sunny = 2130837682;
        public static final int buzzup_weather_sunny_s = 2130837683;
        public static final int buzzup_weather_tornado = 2130837684;
        public static final int buzzup_weather_tornado_s = 2130837685;
        public static final int buzzup_weather_wheel_gradient = 2130837686;
        public static final int buzzup_weather_wind = 2130837687;
        public static final int buzzup_weather_wind_s = 2130837688;
        public static final int check_box_buzz = 2130837689;
        public static final int checkbox_check = 2130837690;
        public static final int checkbox_uncheck = 2130837691;
        public static final int clearable_edit_clear = 2130837692;
        public static final int clearable_edit_clear_normal = 2130837693;
        public static final int clearable_edit_clear_pressed = 2130837694;
        public static final int common_full_open_on_phone = 2130837695;
        public static final int common_ic_googleplayservices = 2130837696;
        public static final int common_signin_btn_icon_dark = 2130837697;
        public static final int common_signin_btn_icon_disabled_dark = 2130837698;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837699;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837700;
        public static final int common_signin_btn_icon_disabled_light = 2130837701;
        public static final int common_signin_btn_icon_focus_dark = 2130837702;
        public static final int common_signin_btn_icon_focus_light = 2130837703;
        public static final int common_signin_btn_icon_light = 2130837704;
        public static final int common_signin_btn_icon_normal_dark = 2130837705;
        public static final int common_signin_btn_icon_normal_light = 2130837706;
        public static final int common_signin_btn_icon_pressed_dark = 2130837707;
        public static final int common_signin_btn_icon_pressed_light = 2130837708;
        public static final int common_signin_btn_text_dark = 2130837709;
        public static final int common_signin_btn_text_disabled_dark = 2130837710;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837711;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837712;
        public static final int common_signin_btn_text_disabled_light = 2130837713;
        public static final int common_signin_btn_text_focus_dark = 2130837714;
        public static final int common_signin_btn_text_focus_light = 2130837715;
        public static final int common_signin_btn_text_light = 2130837716;
        public static final int common_signin_btn_text_normal_dark = 2130837717;
        public static final int common_signin_btn_text_normal_light = 2130837718;
        public static final int common_signin_btn_text_pressed_dark = 2130837719;
        public static final int common_signin_btn_text_pressed_light = 2130837720;
        public static final int content_menu_photo_normal = 2130837721;
        public static final int content_menu_popup_window_bg = 2130837722;
        public static final int cursor_mint = 2130837723;
        public static final int default_button_bg_disabled = 2130837724;
        public static final int default_button_bg_normal = 2130837725;
        public static final int default_button_bg_pressed = 2130837726;
        public static final int default_button_selector = 2130837727;
        public static final int desktoppanel_dropcell_dim = 2130837728;
        public static final int edittext_bg = 2130837729;
        public static final int event_badge_calendar_alarm = 2130837730;
        public static final int event_badge_calendar_alarm_disable = 2130837731;
        public static final int event_badge_calendar_alarm_enable = 2130837732;
        public static final int event_badge_favorite_add_app = 2130837733;
        public static final int event_badge_favorite_add_app_disable = 2130837734;
        public static final int event_badge_favorite_add_app_enable = 2130837735;
        public static final int event_badge_favorite_add_contact = 2130837736;
        public static final int event_badge_favorite_add_contact_disable = 2130837737;
        public static final int event_badge_favorite_add_contact_enable = 2130837738;
        public static final int event_badge_favorite_run_app = 2130837739;
        public static final int event_badge_favorite_run_app_disable = 2130837740;
        public static final int event_badge_favorite_run_app_enable = 2130837741;
        public static final int event_badge_hot_issue_click = 2130837742;
        public static final int event_badge_hot_issue_click_disable = 2130837743;
        public static final int event_badge_hot_issue_click_enable = 2130837744;
        public static final int event_badge_issue_alarm = 2130837745;
        public static final int event_badge_issue_alarm_disable = 2130837746;
        public static final int event_badge_issue_alarm_enable = 2130837747;
        public static final int event_badge_memory_alarm = 2130837748;
        public static final int event_badge_memory_alarm_disable = 2130837749;
        public static final int event_badge_memory_alarm_enable = 2130837750;
        public static final int event_badge_memory_clean = 2130837751;
        public static final int event_badge_memory_clean_disable = 2130837752;
        public static final int event_badge_memory_clean_enable = 2130837753;
        public static final int event_badge_search_run = 2130837754;
        public static final int event_badge_search_run_disable = 2130837755;
        public static final int event_badge_search_run_enable = 2130837756;
        public static final int event_badge_survey = 2130837757;
        public static final int event_badge_survey_disable = 2130837758;
        public static final int event_badge_survey_enable = 2130837759;
        public static final int event_badge_thumb_up_count_1 = 2130837760;
        public static final int event_badge_thumb_up_count_100 = 2130837761;
        public static final int event_badge_thumb_up_count_100_disable = 2130837762;
        public static final int event_badge_thumb_up_count_100_enable = 2130837763;
        public static final int event_badge_thumb_up_count_1_disable = 2130837764;
        public static final int event_badge_thumb_up_count_1_enable = 2130837765;
        public static final int event_badge_thumb_up_count_20 = 2130837766;
        public static final int event_badge_thumb_up_count_200 = 2130837767;
        public static final int event_badge_thumb_up_count_200_disable = 2130837768;
        public static final int event_badge_thumb_up_count_200_enable = 2130837769;
        public static final int event_badge_thumb_up_count_20_disable = 2130837770;
        public static final int event_badge_thumb_up_count_20_enable = 2130837771;
        public static final int event_badge_thumb_up_count_300 = 2130837772;
        public static final int event_badge_thumb_up_count_300_disable = 2130837773;
        public static final int event_badge_thumb_up_count_300_enable = 2130837774;
        public static final int event_badge_thumb_up_count_50 = 2130837775;
        public static final int event_badge_thumb_up_count_50_disable = 2130837776;
        public static final int event_badge_thumb_up_count_50_enable = 2130837777;
        public static final int event_badge_today_weather_alarm = 2130837778;
        public static final int event_badge_today_weather_alarm_disable = 2130837779;
        public static final int event_badge_today_weather_alarm_enable = 2130837780;
        public static final int event_bagde_tomorrow_weather_alarm = 2130837781;
        public static final int event_bagde_tomorrow_weather_alarm_disable = 2130837782;
        public static final int event_bagde_tomorrow_weather_alarm_enable = 2130837783;
        public static final int eventbadge_reward_button_bg = 2130837784;
        public static final int folder_children_edit_check = 2130837785;
        public static final int folder_children_edit_check_box = 2130837786;
        public static final int ic_action_collapse = 2130837787;
        public static final int ic_folder_bg = 2130837788;
        public static final int ic_launcher = 2130837789;
        public static final int ic_memory_cleaner = 2130837790;
        public static final int ic_noti_launcher = 2130837791;
        public static final int ic_plusone_medium_off_client = 2130837792;
        public static final int ic_plusone_small_off_client = 2130837793;
        public static final int ic_plusone_standard_off_client = 2130837794;
        public static final int ic_plusone_tall_off_client = 2130837795;
        public static final int ic_popup_list_check = 2130837796;
        public static final int ic_popup_list_check_normal = 2130837797;
        public static final int ic_popup_list_check_pressed = 2130837798;
        public static final int ic_resicon_error = 2130837799;
        public static final int ic_sdicon_error = 2130837800;
        public static final int listview_white_divider = 2130837801;
        public static final int listview_white_row = 2130837802;
        public static final int listview_white_row_normal = 2130837803;
        public static final int listview_white_row_pressed = 2130837804;
        public static final int memory_progress = 2130837805;
        public static final int page_indicator_current = 2130837806;
        public static final int page_indicator_current_orange = 2130837807;
        public static final int page_indicator_in_content_menu_normal = 2130837808;
        public static final int page_indicator_in_content_menu_selected = 2130837809;
        public static final int page_indicator_more_left = 2130837810;
        public static final int page_indicator_more_right = 2130837811;
        public static final int page_indicator_normal = 2130837812;
        public static final int popup_list_dialog_item_bg_selector = 2130837813;
        public static final int popup_menu_ic_folder = 2130837814;
        public static final int popup_menu_ic_folder_normal = 2130837815;
        public static final int popup_menu_ic_folder_pressed = 2130837816;
        public static final int powered_by_google_dark = 2130837817;
        public static final int powered_by_google_light = 2130837818;
        public static final int progress_horizontal = 2130837819;
        public static final int round_rect = 2130837820;
        public static final int round_rect_skyblue = 2130837821;
        public static final int round_rect_top_skyblue = 2130837822;
        public static final int search_button = 2130837823;
        public static final int search_button_normal = 2130837824;
        public static final int search_button_pressed = 2130837825;
        public static final int search_cancel_button = 2130837826;
        public static final int seek_bar_handle = 2130837827;
        public static final int seek_bar_handle_normal = 2130837828;
        public static final int seek_bar_handle_pressed = 2130837829;
        public static final int seek_bar_progress = 2130837830;
        public static final int seek_bar_progress_fill = 2130837831;
        public static final int seek_bar_progress_track = 2130837832;
        public static final int seekbar_btn_down_normal = 2130837833;
        public static final int seekbar_btn_down_press = 2130837834;
        public static final int seekbar_btn_up_normal = 2130837835;
        public static final int seekbar_btn_up_press = 2130837836;
        public static final int slistx_n = 2130837837;
        public static final int slistx_prs = 2130837838;
        public static final int snackbar_icon_go = 2130837839;
        public static final int snackbar_icon_go_normal = 2130837840;
        public static final int snackbar_icon_go_pressed = 2130837841;
        public static final int switch_bg = 2130837842;
        public static final int switch_off = 2130837843;
        public static final int switch_on = 2130837844;
        public static final int switch_selector = 2130837845;
        public static final int tab_indicator_icon = 2130837846;
        public static final int toast_bg = 2130837847;
        public static final int up_x_btn = 2130837848;
        public static final int viewpager_tap_bg_focus_left = 2130837849;
        public static final int viewpager_tap_bg_focus_right = 2130837850;
        public static final int webicon_n = 2130837851;
    }

    public static final class layout {
        public static final int action_bar_list_menu_row = 2130903040;
        public static final int action_bar_menu_listview = 2130903041;
        public static final int actionbar_custom_buzz_settings = 2130903042;
        public static final int add_contacts_list_row = 2130903043;
        public static final int add_popup_check_item = 2130903044;
        public static final int add_popup_grid = 2130903045;
        public static final int add_popup_item = 2130903046;
        public static final int add_popup_pages = 2130903047;
        public static final int alert_dialog = 2130903048;
        public static final int app_switcher_item = 2130903049;
        public static final int app_switcher_layout = 2130903050;
        public static final int buzz_switch = 2130903051;
        public static final int buzz_toast = 2130903052;
        public static final int buzz_up_activity = 2130903053;
        public static final int buzz_up_app_switcher_contacts_layout = 2130903054;
        public static final int buzz_up_appswitcher_guide = 2130903055;
        public static final int buzz_up_box_app_switcher = 2130903056;
        public static final int buzz_up_box_content = 2130903057;
        public static final int buzz_up_box_info = 2130903058;
        public static final int buzz_up_box_search_panel = 2130903059;
        public static final int buzz_up_box_setting = 2130903060;
        public static final int buzz_up_box_weather = 2130903061;
        public static final int buzz_up_cleanup_guide = 2130903062;
        public static final int buzz_up_content_calendar = 2130903063;
        public static final int buzz_up_content_event_badge = 2130903064;
        public static final int buzz_up_content_hottopic = 2130903065;
        public static final int buzz_up_content_memory = 2130903066;
        public static final int buzz_up_content_survey = 2130903067;
        public static final int buzz_up_content_weather = 2130903068;
        public static final int buzz_up_content_weather_tomorrow_dummy = 2130903069;
        public static final int buzz_up_eventbadge_guide = 2130903070;
        public static final int buzz_up_install_guide_intro_1 = 2130903071;
        public static final int buzz_up_install_guide_intro_2_hw = 2130903072;
        public static final int buzz_up_install_guide_intro_2_sw = 2130903073;
        public static final int buzz_up_install_guide_intro_3 = 2130903074;
        public static final int buzz_up_layout = 2130903075;
        public static final int buzz_up_search_detail_item = 2130903076;
        public static final int buzz_up_search_history_item = 2130903077;
        public static final int buzz_up_search_item = 2130903078;
        public static final int buzz_up_search_layout = 2130903079;
        public static final int buzz_up_setting_event_badges = 2130903080;
        public static final int buzz_up_setting_event_badges_grid_item = 2130903081;
        public static final int buzzup_coachmark_layout = 2130903082;
        public static final int buzzup_coachmark_layout_land = 2130903083;
        public static final int buzzup_content_setting = 2130903084;
        public static final int buzzup_event_badge_popup = 2130903085;
        public static final int buzzup_search_guide_balloon = 2130903086;
        public static final int buzzup_settings_activity = 2130903087;
        public static final int buzzup_survey_item = 2130903088;
        public static final int buzzup_survey_layout = 2130903089;
        public static final int buzzup_theme_setting = 2130903090;
        public static final int buzzup_toast_layout = 2130903091;
        public static final int buzzup_weather_scroll_item = 2130903092;
        public static final int event_badge_scroll_layout = 2130903093;
        public static final int exclude_list_row = 2130903094;
        public static final int list_header = 2130903095;
        public static final int list_row_title = 2130903096;
        public static final int list_row_title_and_summary = 2130903097;
        public static final int memory_cleaner_preference_layout = 2130903098;
        public static final int pager_container_child_pages = 2130903099;
        public static final int pager_container_child_view = 2130903100;
        public static final int pager_container_popup_view = 2130903101;
        public static final int pager_indicator_text_view = 2130903102;
        public static final int popup_list_dialog = 2130903103;
        public static final int popup_list_dialog_item = 2130903104;
        public static final int preference_header_switch_item = 2130903105;
        public static final int preference_list_row = 2130903106;
        public static final int preference_single_line_list_row_with_btn = 2130903107;
        public static final int snackbar_view = 2130903108;
        public static final int thumbup_test_weather_setting = 2130903109;
        public static final int viewpager_indicator = 2130903110;
        public static final int weather_update_guide_ballon = 2130903111;
    }

    public static final class string {
        public static final int accept = 2131296258;
        public static final int activity_not_found = 2131296294;
        public static final int app_name = 2131296292;
        public static final int apps = 2131296295;
        public static final int apps_to_excluded_from_cleaning = 2131296314;
        public static final int buzzup_activity_name = 2131296318;
        public static final int buzzup_add_from_contacts = 2131296319;
        public static final int buzzup_alfred_daily_weather_comment_heatwave = 2131296430;
        public static final int buzzup_alfred_daily_weather_comment_mist = 2131296428;
        public static final int buzzup_alfred_daily_weather_comment_rain = 2131296425;
        public static final int buzzup_alfred_daily_weather_comment_snow = 2131296426;
        public static final int buzzup_alfred_daily_weather_comment_thunderstorm = 2131296427;
        public static final int buzzup_alfred_daily_weather_comment_windy = 2131296429;
        public static final int buzzup_alfred_important_weather_comment_rain = 2131296431;
        public static final int buzzup_alfred_important_weather_comment_snow = 2131296432;
        public static final int buzzup_alfred_important_weather_comment_thunderstorm = 2131296433;
        public static final int buzzup_alfred_popup_btn_close = 2131296416;
        public static final int buzzup_alfred_popup_btn_no = 2131296415;
        public static final int buzzup_alfred_popup_btn_notnow = 2131296413;
        public static final int buzzup_alfred_popup_btn_yes = 2131296414;
        public static final int buzzup_app_switch_change = 2131296320;
        public static final int buzzup_app_switch_remove = 2131296321;
        public static final int buzzup_appswitcher_step1_message1 = 2131296490;
        public static final int buzzup_appswitcher_step1_message2 = 2131296491;
        public static final int buzzup_appswitcher_step1_message3 = 2131296492;
        public static final int buzzup_appswitcher_step2_message1 = 2131296493;
        public static final int buzzup_appswitcher_step2_message2 = 2131296494;
        public static final int buzzup_appswitcher_step2_message3 = 2131296495;
        public static final int buzzup_content_calendar_description = 2131296373;
        public static final int buzzup_content_calendar_dummy_extra_remaining = 2131296565;
        public static final int buzzup_content_calendar_dummy_text1 = 2131296562;
        public static final int buzzup_content_calendar_dummy_text2 = 2131296563;
        public static final int buzzup_content_calendar_dummy_text3 = 2131296564;
        public static final int buzzup_content_calendar_dummy_time1 = 2131296559;
        public static final int buzzup_content_calendar_dummy_time2 = 2131296560;
        public static final int buzzup_content_calendar_dummy_time3 = 2131296561;
        public static final int buzzup_content_calendar_extra_remaining = 2131296327;
        public static final int buzzup_content_calendar_noti_message_default = 2131296513;
        public static final int buzzup_content_calendar_noti_title_default = 2131296512;
        public static final int buzzup_content_calendar_reminder_message_default = 2131296525;
        public static final int buzzup_content_calendar_summary_less4 = 2131296329;
        public static final int buzzup_content_calendar_summary_more4_1 = 2131296330;
        public static final int buzzup_content_calendar_summary_more4_2 = 2131296331;
        public static final int buzzup_content_calendar_title_dummy = 2131296558;
        public static final int buzzup_content_cleaner_noti_message_1 = 2131296518;
        public static final int buzzup_content_cleaner_noti_message_2 = 2131296519;
        public static final int buzzup_content_cleaner_noti_title_default = 2131296517;
        public static final int buzzup_content_cleaner_reminder_message_less85 = 2131296529;
        public static final int buzzup_content_cleaner_reminder_message_more85 = 2131296528;
        public static final int buzzup_content_cleanup_description = 2131296372;
        public static final int buzzup_content_event_badge_content_step1 = 2131296532;
        public static final int buzzup_content_event_badge_content_step2 = 2131296533;
        public static final int buzzup_content_event_badge_guide_description_step1 = 2131296502;
        public static final int buzzup_content_event_badge_guide_description_step2 = 2131296503;
        public static final int buzzup_content_event_badge_guide_summary_step1 = 2131296500;
        public static final int buzzup_content_event_badge_guide_summary_step2 = 2131296501;
        public static final int buzzup_content_event_badge_guide_title_step1 = 2131296498;
        public static final int buzzup_content_event_badge_guide_title_step2 = 2131296499;
        public static final int buzzup_content_event_badge_guide_try_reward = 2131296504;
        public static final int buzzup_content_event_badge_title_step1 = 2131296530;
        public static final int buzzup_content_event_badge_title_step2 = 2131296531;
        public static final int buzzup_content_hot_issue_description = 2131296374;
        public static final int buzzup_content_hotissue_noti_message_1 = 2131296515;
        public static final int buzzup_content_hotissue_noti_message_2 = 2131296516;
        public static final int buzzup_content_hotissue_noti_title_default = 2131296514;
        public static final int buzzup_content_hotissue_reminder_message_1 = 2131296526;
        public static final int buzzup_content_hotissue_reminder_message_2 = 2131296527;
        public static final int buzzup_content_hottopic_dummy_keyword1 = 2131296570;
        public static final int buzzup_content_hottopic_dummy_keyword2 = 2131296571;
        public static final int buzzup_content_hottopic_dummy_keyword3 = 2131296572;
        public static final int buzzup_content_hottopic_dummy_keyword4 = 2131296573;
        public static final int buzzup_content_hottopic_title = 2131296569;
        public static final int buzzup_content_memory_available_content = 2131296454;
        public static final int buzzup_content_memory_available_content_dummy = 2131296567;
        public static final int buzzup_content_memory_available_progress_text = 2131296455;
        public static final int buzzup_content_memory_available_progress_text_dummy = 2131296568;
        public static final int buzzup_content_memory_available_title = 2131296453;
        public static final int buzzup_content_memory_clean = 2131296452;
        public static final int buzzup_content_memory_summary_dummy = 2131296566;
        public static final int buzzup_content_memory_summary_less40 = 2131296449;
        public static final int buzzup_content_memory_summary_less60 = 2131296450;
        public static final int buzzup_content_memory_summary_less80 = 2131296451;
        public static final int buzzup_content_setting_content_display = 2131296369;
        public static final int buzzup_content_setting_exclude_noti_time_title = 2131296379;
        public static final int buzzup_content_setting_noti_condition = 2131296377;
        public static final int buzzup_content_setting_noti_time_title = 2131296378;
        public static final int buzzup_content_setting_notify_above = 2131296381;
        public static final int buzzup_content_setting_notify_below = 2131296382;
        public static final int buzzup_content_setting_notify_condition_10 = 2131296384;
        public static final int buzzup_content_setting_notify_condition_15 = 2131296385;
        public static final int buzzup_content_setting_notify_condition_20 = 2131296386;
        public static final int buzzup_content_setting_notify_condition_exist = 2131296387;
        public static final int buzzup_content_setting_notify_condition_not_exist = 2131296388;
        public static final int buzzup_content_setting_notify_method = 2131296380;
        public static final int buzzup_content_setting_notify_none = 2131296383;
        public static final int buzzup_content_setting_summary_no_noti = 2131296376;
        public static final int buzzup_content_setting_summary_not_display = 2131296375;
        public static final int buzzup_content_survey_description = 2131296471;
        public static final int buzzup_content_survey_title = 2131296469;
        public static final int buzzup_content_survey_title_last_day = 2131296470;
        public static final int buzzup_content_weather_gps_guide_ballon = 2131296464;
        public static final int buzzup_content_weather_gps_on_need = 2131296465;
        public static final int buzzup_content_weather_gps_on_next_time = 2131296466;
        public static final int buzzup_content_weather_gps_on_ok = 2131296467;
        public static final int buzzup_content_weather_load_fail = 2131296462;
        public static final int buzzup_content_weather_load_fail_try_later = 2131296463;
        public static final int buzzup_content_weather_no_tomorrow_weather = 2131296461;
        public static final int buzzup_content_weather_no_yesterday_weather = 2131296460;
        public static final int buzzup_content_weather_search_keyword = 2131296456;
        public static final int buzzup_content_weather_today = 2131296458;
        public static final int buzzup_content_weather_today_description = 2131296370;
        public static final int buzzup_content_weather_today_dummy_comment = 2131296535;
        public static final int buzzup_content_weather_today_dummy_date_after = 2131296541;
        public static final int buzzup_content_weather_today_dummy_date_before = 2131296536;
        public static final int buzzup_content_weather_today_dummy_temperature_after_max = 2131296544;
        public static final int buzzup_content_weather_today_dummy_temperature_after_min = 2131296543;
        public static final int buzzup_content_weather_today_dummy_temperature_after_unit = 2131296545;
        public static final int buzzup_content_weather_today_dummy_temperature_before_max = 2131296539;
        public static final int buzzup_content_weather_today_dummy_temperature_before_min = 2131296538;
        public static final int buzzup_content_weather_today_dummy_temperature_before_unit = 2131296540;
        public static final int buzzup_content_weather_today_dummy_temperature_message = 2131296534;
        public static final int buzzup_content_weather_today_dummy_weather_after = 2131296542;
        public static final int buzzup_content_weather_today_dummy_weather_before = 2131296537;
        public static final int buzzup_content_weather_today_noti_message_default = 2131296506;
        public static final int buzzup_content_weather_today_noti_message_rain = 2131296507;
        public static final int buzzup_content_weather_today_noti_message_snow = 2131296508;
        public static final int buzzup_content_weather_today_noti_title_default = 2131296505;
        public static final int buzzup_content_weather_today_reminder_message_default = 2131296520;
        public static final int buzzup_content_weather_today_reminder_message_rain = 2131296521;
        public static final int buzzup_content_weather_today_reminder_message_snow = 2131296522;
        public static final int buzzup_content_weather_today_title = 2131296417;
        public static final int buzzup_content_weather_tomorrow = 2131296459;
        public static final int buzzup_content_weather_tomorrow_description = 2131296371;
        public static final int buzzup_content_weather_tomorrow_dummy_comment = 2131296547;
        public static final int buzzup_content_weather_tomorrow_dummy_date_after = 2131296553;
        public static final int buzzup_content_weather_tomorrow_dummy_date_before = 2131296548;
        public static final int buzzup_content_weather_tomorrow_dummy_temperature_after_max = 2131296556;
        public static final int buzzup_content_weather_tomorrow_dummy_temperature_after_min = 2131296555;
        public static final int buzzup_content_weather_tomorrow_dummy_temperature_after_unit = 2131296557;
        public static final int buzzup_content_weather_tomorrow_dummy_temperature_before_max = 2131296551;
        public static final int buzzup_content_weather_tomorrow_dummy_temperature_before_min = 2131296550;
        public static final int buzzup_content_weather_tomorrow_dummy_temperature_before_unit = 2131296552;
        public static final int buzzup_content_weather_tomorrow_dummy_temperature_message = 2131296546;
        public static final int buzzup_content_weather_tomorrow_dummy_weather_after = 2131296554;
        public static final int buzzup_content_weather_tomorrow_dummy_weather_before = 2131296549;
        public static final int buzzup_content_weather_tomorrow_noti_message_default = 2131296510;
        public static final int buzzup_content_weather_tomorrow_noti_message_rain = 2131296511;
        public static final int buzzup_content_weather_tomorrow_noti_title_default = 2131296509;
        public static final int buzzup_content_weather_tomorrow_reminder_message_default = 2131296523;
        public static final int buzzup_content_weather_tomorrow_reminder_message_rain = 2131296524;
        public static final int buzzup_content_weather_tomorrow_title = 2131296418;
        public static final int buzzup_content_weather_yesterday = 2131296457;
        public static final int buzzup_date_format = 2131296434;
        public static final int buzzup_install_step1_message1 = 2131296474;
        public static final int buzzup_install_step1_message2 = 2131296475;
        public static final int buzzup_install_step1_message3 = 2131296476;
        public static final int buzzup_install_step2_message1_hw = 2131296477;
        public static final int buzzup_install_step2_message1_sw = 2131296479;
        public static final int buzzup_install_step2_message2_hw = 2131296478;
        public static final int buzzup_install_step2_message2_sw = 2131296480;
        public static final int buzzup_install_step2_message_reminder_fail1 = 2131296482;
        public static final int buzzup_install_step2_message_reminder_fail2 = 2131296483;
        public static final int buzzup_install_step2_message_reminder_fail3 = 2131296484;
        public static final int buzzup_install_step2_message_reminder_first = 2131296481;
        public static final int buzzup_install_step2_message_reminder_more = 2131296485;
        public static final int buzzup_install_step2_message_reminder_success = 2131296486;
        public static final int buzzup_install_step3_message1 = 2131296487;
        public static final int buzzup_install_step3_message2 = 2131296488;
        public static final int buzzup_install_step3_message3 = 2131296489;
        public static final int buzzup_longrun_service_noti_title = 2131296311;
        public static final int buzzup_memory_clean_guide_message_above = 2131296496;
        public static final int buzzup_memory_clean_guide_message_below = 2131296497;
        public static final int buzzup_memory_cleaning = 2131296335;
        public static final int buzzup_memory_cleaning_try_later = 2131296336;
        public static final int buzzup_search_engine_guide = 2131296392;
        public static final int buzzup_search_engine_guide_try = 2131296393;
        public static final int buzzup_search_list_application = 2131296324;
        public static final int buzzup_search_list_contacts = 2131296325;
        public static final int buzzup_searchbar_hint = 2131296323;
        public static final int buzzup_service_noti_title = 2131296312;
        public static final int buzzup_setting_alarm_weather_daily_time_title = 2131296389;
        public static final int buzzup_setting_calendar_alarm_fire_summary = 2131296638;
        public static final int buzzup_setting_calendar_alarm_fire_title = 2131296637;
        public static final int buzzup_setting_cleaner_alarm_fire_summary = 2131296640;
        public static final int buzzup_setting_cleaner_alarm_fire_title = 2131296639;
        public static final int buzzup_setting_connect_app_calendar = 2131296347;
        public static final int buzzup_setting_connect_app_display_summary = 2131296345;
        public static final int buzzup_setting_connect_app_display_title = 2131296344;
        public static final int buzzup_setting_connect_app_search_engine = 2131296346;
        public static final int buzzup_setting_connect_calendar_default_summary = 2131296391;
        public static final int buzzup_setting_connect_calendar_popup_title = 2131296390;
        public static final int buzzup_setting_connect_web_provider_weather = 2131296348;
        public static final int buzzup_setting_connect_web_provider_weather_daum = 2131296350;
        public static final int buzzup_setting_connect_web_provider_weather_google = 2131296351;
        public static final int buzzup_setting_connect_web_provider_weather_popup_title = 2131296349;
        public static final int buzzup_setting_content_calendar = 2131296341;
        public static final int buzzup_setting_content_cleanup = 2131296342;
        public static final int buzzup_setting_content_display_summary = 2131296338;
        public static final int buzzup_setting_content_display_title = 2131296337;
        public static final int buzzup_setting_content_hot_issue = 2131296343;
        public static final int buzzup_setting_content_weather_today = 2131296339;
        public static final int buzzup_setting_content_weather_tomorrow = 2131296340;
        public static final int buzzup_setting_daily_alarm_today_fire_summary = 2131296634;
        public static final int buzzup_setting_daily_alarm_today_fire_title = 2131296633;
        public static final int buzzup_setting_daily_alarm_tomorrow_fire_summary = 2131296636;
        public static final int buzzup_setting_daily_alarm_tomorrow_fire_title = 2131296635;
        public static final int buzzup_setting_event_badge_clear_summary = 2131296648;
        public static final int buzzup_setting_event_badge_clear_title = 2131296647;
        public static final int buzzup_setting_event_badge_description = 2131296356;
        public static final int buzzup_setting_event_page_add_summary = 2131296646;
        public static final int buzzup_setting_event_page_add_title = 2131296645;
        public static final int buzzup_setting_functional_cleanup_whitelist = 2131296353;
        public static final int buzzup_setting_functional_display_title = 2131296352;
        public static final int buzzup_setting_functional_event_badge = 2131296355;
        public static final int buzzup_setting_functional_theme_color = 2131296357;
        public static final int buzzup_setting_functional_theme_color_actionbar_title = 2131296358;
        public static final int buzzup_setting_functional_theme_color_blue = 2131296361;
        public static final int buzzup_setting_functional_theme_color_gray = 2131296365;
        public static final int buzzup_setting_functional_theme_color_green = 2131296362;
        public static final int buzzup_setting_functional_theme_color_orange = 2131296363;
        public static final int buzzup_setting_functional_theme_color_originalview = 2131296359;
        public static final int buzzup_setting_functional_theme_color_pink = 2131296364;
        public static final int buzzup_setting_functional_theme_color_preview = 2131296360;
        public static final int buzzup_setting_functional_theme_random_color_lock_text = 2131296368;
        public static final int buzzup_setting_functional_theme_random_color_title = 2131296367;
        public static final int buzzup_setting_functional_theme_recommend_color_title = 2131296366;
        public static final int buzzup_setting_functional_weather_metric = 2131296354;
        public static final int buzzup_setting_hotissue_alarm_fire_summary = 2131296642;
        public static final int buzzup_setting_hotissue_alarm_fire_title = 2131296641;
        public static final int buzzup_setting_random_weather = 2131296649;
        public static final int buzzup_setting_random_weather_summary = 2131296650;
        public static final int buzzup_setting_reset = 2131296630;
        public static final int buzzup_setting_reset_message = 2131296632;
        public static final int buzzup_setting_reset_summary = 2131296631;
        public static final int buzzup_setting_search_engine_popup_title = 2131296394;
        public static final int buzzup_setting_test = 2131296628;
        public static final int buzzup_setting_test_summary = 2131296629;
        public static final int buzzup_setting_usage_statistics_summary = 2131296644;
        public static final int buzzup_setting_usage_statistics_title = 2131296643;
        public static final int buzzup_settings = 2131296315;
        public static final int buzzup_shortcut_memoryclean_title = 2131296468;
        public static final int buzzup_survey_manual = 2131296473;
        public static final int buzzup_survey_title = 2131296472;
        public static final int buzzup_temperature_unit_celsius = 2131296316;
        public static final int buzzup_temperature_unit_fahrenheit = 2131296317;
        public static final int buzzup_timeband_afternoon = 2131296439;
        public static final int buzzup_timeband_afternoon_band = 2131296446;
        public static final int buzzup_timeband_early_morning = 2131296435;
        public static final int buzzup_timeband_early_morning_band = 2131296442;
        public static final int buzzup_timeband_evening = 2131296440;
        public static final int buzzup_timeband_evening_band = 2131296447;
        public static final int buzzup_timeband_morning1 = 2131296436;
        public static final int buzzup_timeband_morning1_band = 2131296443;
        public static final int buzzup_timeband_morning2 = 2131296437;
        public static final int buzzup_timeband_morning2_band = 2131296444;
        public static final int buzzup_timeband_night = 2131296441;
        public static final int buzzup_timeband_night_band = 2131296448;
        public static final int buzzup_timeband_noon = 2131296438;
        public static final int buzzup_timeband_noon_band = 2131296445;
        public static final int buzzup_toast_invalid_facebook_contact_id = 2131296322;
        public static final int buzzup_weather_calendar_allday = 2131296326;
        public static final int buzzup_weather_calendar_noevents_title = 2131296328;
        public static final int buzzup_weather_clouds = 2131296398;
        public static final int buzzup_weather_extremecold = 2131296410;
        public static final int buzzup_weather_fewclound = 2131296396;
        public static final int buzzup_weather_hail = 2131296411;
        public static final int buzzup_weather_heatwave = 2131296408;
        public static final int buzzup_weather_highwinds = 2131296409;
        public static final int buzzup_weather_hurricane = 2131296406;
        public static final int buzzup_weather_invalid_information = 2131296332;
        public static final int buzzup_weather_mist = 2131296404;
        public static final int buzzup_weather_na = 2131296412;
        public static final int buzzup_weather_rain = 2131296400;
        public static final int buzzup_weather_scatteredcloud = 2131296397;
        public static final int buzzup_weather_shower = 2131296399;
        public static final int buzzup_weather_snow = 2131296402;
        public static final int buzzup_weather_snowrain = 2131296401;
        public static final int buzzup_weather_sunny = 2131296395;
        public static final int buzzup_weather_temperature_colder_today = 2131296424;
        public static final int buzzup_weather_temperature_colder_yesterday = 2131296421;
        public static final int buzzup_weather_temperature_hotter_today = 2131296423;
        public static final int buzzup_weather_temperature_hotter_yesterday = 2131296420;
        public static final int buzzup_weather_temperature_similar_today = 2131296422;
        public static final int buzzup_weather_temperature_similar_yesterday = 2131296419;
        public static final int buzzup_weather_thunderstorm = 2131296403;
        public static final int buzzup_weather_time_am = 2131296333;
        public static final int buzzup_weather_time_pm = 2131296334;
        public static final int buzzup_weather_tornato = 2131296407;
        public static final int buzzup_weather_windy = 2131296405;
        public static final int calendar_alarm_condition = 2131296618;
        public static final int calendar_alarm_summary = 2131296617;
        public static final int calendar_alarm_title = 2131296616;
        public static final int cancel = 2131296300;
        public static final int close = 2131296302;
        public static final int common_android_wear_notification_needs_update_text = 2131296265;
        public static final int common_android_wear_update_text = 2131296278;
        public static final int common_android_wear_update_title = 2131296276;
        public static final int common_google_play_services_enable_button = 2131296274;
        public static final int common_google_play_services_enable_text = 2131296273;
        public static final int common_google_play_services_enable_title = 2131296272;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2131296267;
        public static final int common_google_play_services_install_button = 2131296271;
        public static final int common_google_play_services_install_text_phone = 2131296269;
        public static final int common_google_play_services_install_text_tablet = 2131296270;
        public static final int common_google_play_services_install_title = 2131296268;
        public static final int common_google_play_services_invalid_account_text = 2131296282;
        public static final int common_google_play_services_invalid_account_title = 2131296281;
        public static final int common_google_play_services_needs_enabling_title = 2131296266;
        public static final int common_google_play_services_network_error_text = 2131296280;
        public static final int common_google_play_services_network_error_title = 2131296279;
        public static final int common_google_play_services_notification_needs_installation_title = 2131296263;
        public static final int common_google_play_services_notification_needs_update_title = 2131296264;
        public static final int common_google_play_services_notification_ticker = 2131296262;
        public static final int common_google_play_services_unknown_issue = 2131296283;
        public static final int common_google_play_services_unsupported_text = 2131296285;
        public static final int common_google_play_services_unsupported_title = 2131296284;
        public static final int common_google_play_services_update_button = 2131296286;
        public static final int common_google_play_services_update_text = 2131296277;
        public static final int common_google_play_services_update_title = 2131296275;
        public static final int common_open_on_phone = 2131296289;
        public static final int common_signin_button_text = 2131296287;
        public static final int common_signin_button_text_long = 2131296288;
        public static final int confirm = 2131296298;
        public static final int contacts = 2131296297;
        public static final int create_calendar_message = 2131296261;
        public static final int create_calendar_title = 2131296260;
        public static final int decline = 2131296259;
        public static final int enter_keyword_message = 2131296305;
        public static final int event_badge_thumb_up_count_100_condition = 2131296585;
        public static final int event_badge_thumb_up_count_100_summary = 2131296584;
        public static final int event_badge_thumb_up_count_100_title = 2131296583;
        public static final int event_badge_thumb_up_count_1_condition = 2131296576;
        public static final int event_badge_thumb_up_count_1_summary = 2131296575;
        public static final int event_badge_thumb_up_count_1_title = 2131296574;
        public static final int event_badge_thumb_up_count_200_condition = 2131296588;
        public static final int event_badge_thumb_up_count_200_summary = 2131296587;
        public static final int event_badge_thumb_up_count_200_title = 2131296586;
        public static final int event_badge_thumb_up_count_20_condition = 2131296579;
        public static final int event_badge_thumb_up_count_20_summary = 2131296578;
        public static final int event_badge_thumb_up_count_20_title = 2131296577;
        public static final int event_badge_thumb_up_count_300_condition = 2131296591;
        public static final int event_badge_thumb_up_count_300_summary = 2131296590;
        public static final int event_badge_thumb_up_count_300_title = 2131296589;
        public static final int event_badge_thumb_up_count_50_condition = 2131296582;
        public static final int event_badge_thumb_up_count_50_summary = 2131296581;
        public static final int event_badge_thumb_up_count_50_title = 2131296580;
        public static final int exceeded_max_app_switcher_items = 2131296313;
        public static final int favorite_add_app_condition = 2131296594;
        public static final int favorite_add_app_summary = 2131296593;
        public static final int favorite_add_app_title = 2131296592;
        public static final int favorite_add_contact_condition = 2131296597;
        public static final int favorite_add_contact_summary = 2131296596;
        public static final int favorite_add_contact_title = 2131296595;
        public static final int favorite_run_app_condition = 2131296600;
        public static final int favorite_run_app_summary = 2131296599;
        public static final int favorite_run_app_title = 2131296598;
        public static final int flurry_id = 2131296293;
        public static final int gcm_sender_id = 2131296291;
        public static final int hot_issue_click_condition = 2131296609;
        public static final int hot_issue_click_summary = 2131296608;
        public static final int hot_issue_click_title = 2131296607;
        public static final int issue_alarm_condition = 2131296624;
        public static final int issue_alarm_summary = 2131296623;
        public static final int issue_alarm_title = 2131296622;
        public static final int loading_msg = 2131296301;
        public static final int memory_alarm_condition = 2131296615;
        public static final int memory_alarm_summary = 2131296614;
        public static final int memory_alarm_title = 2131296613;
        public static final int memory_clean_condition = 2131296606;
        public static final int memory_clean_summary = 2131296605;
        public static final int memory_clean_title = 2131296604;
        public static final int next_time = 2131296308;
        public static final int no = 2131296304;
        public static final int obt_survey_entry_id = 2131296310;
        public static final int obt_survey_sheet_id = 2131296309;
        public static final int ok = 2131296299;
        public static final int search_result_help_message = 2131296307;
        public static final int search_result_message = 2131296306;
        public static final int search_run_condition = 2131296603;
        public static final int search_run_summary = 2131296602;
        public static final int search_run_title = 2131296601;
        public static final int shortcut = 2131296296;
        public static final int store_picture_message = 2131296257;
        public static final int store_picture_title = 2131296256;
        public static final int survey_condition = 2131296627;
        public static final int survey_summary = 2131296626;
        public static final int survey_title = 2131296625;
        public static final int today_weather_alarm_condition = 2131296612;
        public static final int today_weather_alarm_summary = 2131296611;
        public static final int today_weather_alarm_title = 2131296610;
        public static final int tomorrow_weather_alarm_condition = 2131296621;
        public static final int tomorrow_weather_alarm_summary = 2131296620;
        public static final int tomorrow_weather_alarm_title = 2131296619;
        public static final int wallet_buy_button_place_holder = 2131296290;
        public static final int yes = 2131296303;
    }

    public static final class anim {
        public static final int activity_close_enter = 2130968576;
        public static final int activity_close_exit = 2130968577;
        public static final int activity_open_enter = 2130968578;
        public static final int activity_open_exit = 2130968579;
        public static final int desktop_item_popup_dismiss_ani = 2130968580;
        public static final int desktop_item_popup_show_ani = 2130968581;
        public static final int entering_buzzup = 2130968582;
        public static final int exiting_buzzup = 2130968583;
        public static final int reward_rotate_animation = 2130968584;
        public static final int searchbar_close_enter = 2130968585;
        public static final int searchbar_close_exit = 2130968586;
        public static final int searchbar_open_enter = 2130968587;
        public static final int searchbar_open_exit = 2130968588;
        public static final int slide_in_down = 2130968589;
        public static final int slide_in_left = 2130968590;
        public static final int slide_in_right = 2130968591;
        public static final int slide_in_up = 2130968592;
        public static final int slide_out_down = 2130968593;
        public static final int slide_out_left = 2130968594;
        public static final int slide_out_right = 2130968595;
        public static final int slide_out_up = 2130968596;
    }

    public static final class array {
        public static final int buzzup_content_memory_cleaned_before = 2131492895;
        public static final int buzzup_content_memory_summary_more80 = 2131492894;
        public static final int buzzup_memory_clean_already_optimized = 2131492893;
        public static final int friday_calendar_title = 2131492868;
        public static final int holiday_empty_event_calendar_title = 2131492871;
        public static final int memory_clean_finish = 2131492892;
        public static final int monday_calendar_title = 2131492864;
        public static final int no_upcoming_event_calendar_content = 2131492873;
        public static final int no_upcoming_event_calendar_title = 2131492872;
        public static final int noevent_calendar_event_content = 2131492874;
        public static final int saturday_calendar_title = 2131492869;
        public static final int search_no_history = 2131492891;
        public static final int sunday_calendar_title = 2131492870;
        public static final int thursday_calendar_title = 2131492867;
        public static final int tuesday_calendar_title = 2131492865;
        public static final int weather_cloud_comment = 2131492878;
        public static final int weather_extreme_cold_comment = 2131492889;
        public static final int weather_fewcloud_comment = 2131492876;
        public static final int weather_fog_comment = 2131492879;
        public static final int weather_hail_comment = 2131492890;
        public static final int weather_heatwave_comment = 2131492888;
        public static final int weather_highwind_comment = 2131492887;
        public static final int weather_hurricane_tornado_comment = 2131492886;
        public static final int weather_rain_comment = 2131492882;
        public static final int weather_scatteredcloud_comment = 2131492877;
        public static final int weather_shower_comment = 2131492881;
        public static final int weather_snow_comment = 2131492884;
        public static final int weather_snowrain_comment = 2131492883;
        public static final int weather_sunny_comment = 2131492875;
        public static final int weather_thunderstorm_comment = 2131492885;
        public static final int weather_windy_comment = 2131492880;
        public static final int wednesday_calendar_title = 2131492866;
    }

    public static final class bool {
        public static final int show_buzzup_test_setting = 2131689472;
    }

    public static final class dimen {
        public static final int action_bar_switch_padding = 2131558413;
        public static final int actionbar_buzz_settings_widget_default_right_margin = 2131558418;
        public static final int buzz_up_bezel_swipe_bottom_margin = 2131558426;
        public static final int buzz_up_bezel_swipe_width = 2131558425;
        public static final int buzz_up_circular_guide_line_width = 2131558422;
        public static final int buzz_up_detection_bar_height = 2131558421;
        public static final int buzz_up_navigation_bottom_margin = 2131558424;
        public static final int buzzdialog_button_margin_in_three_button = 2131558416;
        public static final int buzzdialog_button_margin_in_two_button = 2131558415;
        public static final int buzzdialog_min_width_major = 2131558427;
        public static final int buzzdialog_min_width_minor = 2131558428;
        public static final int custom_action_bar_content_width = 2131558406;
        public static final int custom_action_bar_height = 2131558400;
        public static final int custom_action_bar_menu_button_area = 2131558407;
        public static final int custom_action_bar_menu_width = 2131558409;
        public static final int custom_action_bar_menu_x_offset = 2131558408;
        public static final int custom_action_bar_user_current_state_tv_width = 2131558405;
        public static final int custom_action_bar_user_info_btn_width = 2131558401;
        public static final int custom_action_bar_user_more_menu_btn_width = 2131558404;
        public static final int custom_action_bar_user_popup_menu_btn_width = 2131558402;
        public static final int custom_action_bar_user_service_page_btn_width = 2131558403;
        public static final int gridadpaterview_progressbar_height = 2131558417;
        public static final int header_icon_width = 2131558414;
        public static final int indicator_height_size = 2131558420;
        public static final int memory_clean_list_view_icon_size = 2131558423;
        public static final int menu_list_item_text_size = 2131558412;
        public static final int popup_menu_list_item_height = 2131558411;
        public static final int popup_menu_list_item_width = 2131558410;
        public static final int title_strip_indicator_min_size = 2131558419;
    }

    public static final class integer {
        public static final int default_animation_duration = 2131427329;
        public static final int google_play_services_version = 2131427328;
    }

    public static final class interpolator {
        public static final int decelerate_cubic = 2131034112;
        public static final int decelerate_quint = 2131034113;
    }

    public static final class raw {
        public static final int gtm_analytics = 2131165184;
        public static final int gtm_default_container = 2131165185;
    }

    public static final class style {
        public static final int Animation_BuzzActivityTransition = 2131230755;
        public static final int AppTheme = 2131230757;
        public static final int BuzzActionBarLayout = 2131230753;
        public static final int BuzzAlertDialogLight = 2131230738;
        public static final int BuzzCheckBox = 2131230748;
        public static final int BuzzEditText = 2131230749;
        public static final int BuzzSeekBar = 2131230754;
        public static final int BuzzSpinner = 2131230750;
        public static final int BuzzSpinner_Dialog = 2131230775;
        public static final int BuzzSpinner_DropDown_Item = 2131230752;
        public static final int BuzzSpinner_Item = 2131230751;
        public static final int BuzzTextAppearance = 2131230733;
        public static final int BuzzTextAppearance_Dialog = 2131230734;
        public static final int BuzzTextAppearance_Dialog_CheckableOptionText = 2131230737;
        public static final int BuzzTextAppearance_Dialog_MessageText = 2131230736;
        public static final int BuzzTextAppearance_Dialog_TitleText = 2131230735;
        public static final int BuzzUpBottomReminder = 2131230778;
        public static final int BuzzUpTheme = 2131230777;
        public static final int Buzz_ButtonBar = 2131230739;
        public static final int Buzz_ProgressBar = 2131230741;
        public static final int Buzz_ProgressBar_Horizontal = 2131230742;
        public static final int Buzz_Widget_Button = 2131230740;
        public static final int BuzzupSearchIconLabel = 2131230732;
        public static final int ContentsPanel = 2131230756;
        public static final int IconLabel = 2131230730;
        public static final int IconLabelBuzzUp = 2131230731;
        public static final int PageIndicator = 2131230725;
        public static final int PageIndicator_AllApps = 2131230726;
        public static final int PageIndicator_ContentMenu = 2131230728;
        public static final int PageIndicator_Instruction = 2131230729;
        public static final int PageIndicator_Popup = 2131230727;
        public static final int Switch = 2131230743;
        public static final int TextAppearance = 2131230744;
        public static final int TextAppearance_ListView = 2131230746;
        public static final int TextAppearance_ListView_White = 2131230747;
        public static final int TextAppearance_Switch = 2131230745;
        public static final int Theme_Activity_Buzz = 2131230764;
        public static final int Theme_Activity_Buzz_NoActionBar = 2131230771;
        public static final int Theme_AlfredDialog = 2131230763;
        public static final int Theme_BuzzAlertDialog = 2131230762;
        public static final int Theme_BuzzDialog = 2131230760;
        public static final int Theme_BuzzDialog_FullScreen_NoTitle = 2131230761;
        public static final int Theme_BuzzListView = 2131230774;
        public static final int Theme_BuzzProgressDialog = 2131230766;
        public static final int Theme_CustomActionBar = 2131230773;
        public static final int Theme_Dialog_Spinner = 2131230776;
        public static final int Theme_EditDialog = 2131230769;
        public static final int Theme_FakeResolveDialog = 2131230767;
        public static final int Theme_Home = 2131230758;
        public static final int Theme_HomepackUploadForm = 2131230772;
        public static final int Theme_IAPTheme = 2131230720;
        public static final int Theme_ItemEditDialog = 2131230768;
        public static final int Theme_ListDialog = 2131230770;
        public static final int Theme_PanelDialog = 2131230765;
        public static final int Theme_Translucent_NoTitleBar = 2131230759;
        public static final int WalletFragmentDefaultButtonTextAppearance = 2131230723;
        public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 2131230722;
        public static final int WalletFragmentDefaultDetailsTextAppearance = 2131230721;
        public static final int WalletFragmentDefaultStyle = 2131230724;
    }

    public static final class xml {
        public static final int app_tracker = 2131099648;
    }
}
