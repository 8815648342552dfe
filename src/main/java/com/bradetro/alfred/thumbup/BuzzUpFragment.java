/*
 * Runs a launcher side panel with a weather header, a search box that shows three trending
 * keywords, a grid of user-chosen shortcuts, and a container of swappable content cards for
 * weather, calendar, memory, hot topics, event badges and a survey. Lifecycle callbacks drive most
 * of the flow. onCreate sets up location and the shortcut store. onCreateView inflates the cards
 * and registers with the weather and hot-topic loaders. onStart rebuilds the card list. onResume
 * chooses which card comes first, from reminder or notification input, and reloads the data.
 * onPause saves that choice and the shortcut slots. User actions bump preference counters and add
 * event badges, which updateBadgeState and dismissEventBadgePopup animate into the badge card.
 */
package com.bradetro.alfred.thumbup;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradetro.alfred.thumbup.alarm.BottomBarReminderActivity;
import com.bradetro.alfred.thumbup.contents.BuzzUpContentContainer;
import com.bradetro.alfred.thumbup.contents.CalendarEventView;
import com.bradetro.alfred.thumbup.contents.EventBadgeView;
import com.bradetro.alfred.thumbup.contents.HotTopicDataSet;
import com.bradetro.alfred.thumbup.contents.HotTopicLoader;
import com.bradetro.alfred.thumbup.contents.HotTopicView;
import com.bradetro.alfred.thumbup.contents.MemoryEventView;
import com.bradetro.alfred.thumbup.contents.SurveyView;
import com.bradetro.alfred.thumbup.contents.WeatherSummaryView;
import com.bradetro.alfred.thumbup.event.EventBadge;
import com.bradetro.alfred.thumbup.event.EventBadgeController;
import com.bradetro.alfred.thumbup.event.EventBadgeGuideFragment;
import com.bradetro.alfred.thumbup.guide.AppSwitcherGuideFragment;
import com.bradetro.alfred.thumbup.guide.CleanupGuideFragment;
import com.bradetro.alfred.thumbup.search.ContactItem;
import com.bradetro.alfred.thumbup.search.ContactListCache;
import com.bradetro.alfred.thumbup.setting.BuzzUpContentViewSetting;
import com.bradetro.alfred.thumbup.setting.BuzzupSettingActivity;
import com.bradetro.alfred.thumbup.survey.SurveyFragment;
import com.bradetro.alfred.thumbup.util.ApplicationItemUtils;
import com.bradetro.alfred.thumbup.util.MemoryUtils;
import com.bradetro.alfred.thumbup.util.PreferenceUtils;
import com.bradetro.alfred.thumbup.util.ThumbnailUtils;
import com.bradetro.alfred.thumbup.util.Utils;
import com.bradetro.alfred.thumbup.view.AddContactsViewMaker;
import com.bradetro.alfred.thumbup.view.BuzzUpPanelLayout;
import com.bradetro.alfred.thumbup.weather.BuzzupWeatherDataSet;
import com.bradetro.alfred.thumbup.weather.BuzzupWeatherLoader;
import com.bradetro.alfred.thumbup.weather.BuzzupWeatherView;
import com.bradetro.alfred.thumbup.weather.LocationHelper;
import com.quabevik.aqua.launcher.app.AllAppsManager;
import com.quabevik.aqua.launcher.app.LauncherActionAndShortcutAdapter;
import com.quabevik.aqua.launcher.app.LauncherApplication;
import com.quabevik.aqua.launcher.app.PrefsHelper;
import com.quabevik.aqua.launcher.app.art.ActivityResultCallback;
import com.quabevik.aqua.launcher.app.art.ActivityResultTemplate;
import com.quabevik.aqua.launcher.app.dialog.BuzzAlertDialog;
import com.quabevik.aqua.launcher.app.dialog.BuzzToast;
import com.quabevik.aqua.launcher.app.view.addeditview.AddAppAdapter;
import com.quabevik.aqua.launcher.app.view.addeditview.AddEditViewMaker;
import com.quabevik.aqua.launcher.app.view.addeditview.LoadBalanceFixedGridAdapterView;
import com.quabevik.aqua.launcher.app.view.addeditview.PagerContainerPopupView;
import com.quabevik.aqua.launcher.app.view.workspaceedit.ViewPagerTap;
import com.quabevik.aqua.launcher.ga.GAEasyTracker;
import com.quabevik.aqua.launcher.libcore.R;
import com.quabevik.aqua.launcher.model.AbsItem;
import com.quabevik.aqua.launcher.model.AllApps;
import com.quabevik.aqua.launcher.model.ApplicationItem;
import com.quabevik.aqua.launcher.model.Icon;
import com.quabevik.aqua.launcher.model.ShortcutItem;
import com.quabevik.aqua.launcher.util.DialogUtils;
import com.quabevik.aqua.launcher.util.ThreadPoolManager;
import com.quabevik.aqua.launcher.view.FixedGridAdapterView;
import com.quabevik.aqua.launcher.view.IconLabelView;
import com.quabevik.aqua.launcher.view.PopupLayerView;
import com.quabevik.aqua.launcher.view.drag.DragLayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click handler for the header, search box and settings button, and as the callback
 * target for both data loaders, the memory card, the hot-topic card and the survey card. The
 * loader registrations made in onCreateView are undone in onDestroyView.
 */
public class BuzzUpFragment extends Fragment implements View.OnClickListener,
        BuzzupWeatherLoader.BuzzupWeatherLoadListener, HotTopicLoader.HotTopicLoadListener,
        MemoryEventView.MemoryCleanerCallback, HotTopicView.HotTopicViewListener, SurveyView.SurveyViewClickListener {
    private static final String TAG = "BuzzUpFragment";
    /**
     * Intent extra read in onResume. A value of 0 means the panel was opened from an alarm
     * notification. A missing extra reads as 2, and onResume writes 2 back so the same intent is
     * not counted twice.
     */
    public static final String EXTRA_OPEN_ALARM_TYPE = "open_alarm_type";
    /**
     * Intent extra holding one of the content view ids below; it picks the card shown first.
     * onResume resets it to UNDEFINE_VIEW after reading it.
     */
    public static final String EXTRA_OPEN_CONTENT_ID = "open_content_id";

    // content view ids
    private static final int UNDEFINE_VIEW = -1;
    /**
     * These ids are stored under "buzzup_content_last_shown", passed to
     * BuzzUpContentViewSetting.CREATOR.create, and turned into views by getChildContentView and
     * back again by getContentViewID. The survey card has no id, so getContentViewID returns
     * UNDEFINE_VIEW for it.
     */
    private static final int TODAY_WEATHER_VIEW = 1;
    private static final int TOMORROW_WEATHER_VIEW = 2;
    private static final int CALENDAR_VIEW = 3;
    private static final int MEMORY_VIEW = 4;
    private static final int HOT_TOPIC_VIEW = 5;
    private static final int EVENT_BADGE_VIEW = 6;

    /**
     * Counts tomorrow-weather alarm clicks, starting at 0. addEventBadgeIfNeeded raises it only
     * while that badge is still addable, and the second counted click adds the badge.
     */
    private static final PrefsHelper.IntKey TOMORROW_WEATHER_ALARM_CLCIK_COUNT = new PrefsHelper.IntKey("tomorrow_weather_alarm_click_count", 0);
    /**
     * Counts hot-issue alarm clicks in the same way; the badge is added from the third counted
     * click onward.
     */
    private static final PrefsHelper.IntKey HOT_ISSUE_ALARM_CLICK_COUNT = new PrefsHelper.IntKey("hot_issue_alarm_click_count", 0);

    /**
     * Layer that hosts the item-add popup, the weather guide balloon and the flying event badge
     * popup.
     */
    private PopupLayerView popupLayerView;
    /**
     * Dimmed overlay that exists only in edit mode. Tapping it returns the app switcher to its
     * default state. It is null whenever edit mode is off.
     */
    private FrameLayout appSwitcherTouchStealView;
    /**
     * Slot last clicked or long-pressed in the app switcher. addToAppSwitcherList writes new
     * shortcuts into this slot. When it is -1, nothing is stored and the view is only refreshed.
     */
    private int currentSelectedAppSwitcherIconPosition = -1; // icon position

    private BuzzupRootView rootView;
    private BuzzUpPanelLayout boxContainer;
    private LinearLayout searchBoxView;
    private AppSwitcherView appSwitcherBoxView;
    private WeatherSummaryView weatherSummaryToday;
    private WeatherSummaryView weatherSummaryTomorrow;
    private CalendarEventView calendarEventView;
    private MemoryEventView memoryEventView;
    private HotTopicView hotTopicView;
    private EventBadgeView eventBadgeView;
    private SurveyView surveyView;

    /**
     * Holds the content cards in the order updateContentViews adds them. Its first view is the
     * card shown to the user, and that card is the one whose id gets saved and restored.
     */
    private BuzzUpContentContainer contentContainer;
    private ImageButton settingButton;
    private BuzzupWeatherView weatherDateTitleView;

    /**
     * Balloon pointing at the city text, created once by showWeatherUpdateGuidePopup.
     */
    private PopupLayerView.Popup gpsGuidePopup;
    /**
     * Tabbed add-shortcut popup. Only one can be shown at a time, and dismissPopUpDialog closes
     * it.
     */
    private PopupLayerView.Popup itemAddPopup;
    /**
     * Badge popup currently flying. After a dismissal it is made INVISIBLE rather than nulled, and
     * updateBadgeState treats INVISIBLE the same as absent.
     */
    private EventBadgePopup eventBadgePopup;

    /**
     * Id of the card that was first at the last pause. onResume compares it with the requested id
     * and with the container's current first card.
     */
    private int lastShownId;
    /**
     * Set by onActivityResult. When true, the next onCreateView makes the settings button visible.
     */
    private boolean isFromSearchFragment = false;

    private LocationHelper locationHelper;
    /**
     * Pushes every new location into the shared weather loader and then asks for a weather update
     * with true. The first-install path in onCreate passes false instead.
     */
    private LocationHelper.LocationHelperListener locationHelperListener = new LocationHelper.LocationHelperListener() {
        @Override
        public void onLocationChanged(Location location) {
            BuzzupWeatherLoader.getInstance().updateLocation(location);
            BuzzupWeatherLoader.getInstance().requestWeatherUpdate(true);
        }
    };

    /**
     * Rebuilds the content list and rechecks badges whenever the back stack changes while the
     * fragment is started, for example when a guide or search fragment is popped.
     */
    private FragmentManager.OnBackStackChangedListener backStackChangedListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            updateContentViews();
            updateBadgeState();
        }
    };

    /**
     * Creates the fragment with an empty arguments bundle; it reads no arguments.
     */
    public static BuzzUpFragment newInstance() {
        BuzzUpFragment fragment = new BuzzUpFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public BuzzUpFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getActivity();

        locationHelper = new LocationHelper(getActivity());
        locationHelper.addLocationListener(locationHelperListener);

        // A stored value of 0 marks the first run. The timestamp saved here later schedules the
        // weather update guide in onResume.
        if(PreferenceUtils.getValue(context, "buzzup_first_install_time", 0L) == 0L) {
            PreferenceUtils.putValue(context, "buzzup_first_install_time", System.currentTimeMillis());
            Location location = locationHelper.updateLocation();
            if(location!= null){
                BuzzupWeatherLoader.getInstance().updateLocation(location);
            }
            BuzzupWeatherLoader.getInstance().requestWeatherUpdate(false);
        }

        // Built with the application context. onDestroy disposes it and sets it to null, so a
        // recreated fragment builds a new one here.
        if (appSwitcherItemDaoHelper == null) {
            appSwitcherItemDaoHelper = new AppSwitcherItemDaoHelper(LauncherApplication.getInstance());
        }

        ContactListCache.getInstance();
    }

    @Override
    public void onPause() {
        dismissPopUpDialog();
        super.onPause();
        lastShownId = getContentViewID(contentContainer.getFirstView());
        PreferenceUtils.putValue(getActivity(), "buzzup_content_last_shown", lastShownId);

        setAppSwicherViewState(APP_SWITCHER_STATE_DEFAULT);
        if (appSwitcherItemDaoHelper != null && appSwitcherItems != null) {
            appSwitcherItemDaoHelper.save(appSwitcherItems);
        }
    }

    /**
     * Maps a card id to the analytics action sent when the card is opened from a notification. It
     * returns null for EVENT_BADGE_VIEW and UNDEFINE_VIEW.
     */
    private String getGANotiAction(int viewId) {
        String event = null;
        switch (viewId) {
            case CALENDAR_VIEW:
                event = "Schedule_Noti_Click";
                break;
            case MEMORY_VIEW:
                event = "Memory_Noti_Click";
                break;
            case HOT_TOPIC_VIEW:
                event = "Issue_Noti_Click";
                break;
            case TODAY_WEATHER_VIEW:
                event = "Daily_Weather_Noti_Click";
                break;
            case TOMORROW_WEATHER_VIEW:
                event = "Tomorrow_Weather_Noti_Click";
                break;
        }
        return event;
    }

    /**
     * Uses the same mapping as getGANotiAction but with reminder action names. Its caller skips
     * sending when the result is null.
     */
    private String getGAReminderAction(int viewId) {
        String event = null;
        switch (viewId) {
            case CALENDAR_VIEW:
                event = "Schedule_Reminder_Click";
                break;
            case MEMORY_VIEW:
                event = "Memory_Reminder_Click";
                break;
            case HOT_TOPIC_VIEW:
                event = "Issue_Reminder_Click";
                break;
            case TODAY_WEATHER_VIEW:
                event = "Daily_Weather_Reminder_Click";
                break;
            case TOMORROW_WEATHER_VIEW:
                event = "Tomorrow_Weather_Reminder_Click";
                break;
        }
        return event;
    }

    @Override
    public void onResume() {
        super.onResume();

        int viewId = UNDEFINE_VIEW;

        Intent intent = getActivity().getIntent();
        // The reminder flag is one-shot. It is cleared at once so that later resumes do not send
        // the event or add the badge again.
        boolean isClickedReminder = PreferenceUtils.getValue(getActivity(), "buzzup_reminder_click", false);

        if (isClickedReminder) {
            PreferenceUtils.putValue(getActivity(), "buzzup_reminder_click", false);
            // Falls back to the badge card when no card has been saved yet.
            viewId = PreferenceUtils.getValue(getActivity(), "buzzup_content_last_shown", EVENT_BADGE_VIEW);
            String lastShownItemGAEvent = getGAReminderAction(viewId);
            if (lastShownItemGAEvent != null) {
                GAEasyTracker.sendEvent("Alarm_Click", lastShownItemGAEvent, "");
            }
            // May add a badge for the reminded card before the reminder screen is closed.
            addEventBadgeIfNeeded(viewId);
            BottomBarReminderActivity.finishReminder(getActivity());
        }

        if (intent != null) {
            int alarmType = intent.getIntExtra(EXTRA_OPEN_ALARM_TYPE, 2);
            boolean clickedAlarmNoti = alarmType == 0;
            // reset so the alarm extras are handled only once
            intent.putExtra(EXTRA_OPEN_ALARM_TYPE, 2);

            viewId = intent.getIntExtra(EXTRA_OPEN_CONTENT_ID, UNDEFINE_VIEW);
            intent.putExtra(EXTRA_OPEN_CONTENT_ID, UNDEFINE_VIEW);

            // With no explicit card in the intent, the panel was opened normally. The pending
            // panel notification is cleared and the last saved card is used.
            if (viewId == UNDEFINE_VIEW) {
                cancelNotification();
                viewId = PreferenceUtils.getValue(getActivity(), "buzzup_content_last_shown", EVENT_BADGE_VIEW);
            }

            // Only a notification-opened panel sends the analytics event and counts toward the
            // card's badge.
            if (clickedAlarmNoti) {
                String lastShownItemGAEvent = getGANotiAction(viewId);
                GAEasyTracker.sendEvent("Alarm_Click", lastShownItemGAEvent, "");
                addEventBadgeIfNeeded(viewId);
            }
        } else {
            // normal open
            cancelNotification();
            viewId = PreferenceUtils.getValue(getActivity(), "buzzup_content_last_shown", EVENT_BADGE_VIEW);
        }

        // Repositions when the requested card differs from the saved one, or when the container's
        // front card no longer matches the saved one. For example, with lastShownId 3 (calendar)
        // and viewId 3, onStart's rebuild may have put today's weather first, so the second test
        // is true and calendar is moved back to the front.
        if (viewId != lastShownId || lastShownId != getContentViewID(contentContainer.getFirstView())) {
            contentContainer.setFirstPosition(getChildContentView(viewId));
            lastShownId = viewId;
        }

        // While the add popup's show animation is running, the badge check is skipped. That
        // popup's dismiss animation calls updateBadgeState when it ends.
        if (itemAddPopup == null || !itemAddPopup.isShowingAnimation()) {
            updateBadgeState();
        }

        calendarEventView.updateCalendarEventsView();
        memoryEventView.updateMemoryView();

        // The first call loads the shortcut slots in the background; later calls hand the cached
        // slots to the view.
        setAppSwicherModel();
        // Results come back through onWeatherDataLoadComplete and onHotTopicDataLoadComplete.
        BuzzupWeatherLoader.getInstance().requestLoad();
        HotTopicLoader.getInstance().requestLoad();

        // Shows the weather guide once, at the first resume after 06:00 on the day following the
        // first install. For example, an install at 22:30 gives a target of 06:00 the next
        // morning, and any resume after that time shows the guide.
        if (PreferenceUtils.getValue(getActivity(), "buzzup_weather_update_guide_shown", false) == false) {
            long firstInstallTime = PreferenceUtils.getValue(getActivity(), "buzzup_first_install_time", 0L);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(firstInstallTime);
            calendar.add(Calendar.DATE, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 6);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long targetTime = calendar.getTimeInMillis();
            if (targetTime < System.currentTimeMillis()) {
                // Waits for a global layout so that the city text has a real window position. The
                // flag is saved before the guide is shown, and the listener removes itself after
                // its single run.
                ViewTreeObserver vto = getView().getViewTreeObserver();
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        PreferenceUtils.putValue(getActivity(), "buzzup_weather_update_guide_shown", true);
                        showWeatherUpdateGuidePopup();
                        getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
            }
        }
    }

    private void cancelNotification() {
        ((NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(LauncherApplication.NOTIFICATION_ID_FOR_BUZZUP_CONTENT);
    }

    /**
     * Starts a badge popup only when the controller reports a new event and no popup is on screen.
     * The popup's type comes from the current explicit badge count. After the rotate animation it
     * flies to its slot in the badge card if that card is in front; otherwise, or if the animation
     * was cancelled, it is dismissed at once. dismissEventBadgePopup then moves the count forward.
     */
    private void updateBadgeState() {
        EventBadgeController controller = EventBadgeController.getInstance();
        if (controller.hasNewEvent() && (eventBadgePopup == null || eventBadgePopup.getVisibility() == View.INVISIBLE)) {
            String badgeTableName = controller.getBadgeType(controller.getCurrentExplictNumBadges());
            eventBadgePopup = EventBadgePopup.getNewBadgePopup(getActivity(), popupLayerView, badgeTableName);
            popupLayerView.addView(eventBadgePopup);

            eventBadgePopup.startRotateAnimation(new Animator.AnimatorListener() {
                // Set by onAnimationCancel. Android's Animator calls onAnimationCancel before
                // onAnimationEnd, so the end handler can tell a cancel apart from a normal finish.
                boolean isCancelled = false;

                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (isCancelled) {
                        dismissEventBadgePopup();
                    } else {
                        if (contentContainer.getFirstView() instanceof EventBadgeView) {
                            int[] translateValue = new int[2];
                            getEventTranslationValue(translateValue);
                            eventBadgePopup.startTranslateAnimation(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    dismissEventBadgePopup();
                                }
                            }, translateValue[0], translateValue[1]);
                        } else {
                            dismissEventBadgePopup();
                        }
                    }

                }

                // Works out the x/y offset from the centre of the popup icon to the centre of the
                // icon area in the target slot, where there are five slots and the index is the
                // count mod 5. For example, a target at (100,400) that is 80 wide has centre x
                // 140, and a source at (300,900) that is 60 wide has centre x 330, giving dx -190.
                // A target 100 high with line height 30 and padding 10 gives y 430, and a source
                // 60 high gives y 930, so dy is -500. If the popup is null, the array keeps its
                // zeros.
                private void getEventTranslationValue(int[] translateValue) {
                    int currentStep = EventBadgeController.getInstance().getCurrentExplictNumBadges();
                    TextView destBadge = eventBadgeView.getBadgeView(currentStep % 5);

                    if (eventBadgePopup != null) {
                        ImageView srcView = eventBadgePopup.getBadgeIconView();

                        int[] destPos = new int[2];
                        int[] srcPos = new int[2];

                        destBadge.getLocationOnScreen(destPos);
                        srcView.getLocationOnScreen(srcPos);

                        destPos[0] += destBadge.getWidth() / 2;
                        // vertical center of the icon area above the badge text
                        destPos[1] += (destBadge.getHeight() - destBadge.getLineHeight() - destBadge.getCompoundDrawablePadding()) / 2;

                        srcPos[0] += srcView.getWidth() / 2;
                        srcPos[1] += srcView.getHeight() / 2;

                        translateValue[0] = destPos[0] - srcPos[0];
                        translateValue[1] = destPos[1] - srcPos[1];
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    isCancelled = true;
                }
            });
        }
    }

    /**
     * Turns a card id into a badge type. Calendar, memory and today's weather give a badge on
     * every call. Hot topic and tomorrow's weather raise their click counters only while the badge
     * is still addable and give it only at a threshold. For tomorrow's weather, the first counted
     * click stores 1 and returns nothing, and the second stores 2 and adds the badge. Any other id
     * adds nothing.
     */
    private void addEventBadgeIfNeeded(int viewId) {
        String type = null;
        switch (viewId) {
            case CALENDAR_VIEW:
                type = "calendar_alarm_badge";
                break;
            case MEMORY_VIEW:
                type = "memory_alarm_badge";
                break;
            case HOT_TOPIC_VIEW:
                if (EventBadgeController.getInstance().isAddable("issue_alarm_badge")) {
                    int clickCount = HOT_ISSUE_ALARM_CLICK_COUNT.getValue(getActivity()) + 1;
                    type = (clickCount >= 3) ? "issue_alarm_badge" : null;
                    HOT_ISSUE_ALARM_CLICK_COUNT.setValue(getActivity(), clickCount);
                }
                break;
            case TODAY_WEATHER_VIEW:
                type = "today_weather_alarm_badge";
                break;
            case TOMORROW_WEATHER_VIEW:
                if (EventBadgeController.getInstance().isAddable("tomorrow_weather_alarm_badge")) {
                    int clickCount = TOMORROW_WEATHER_ALARM_CLCIK_COUNT.getValue(getActivity()) + 1;
                    type = (clickCount >= 2) ? "tomorrow_weather_alarm_badge" : null;
                    TOMORROW_WEATHER_ALARM_CLCIK_COUNT.setValue(getActivity(), clickCount);
                }
                break;

        }

        if (type != null) {
            EventBadgeController.getInstance().addBadge(type);
        }
    }

    /**
     * Records the badge the popup carried. The type is read from the count before it is increased,
     * the slot index is that count mod 5, and the stored count becomes count + 1. For example, a
     * count of 7 fills slot 2 and stores 8. The icon is scaled to 56% of its intrinsic size so it
     * fits the slot.
     */
    private void dismissEventBadgePopup() {
        if (eventBadgePopup != null) {
            EventBadgeController eventBadgeController = EventBadgeController.getInstance();

            int currentIconNum = eventBadgeController.getCurrentExplictNumBadges();
            eventBadgeController.setCurrentExplictNumBadges(currentIconNum + 1);

            EventBadge badge = EventBadge.getNewInstance(eventBadgeController.getBadgeType(currentIconNum));

            TextView badgeTextView = eventBadgeView.getBadgeView(currentIconNum % 5);

            if (getActivity() != null) {
                Drawable icon = getActivity().getResources().getDrawable(badge.getBadgeIconResId());
                icon.setBounds(0, 0, (int) (icon.getIntrinsicWidth() * 0.56F), (int) (icon.getIntrinsicHeight() * 0.56F));
                badgeTextView.setCompoundDrawables(null, icon, null, null);
                badgeTextView.setText(badge.getBadgeTitleResId());

                // Filling slot 4, the last of a row of five, opens the badge guide while the
                // controller's page value is below 2. executePendingTransactions makes the guide
                // appear right away instead of after the popup is removed.
                if (currentIconNum % 5 == 4 &&
                        eventBadgeController.getEventViewPage() < 2) {
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    Fragment guideFragment = new EventBadgeGuideFragment();
                    ft.add(R.id.buzz_up_container, guideFragment);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                    fragmentManager.executePendingTransactions();
                }

                // Removing the popup and marking it INVISIBLE lets the next updateBadgeState
                // create a new one.
                popupLayerView.removeView(eventBadgePopup);
                eventBadgePopup.setVisibility(View.INVISIBLE);
            }
        }
    }

    private AppSwitcherItemDaoHelper appSwitcherItemDaoHelper;
    /**
     * Slot-keyed shortcut collection. It is filled on a background thread by setAppSwicherModel,
     * changed by the listener and add views below, and saved in onPause.
     */
    private AppSwitcherItems appSwitcherItems;

    /**
     * Both a tap and a long press show the guide on first use and do nothing else. After that, a
     * long press stores the slot and enters edit mode.
     */
    private AppSwitcherView.Listener appSwitcherListener = new AppSwitcherView.Listener() {
        @Override
        public void onItemLongClick(IconLabelView view, int position, int viewType) {
            if (PreferenceUtils.getValue(getActivity(), "buzzup_appswitcher_guide_shown", false) == false) {
                showAppSwitcherGuideFragment();
                PreferenceUtils.putValue(getActivity(), "buzzup_appswitcher_guide_shown", true);
            } else {
                currentSelectedAppSwitcherIconPosition = position;
                setAppSwicherViewState(APP_SWITCHER_STATE_EDITMODE);
            }
        }

        @Override
        public void onItemClick(IconLabelView view, int position, int viewType) {
            if (PreferenceUtils.getValue(getActivity(), "buzzup_appswitcher_guide_shown", false) == false) {
                showAppSwitcherGuideFragment();
                PreferenceUtils.putValue(getActivity(), "buzzup_appswitcher_guide_shown", true);
            } else {
                // In default mode a shortcut launches and a blank slot opens the add dialog. In
                // edit mode, tapping a blank slot leaves edit mode, while tapping a filled slot
                // replaces it with an empty ShortcutItem at the same order, which deletes it.
                currentSelectedAppSwitcherIconPosition = position;

                if (appSwitcherState == APP_SWITCHER_STATE_DEFAULT) {
                    if (viewType == AppSwitcherItemAdapter.TYPE_SHORTCUT_ITEM) {
                        ShortcutItem item = (ShortcutItem) view.getTag();
                        // The launch count is raised before the intent is checked, so the
                        // memory-cleaner and contact items are counted too.
                        ApplicationItemUtils.increaseAppLaunchCount(item.getApplicationData());
                        Intent intent = item.getIntent();
                        if (intent != null) {
                            /*
                             * Memory Cleaner
                             */
                            if (intent.getAction() != null && intent.getAction().equals("com.quabevik.aqua.buzzup.intent.action.MEMORY_CLEAN")) {
                                doMemoryClean();
                            } else {
                                Uri uri = intent.getData();
                                // Contact shortcuts are recognised by a data URI containing the
                                // contacts content URI string. They only send their own analytics
                                // event and never touch the run-app counter.
                                if (uri != null && uri.toString().contains(ContactsContract.Contacts.CONTENT_URI.toString())) {
                                    GAEasyTracker.sendEvent("Favorite", "Favorite_RunContact", "");
                                } else {
                                    String label = "";
                                    if (intent.getComponent() != null)
                                        label = intent.getComponent().getPackageName();
                                    GAEasyTracker.sendEvent("Favorite", "Favorite_RunApp", label);

                                    // From the tenth app launch onward each launch tries to add
                                    // the run-app badge; for example, a stored 9 becomes 10 and
                                    // triggers the attempt. If addBadge reports success, the badge
                                    // animation is shown and the app is not launched this time.
                                    int clickCount = FAVORITE_RUN_APP_COUNT.getValue(getActivity()) + 1;
                                    String type = (clickCount >= 10) ? "favorite_run_app_badge" : null;
                                    FAVORITE_RUN_APP_COUNT.setValue(getActivity(), clickCount);

                                    if (type != null && EventBadgeController.getInstance().addBadge("favorite_run_app_badge")) {
                                        updateBadgeState();
                                        return;
                                    }
                                }
                                startActivitySafely(intent);
                            }
                        }
                    } else if (viewType == AppSwitcherItemAdapter.TYPE_BLANK_ITEM) {
                        // Checks that there is room for one more shortcut; otherwise a toast
                        // reports that the limit is reached.
                        if(AppSwitcherItemDaoHelper.canAddUpToSize(appSwitcherItems, 1)) {
                            createAndShowAppSwitcherItemAddDialog();
                        }else{
                            Toast.makeText(getActivity(), R.string.exceeded_max_app_switcher_items, Toast.LENGTH_SHORT).show();
                        }

                    }
                } else {
                    if (appSwitcherBoxView.getAppSwitcherItemAdpater().getType(position) == AppSwitcherItemAdapter.TYPE_BLANK_ITEM) {
                        setAppSwicherViewState(APP_SWITCHER_STATE_DEFAULT);
                    } else {
                        ShortcutItem item = new ShortcutItem();
                        item.setOrder(position);
                        appSwitcherItems.put(position, item);

                        appSwitcherBoxView.refresh();
                        GAEasyTracker.sendEvent("Favorite", "Favorite_DeleteApp", "");
                    }
                }
            }
        }
    };

    /**
     * Counts apps added from the add dialog; the add-app badge is attempted from the third add
     * onward.
     */
    private static final PrefsHelper.IntKey FAVORITE_ADD_APP_COUNT = new PrefsHelper.IntKey("favorite_add_app_count", 0);
    /**
     * Counts shortcut app launches; the run-app badge is attempted from the tenth launch onward.
     */
    private static final PrefsHelper.IntKey FAVORITE_RUN_APP_COUNT = new PrefsHelper.IntKey("favorite_run_app_count", 0);

    /**
     * Writes the new item into the selected slot and sets the item's order to that slot. The view
     * is refreshed even when no slot is selected.
     */
    private void addToAppSwitcherList(ShortcutItem item) {
        if (currentSelectedAppSwitcherIconPosition != -1) {
            item.setOrder(currentSelectedAppSwitcherIconPosition);

            appSwitcherItems.put(currentSelectedAppSwitcherIconPosition, item);
        }
        appSwitcherBoxView.refresh();
    }

    /**
     * Builds the Apps tab of the add dialog from the cached app list. If the list is not loaded
     * yet, the adapter starts with null items, the grid shows loading progress, and a progress
     * callback fills the adapter when loading completes. A tapped application is placed into the
     * selected slot, the popup closes, and the add counter is raised.
     */
    public View addAppView() {
        AllApps allApps = BuzzupModelCache.getInstance().getAllApps();
        List<? extends AbsItem> mAddItems = (allApps != null) ? allApps.getAllApplicationItems() : null;
        final AddAppAdapter adapter = new AddAppAdapter(getActivity(), mAddItems, false);

        FixedGridAdapterView.OnListItemClickListener onListItemClickListener = new FixedGridAdapterView.OnListItemClickListener() {
            @Override
            public void onItemClick(View parent, int position) {
                Object tag = null;
                // A grid cell's tag is either a ViewHolder, whose icon label carries the item, or
                // the item itself; only ApplicationItem tags are added.
                if (parent.getTag() instanceof AddAppAdapter.ViewHolder) {
                    View iconLabelView = ((AddAppAdapter.ViewHolder) parent.getTag()).iconLabel;
                    if (iconLabelView != null)
                        tag = iconLabelView.getTag();
                } else
                    tag = parent.getTag();

                if (tag != null && tag instanceof ApplicationItem) {
                    ApplicationItem appItem = (ApplicationItem) tag;
                    ShortcutItem item = new ShortcutItem(appItem);
                    addToAppSwitcherList(item);

                    dismissPopUpDialog();

                    GAEasyTracker.sendEvent("Favorite", "Favorite_AddApp", "");

                    // The counter keeps growing after 3, so every later add calls addBadge again
                    // and the controller decides whether it is accepted.
                    int clickCount = FAVORITE_ADD_APP_COUNT.getValue(getActivity()) + 1;
                    String type = (clickCount >= 3) ? "favorite_add_app_badge" : null;
                    FAVORITE_ADD_APP_COUNT.setValue(getActivity(), clickCount);

                    if (type != null) {
                        EventBadgeController.getInstance().addBadge(type);
                    }
                }
            }
        };

        AddEditViewMaker.ButtonClickListener buttonClickListener = new AddEditViewMaker.ButtonClickListener() {
            @Override
            public void onClick(View buttonView, boolean okButton) {
                // Only the cancel button closes the popup here; the OK button does nothing.
                if (!okButton) {
                    dismissPopUpDialog();
                }
            }
        };

        final View view = AddEditViewMaker.createAppView(getActivity(), adapter, false, buttonClickListener, onListItemClickListener);

        /*
         * If allApps is not ready yet, wait for all apps to be loaded.
         */
        if (allApps == null) {
            final LoadBalanceFixedGridAdapterView gridView = (LoadBalanceFixedGridAdapterView) view.findViewById(R.id.grid_adapter_view);
            gridView.setAsLoading();

            AllAppsManager buzzupAllAppsManager = BuzzupModelCache.getInstance().getBuzzupAllAppsManager();

            final AllAppsManager.AllAppsLoadProgressManager allAppsLoadProgressManager = buzzupAllAppsManager.getAllAppsLoadProgressManager();
            final AllAppsManager.AllAppsLoadProgressCallback allAppsProgressCallback = new AllAppsManager.AllAppsLoadProgressCallback() {
                @Override
                public void onLoadStart() {
                    gridView.progressStart();
                }

                @Override
                public void onLoadProgressUpdate(int progress, int count) {
                    gridView.progressUpdate(progress, count);
                }

                // Unregisters itself so that a later load does not touch this adapter, and then
                // swaps in the loaded app list.
                @Override
                public void onLoadComplete() {
                    gridView.progressCompleted();
                    allAppsLoadProgressManager.unregisterAllAppsLoadProgressCallback(this);

                    adapter.setItems(BuzzupModelCache.getInstance().getAllApps().getAllApplicationItems());
                    adapter.notifyDataSetChanged();
                }
            };

            allAppsLoadProgressManager.registerAllAppsLoadProgressCallback(allAppsProgressCallback);
        }

        return view;
    }

    /**
     * Builds the Shortcuts tab. Shortcut creation runs through the activity as an
     * ActivityResultTemplate and reports back through a callback. A null result only closes the
     * popup.
     */
    private View addShortcutView() {
        final LauncherActionAndShortcutAdapter adapter = new LauncherActionAndShortcutAdapter(getActivity(), R.layout.add_popup_item, (ActivityResultTemplate) getActivity());
        adapter.loadAppSwitcherShortcuts();

        FixedGridAdapterView.OnListItemClickListener onListItemClickListener = new FixedGridAdapterView.OnListItemClickListener() {
            @Override
            public void onItemClick(View parent, int position) {
                // The room check happens before the shortcut is requested, so the slot limit is
                // never exceeded through this tab.
                if(AppSwitcherItemDaoHelper.canAddUpToSize(appSwitcherItems, 1)) {
                    adapter.requestCreateShortcutItem(position, new LauncherActionAndShortcutAdapter.CreateItemResultCallback() {
                        @Override
                        public void onResult(ShortcutItem item) {
                            if (item != null) {
                                addToAppSwitcherList(item);
                                dismissPopUpDialog();

                                GAEasyTracker.sendEvent("Favorite", "Favorite_AddApp", "");
                            } else {
                                dismissPopUpDialog();
                            }
                        }
                    });
                } else {
                    Toast.makeText(getActivity(), R.string.exceeded_max_app_switcher_items, Toast.LENGTH_SHORT).show();
                }
            }
        };

        AddEditViewMaker.ButtonClickListener buttonClickListener = new AddEditViewMaker.ButtonClickListener() {
            @Override
            public void onClick(View buttonView, boolean okButton) {
                if (!okButton)
                    dismissPopUpDialog();
            }
        };

        return AddEditViewMaker.createAppView(getActivity(), adapter, false, true, buttonClickListener, onListItemClickListener);
    }

    /**
     * Safe to call when no add popup was ever created.
     */
    private void dismissPopUpDialog() {
        if (itemAddPopup != null) {
            itemAddPopup.dismiss();
        }
    }

    /**
     * List adapter for the Contacts tab. Its count is 0 until setData supplies a list. Rows reuse
     * a ViewHolder kept in the row tag.
     */
    public static class AddContactAdapter extends BaseAdapter {
        private Context context;
        private List<ContactItem> contactItems;

        public AddContactAdapter(Context context) {
            this.context = context;
        }

        public void setData(List<ContactItem> data) {
            this.contactItems = data;
        }

        @Override
        public int getCount() {
            return contactItems != null ? contactItems.size() : 0;
        }

        @Override
        public ContactItem getItem(int position) {
            return contactItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ContactItem contactItem = getItem(position);
            ViewHolder holder;

            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.add_contacts_list_row, null, false);

                holder = new ViewHolder();
                holder.profileImageView = (ImageView) convertView.findViewById(R.id.profile_image);
                holder.displayNameView = (TextView) convertView.findViewById(R.id.display_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (contactItem != null) {
                int photoId = contactItem.getPhotoID();
                // A photo id above 0 loads the contact thumbnail from within getView; any other id
                // shows the default photo.
                if (photoId > 0) {
                    holder.profileImageView.setImageBitmap(ThumbnailUtils.fetchContactThumbnail(context, photoId));
                } else {
                    holder.profileImageView.setImageResource(R.drawable.content_menu_photo_normal);
                }
                holder.displayNameView.setText(contactItem.getName());
            }

            return convertView;
        }

        class ViewHolder {
            ImageView profileImageView;
            TextView displayNameView;
        }
    }

    /**
     * Builds the Contacts tab. Contacts load on the general executor and are posted back to the UI
     * thread. One listener opens the system phone picker and adds the picked contact. The other
     * adds a contact tapped in the list. Both write into the selected slot and try to add the
     * contact badge.
     */
    private View addContactsView() {
        final AddContactAdapter addContactAdapter = new AddContactAdapter(getActivity());
        ThreadPoolManager.getGeneralExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final List<ContactItem> datas = new ArrayList<ContactItem>();
                // Favourites come first, and recently called contacts fill the rest up to 30. For
                // example, 12 favourites leave room for up to 18 recent contacts, and 30 or more
                // favourites add none.
                AddContactsViewMaker.getFavoriteContacts(getActivity(), datas);
                int length = datas.size();
                if (length < 30) {
                    AddContactsViewMaker.getRecentCalledContacts(getActivity(), datas, 30 - length);
                }

                // Sorts by display name without regard to case.
                Collections.sort(datas, new Comparator<ContactItem>() {
                    @Override
                    public int compare(ContactItem lhs, ContactItem rhs) {
                        return lhs.getName().compareToIgnoreCase(rhs.getName());
                    }
                });

                // The activity is read again after the background work. If the fragment has been
                // detached by then, the result is dropped.
                final Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            addContactAdapter.setData(datas);
                            addContactAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });

        View menuView = AddContactsViewMaker.createAppView(getActivity(), addContactAdapter, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopUpDialog();
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setData(ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                final ActivityResultTemplate art = (ActivityResultTemplate) getActivity();
                art.startActivityForResultTemplate(intent, 0, new ActivityResultCallback() {
                    @Override
                    public void onResultOK(int requestCode, int resultCode, Intent data) {
                        // Reads the contact_id column of the picked phone row. An empty result
                        // shows a toast instead. The cursor is closed in the finally block on
                        // every path.
                        Cursor cursor = null;
                        try {
                            String[] projection = {"contact_id"};
                            cursor = getActivity().getContentResolver().query(data.getData(), projection, null, null, null);
                            if (cursor != null) {
                                if (cursor.moveToFirst()) {
                                    int columnIndex = cursor.getColumnIndex("contact_id");
                                    String contactId = cursor.getString(columnIndex);
                                    ShortcutItem item = AddContactsViewMaker.getShortcutItemFromContactId(getActivity(), contactId);
                                    addToAppSwitcherList(item);

                                    GAEasyTracker.sendEvent("Favorite", "Favorite_AddContact", "");

                                    // A newly accepted badge triggers a rebuild of the card list
                                    // rather than the badge animation.
                                    if (EventBadgeController.getInstance().addBadge("favorite_add_contact_badge")) {
                                        updateContentViews();
                                    }
                                } else {
                                    BuzzToast.makeText(getActivity(), R.string.buzzup_toast_invalid_facebook_contact_id, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }

                    @Override
                    public void onResultCancelled(int requestCode, Intent data) {
                    }
                });
            }
        }, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismissPopUpDialog();
                ContactItem contactItem = addContactAdapter.getItem(position);
                ShortcutItem item = AddContactsViewMaker.getShortcutItemFromContactId(getActivity(), contactItem.getID());
                addToAppSwitcherList(item);

                GAEasyTracker.sendEvent("Favorite", "Favorite_AddContact", "");

                EventBadgeController.getInstance().addBadge("favorite_add_contact_badge");
            }
        });

        return menuView;
    }

    /**
     * Shows the add popup at once but builds its three tabs only after the show animation ends.
     * The tabs go into a LinkedHashMap, which keeps the order Apps, Shortcuts, Contacts.
     */
    private void createAndShowAppSwitcherItemAddDialog() {
        final PagerContainerPopupView itemAddTabContainerView = (PagerContainerPopupView) getActivity().getLayoutInflater().inflate(R.layout.pager_container_popup_view, popupLayerView, false);
        showAppSwitcherAddDialog(itemAddTabContainerView,
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Map<ViewPagerTap.TapItem, View> tapViewItems = new LinkedHashMap<ViewPagerTap.TapItem, View>();
                        tapViewItems.put(ViewPagerTap.TapItem.APP, addAppView());
                        tapViewItems.put(ViewPagerTap.TapItem.SHORTCUT, addShortcutView());
                        tapViewItems.put(ViewPagerTap.TapItem.CONTACTS, addContactsView());

                        List<View> titleViewList = new ArrayList<View>();
                        for (int i = 0; i < tapViewItems.size(); i++) {
                            // Picks the tab background by position: index 0 uses the left shape,
                            // the last index (2 here) uses the right shape, and index 1 uses the
                            // centre shape.
                            int titleBackgroundRes = R.drawable.add_popup_tab_center;
                            if (i == 0)
                                titleBackgroundRes = R.drawable.add_popup_tab_left;
                            else if (i == tapViewItems.size() - 1)
                                titleBackgroundRes = R.drawable.add_popup_tab_right;

                            View titleView = LayoutInflater.from(getActivity()).inflate(R.layout.pager_indicator_text_view, null);

                            // An unselected tab shows its shaped background, and a selected tab is
                            // transparent.
                            StateListDrawable titleImage = new StateListDrawable();
                            titleImage.addState(new int[]{-android.R.attr.state_selected}, getResources().getDrawable(titleBackgroundRes));
                            titleImage.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(0x00000000));

                            if (titleView instanceof ViewGroup) {
                                ((ViewGroup) titleView).getChildAt(0).setBackgroundDrawable(titleImage);
                                titleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                            }
                            titleViewList.add(titleView);
                        }
                        itemAddTabContainerView.setTitleWithContentViews(tapViewItems, titleViewList);
                    }
                },
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // When the popup closes, any badge earned while adding items is animated.
                        updateBadgeState();
                    }
                });
    }

    private static final int APP_SWITCHER_STATE_DEFAULT = 0;
    private static final int APP_SWITCHER_STATE_EDITMODE = 1;

    /**
     * Either APP_SWITCHER_STATE_DEFAULT or APP_SWITCHER_STATE_EDITMODE. onBackPressed and onPause
     * use it to leave edit mode.
     */
    private int appSwitcherState = APP_SWITCHER_STATE_DEFAULT;

    /**
     * Does nothing when the state is unchanged, which makes the call in onPause harmless outside
     * edit mode. Entering edit mode adds a 50% black overlay whose height is the root height minus
     * the switcher height, and puts the adapter in edit mode. Leaving edit mode removes the
     * overlay and restores normal mode.
     */
    private void setAppSwicherViewState(int viewState) {
        if (appSwitcherState != viewState) {
            appSwitcherState = viewState;

            if (viewState == APP_SWITCHER_STATE_EDITMODE) {
                appSwitcherTouchStealView = new FrameLayout(rootView.getContext());
                appSwitcherTouchStealView.setBackgroundColor(0x80000000);
                appSwitcherTouchStealView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rootView.getHeight() - appSwitcherBoxView.getHeight()));
                rootView.addView(appSwitcherTouchStealView);
                appSwitcherTouchStealView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setAppSwicherViewState(APP_SWITCHER_STATE_DEFAULT);
                    }
                });

                appSwitcherBoxView.getAppSwitcherItemAdpater().setMode(AppSwitcherItemAdapter.STATE_EDIT);
            } else {

                if (appSwitcherTouchStealView != null) {
                    appSwitcherTouchStealView.setOnClickListener(null);
                    rootView.removeView(appSwitcherTouchStealView);
                    appSwitcherTouchStealView = null;
                }

                // Null checks cover the case where the app switcher view or its adapter is not
                // available.
                if (appSwitcherBoxView != null && appSwitcherBoxView.getAppSwitcherItemAdpater() != null) {
                    appSwitcherBoxView.getAppSwitcherItemAdpater().setMode(AppSwitcherItemAdapter.STATE_NORMAL);
                }
            }
        }
    }

    /**
     * Measures the balloon with no size limit and places it at x 0 with its bottom edge at the top
     * of the city text. For example, a city text top of 300 and a balloon height of 120 give y =
     * 180. A touch outside the balloon cancels it.
     */
    private void showWeatherUpdateGuidePopup() {
        final View weatherGuideBallonView = getActivity().getLayoutInflater()
                .inflate(R.layout.weather_update_guide_ballon, popupLayerView, false);
        int[] loc = new int[2];
        View cityTextView = weatherDateTitleView.findViewById(R.id.cityText);

        // measure
        cityTextView.getLocationInWindow(loc);
        int x = loc[0];
        int y = loc[1];

        // measure gpsGuidePopup position
        weatherGuideBallonView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupWidth = weatherGuideBallonView.getMeasuredWidth();
        int popupHeight = weatherGuideBallonView.getMeasuredHeight();

        int xPost = 0;
        int yPost = y - popupHeight;

        gpsGuidePopup = popupLayerView.newPopup(weatherGuideBallonView);
        gpsGuidePopup.setX(xPost);
        gpsGuidePopup.setY(yPost);
        gpsGuidePopup.setOutsideTouchable(PopupLayerView.Popup.OUTSIDE_DONT_TOUCH_WITH_CANCEL);
        gpsGuidePopup.show();
    }

    private void showAppSwitcherAddDialog(View poupContentView, Animation.AnimationListener poupShowAniListener, Animation.AnimationListener popupDismissAniListener) {
        // A new popup is created only when none is showing, so repeated taps cannot stack dialogs.
        if (itemAddPopup == null || !itemAddPopup.isShown()) {
            itemAddPopup = popupLayerView.newPopup(poupContentView);

            int popupLayerColor = getResources().getColor(com.quabevik.aqua.launcher.libcore.R.color.default_dim_background);
            itemAddPopup.setLayerBackgroundColor(popupLayerColor);
            itemAddPopup.setOnShowAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.desktop_item_popup_show_ani), poupShowAniListener);
            itemAddPopup.setOnDismissAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.desktop_item_popup_dismiss_ani), popupDismissAniListener);
            itemAddPopup.setOutsideTouchable(PopupLayerView.Popup.OUTSIDE_DONT_TOUCH);
            itemAddPopup.show();

            GAEasyTracker.sendEvent("Favorite", "Favorite_ShowSelectDialog", "");

        }
    }

    /**
     * Returns true when it consumed the back press. A child fragment back stack is popped first,
     * then edit mode is exited. Otherwise it returns false so the caller can handle the press.
     */
    public boolean onBackPressed() {
        boolean ret = true;
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStackImmediate();
        } else if (appSwitcherState == APP_SWITCHER_STATE_EDITMODE) {
            setAppSwicherViewState(APP_SWITCHER_STATE_DEFAULT);
        } else {
            ret = false;
        }
        return ret;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();

        rootView = (BuzzupRootView) inflater.inflate(R.layout.buzz_up_layout, container, false);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                if (activity instanceof BuzzUpActivity) {
                    ((BuzzUpActivity) activity).finishBuzzupActivity();
                }
            }
        });

        popupLayerView = (PopupLayerView) rootView.findViewById(R.id.popup_layer);
        boxContainer = (BuzzUpPanelLayout) rootView.findViewById(R.id.box_container);
        boxContainer.setClickable(true);
        weatherDateTitleView = (BuzzupWeatherView) boxContainer.findViewById(R.id.buzz_up_box_weather);
        searchBoxView = (LinearLayout) boxContainer.findViewById(R.id.search_box);
        appSwitcherBoxView = (AppSwitcherView) boxContainer.findViewById(R.id.app_switcher_view);

        // Paired with the unregistration in onDestroyView.
        BuzzupWeatherLoader.getInstance().registerBuzzupWeatherListener(this);
        HotTopicLoader.getInstance().registerHotTopicListener(this);

        weatherDateTitleView.findViewById(R.id.cityText).setOnClickListener(this);

        contentContainer = (BuzzUpContentContainer) boxContainer.findViewById(R.id.buzz_up_box_content);
        calendarEventView = (CalendarEventView) inflater.inflate(R.layout.buzz_up_content_calendar, contentContainer, false);
        calendarEventView.registerCalendarEventObserver();
        memoryEventView = (MemoryEventView) inflater.inflate(R.layout.buzz_up_content_memory, contentContainer, false);
        memoryEventView.setMemoryCleanerCallback(this);
        weatherSummaryToday = (WeatherSummaryView) inflater.inflate(R.layout.buzz_up_content_weather, contentContainer, false);
        weatherSummaryToday.setMessageType(0);
        weatherSummaryTomorrow = (WeatherSummaryView) inflater.inflate(R.layout.buzz_up_content_weather, contentContainer, false);
        weatherSummaryTomorrow.setMessageType(1);
        hotTopicView = (HotTopicView) inflater.inflate(R.layout.buzz_up_content_hottopic, contentContainer, false);
        hotTopicView.setHotTopicViewListener(this);
        eventBadgeView = (EventBadgeView) inflater.inflate(R.layout.buzz_up_content_event_badge, contentContainer, false);
        surveyView = (SurveyView) inflater.inflate(R.layout.buzz_up_content_survey, contentContainer, false);
        surveyView.setSurveyViewClickListener(this);

        searchBoxView.setOnClickListener(this);

        searchBoxView.findViewById(R.id.hotTopicKeyword1).setOnClickListener(this);
        searchBoxView.findViewById(R.id.hotTopicKeyword2).setOnClickListener(this);
        searchBoxView.findViewById(R.id.hotTopicKeyword3).setOnClickListener(this);

        settingButton = (ImageButton) rootView.findViewById(R.id.toggle_setting);
        settingButton.setOnClickListener(this);
        if (isFromSearchFragment) {
            settingButton.setVisibility(View.VISIBLE);
        }

        setupAppSwitcher();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isFromSearchFragment = true;
    }

    /**
     * Public and null-safe, so it can be called before the view exists.
     */
    public void updateBadgeView() {
        if (eventBadgeView != null) {
            eventBadgeView.updateBadges();
        }
    }

    private void updateThemeColor() {
        // The default theme colour is used when none is saved. It is applied to the header
        // background and behind the search icon.
        int themeColor = PreferenceUtils.getValue(getActivity(), "buzzup_theme_color", 0xFF3EA0DD);
        GradientDrawable bgDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.round_rect_top_skyblue);
        bgDrawable.setColor(themeColor);
        weatherDateTitleView.setBackgroundDrawable(bgDrawable);

        ImageView searchIcon = (ImageView) searchBoxView.findViewById(R.id.clearable_hint_icon);
        searchIcon.setBackgroundColor(themeColor);
    }

    @Override
    public void onStart() {
        getFragmentManager().addOnBackStackChangedListener(backStackChangedListener);
        updateContentViews();
        updateThemeColor();
        super.onStart();
    }

    /**
     * Inverse of getContentViewID. An unknown id returns null.
     */
    private View getChildContentView(int contentViewID) {
        return (contentViewID == TODAY_WEATHER_VIEW) ? weatherSummaryToday :
                (contentViewID == TOMORROW_WEATHER_VIEW) ? weatherSummaryTomorrow :
                        (contentViewID == CALENDAR_VIEW) ? calendarEventView :
                                (contentViewID == MEMORY_VIEW) ? memoryEventView :
                                        (contentViewID == HOT_TOPIC_VIEW) ? hotTopicView :
                                                (contentViewID == EVENT_BADGE_VIEW) ? eventBadgeView : null;
    }

    private int getContentViewID(View view) {
        return (view == weatherSummaryToday) ? TODAY_WEATHER_VIEW :
                (view == weatherSummaryTomorrow) ? TOMORROW_WEATHER_VIEW :
                        (view == calendarEventView) ? CALENDAR_VIEW :
                                (view == memoryEventView) ? MEMORY_VIEW :
                                        (view == hotTopicView) ? HOT_TOPIC_VIEW :
                                                (view == eventBadgeView) ? EVENT_BADGE_VIEW : UNDEFINE_VIEW;
    }

    /**
     * Rebuilds the cards in a fixed order: today, tomorrow, memory, calendar, hot topic, badges,
     * survey. The first card added becomes the front card unless onResume moves another card
     * forward. If nothing is added, the container is hidden.
     */
    private void updateContentViews() {
        contentContainer.removeAllViews();

        BuzzUpContentViewSetting todayWeatherSetting = BuzzUpContentViewSetting.CREATOR.create(TODAY_WEATHER_VIEW);
        if (todayWeatherSetting.isDisplayed())
            contentContainer.addView(weatherSummaryToday);

        BuzzUpContentViewSetting tomorrowWeatherSetting = BuzzUpContentViewSetting.CREATOR.create(TOMORROW_WEATHER_VIEW);
        if (tomorrowWeatherSetting.isDisplayed())
            contentContainer.addView(weatherSummaryTomorrow);

        BuzzUpContentViewSetting memorySetting = BuzzUpContentViewSetting.CREATOR.create(MEMORY_VIEW);
        if (memorySetting.isDisplayed())
            contentContainer.addView(memoryEventView);

        BuzzUpContentViewSetting calendarSetting = BuzzUpContentViewSetting.CREATOR.create(CALENDAR_VIEW);
        if (calendarSetting.isDisplayed())
            contentContainer.addView(calendarEventView);

        BuzzUpContentViewSetting hotTopicSetting = BuzzUpContentViewSetting.CREATOR.create(HOT_TOPIC_VIEW);
        if (hotTopicSetting.isDisplayed())
            contentContainer.addView(hotTopicView);

        boolean eventBadgeVisibility = EventBadgeController.getInstance().IsShownEventBadgeView();
        if (eventBadgeVisibility) {
            eventBadgeView.updateBadges();
            contentContainer.addView(eventBadgeView);
        }

        boolean surveyViewVisibility = SurveyView.isVisible(getActivity());
        if (surveyViewVisibility) {
            surveyView.updateTitleText();
            contentContainer.addView(surveyView);
        }

        // True when at least one card was added. The single | evaluates every setting again
        // without short-circuiting.
        boolean allContentViewInvisible = todayWeatherSetting.isDisplayed() | tomorrowWeatherSetting.isDisplayed()
                | memorySetting.isDisplayed() | calendarSetting.isDisplayed() | hotTopicSetting.isDisplayed()
                | eventBadgeVisibility | surveyViewVisibility;

        if (!allContentViewInvisible) {
            contentContainer.setVisibility(View.GONE);
        } else {
            weatherSummaryToday.setVisibility(View.VISIBLE);
            weatherSummaryTomorrow.setVisibility(View.VISIBLE);
            memoryEventView.setVisibility(View.VISIBLE);
            calendarEventView.setVisibility(View.VISIBLE);
            hotTopicView.setVisibility(View.VISIBLE);
            eventBadgeView.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.VISIBLE);
            contentContainer.requestLayout();
        }
    }

    @Override
    public void onStop() {
        if (eventBadgePopup != null) {
            eventBadgePopup.cancelAllAnimation();
        }

        getFragmentManager().removeOnBackStackChangedListener(backStackChangedListener);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        calendarEventView.unregisterCalendarEventObserver();
        BuzzupWeatherLoader.getInstance().unregisterBuzzupWeatherListener(this);
        HotTopicLoader.getInstance().unregisterHotTopicListener(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        appSwitcherItemDaoHelper.dispose();
        appSwitcherItemDaoHelper = null;
        locationHelper.removeLocationListener(locationHelperListener);
        super.onDestroy();
    }

    private void setupAppSwitcher() {
        DragLayer appSwitcherDragLayer = (DragLayer) rootView.findViewById(R.id.app_switcher_drag_layer);
        appSwitcherBoxView.setDragLayer(appSwitcherDragLayer);
        appSwitcherBoxView.setOnAppSwitchListener(appSwitcherListener);
    }

    /**
     * Loads the slots only once per fragment instance and reuses them afterwards. The field is
     * assigned inside doInBackground. If the database is empty, it builds defaults: the default
     * items, a memory cleaner inserted at index 4, which needs at least four defaults, and then
     * the most frequent contact or an empty placeholder. The first MAX_APP_SWITCHER_ITEMS items
     * get orders 0, 1, 2 and so on, and any items past that are dropped.
     */
    private void setAppSwicherModel() {
        if (appSwitcherItems == null) {
            AsyncTask<Void, Void, AppSwitcherItems> task = new AsyncTask<Void, Void, AppSwitcherItems>() {

                @Override
                protected AppSwitcherItems doInBackground(Void... params) {
                    Context context = LauncherApplication.getInstance();
                    appSwitcherItems = appSwitcherItemDaoHelper.getAllItemsFromDB();

                    if (appSwitcherItems.size() == 0) {
                        List<ShortcutItem> items = appSwitcherItemDaoHelper.getDefaultItems();

                        // memory cleaner item
                        ShortcutItem memCleanerItem = new ShortcutItem();
                        // This action string is the one onItemClick checks to run the memory
                        // cleaner in place instead of starting an activity.
                        memCleanerItem.setOriginalIntent(new Intent("com.quabevik.aqua.buzzup.intent.action.MEMORY_CLEAN"));
                        memCleanerItem.setOriginalTitle(context.getString(R.string.buzzup_shortcut_memoryclean_title));
                        memCleanerItem.setOriginalIcon(new Icon.ResourceIcon(context, R.drawable.ic_memory_cleaner));

                        items.add(4, memCleanerItem);

                        ContactItem contactItem = AddContactsViewMaker.getMostFreqeuntContact(context);
                        if (contactItem != null) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Uri uri = Uri.withAppendedPath(android.provider.ContactsContract.Contacts.CONTENT_URI, contactItem.getID());
                            intent.setData(uri);

                            int photoId = contactItem.getPhotoID();
                            Bitmap photo;
                            if (photoId > 0) {
                                photo = ThumbnailUtils.fetchContactThumbnail(context, photoId);
                            } else {
                                photo = BitmapFactory.decodeResource(context.getResources(), R.drawable.content_menu_photo_normal);
                            }

                            Icon.BitmapIcon icon = new Icon.BitmapIcon(photo);
                            ShortcutItem item = new ShortcutItem();
                            item.setOriginalIntent(intent);
                            item.setOriginalTitle(contactItem.getName());
                            item.setOriginalIcon(icon);
                            items.add(item);
                        } else {
                            ShortcutItem defaultPhoneItem = new ShortcutItem();
                            items.add(defaultPhoneItem);
                        }

                        int i = 0;
                        for (ShortcutItem item : items) {
                            if (i == AppSwitcherItemDaoHelper.MAX_APP_SWITCHER_ITEMS) {
                                break;
                            }
                            item.setOrder(i);
                            appSwitcherItems.put(i, item);
                            i++;
                        }
                    }

                    return appSwitcherItems;
                }

                @Override
                protected void onPostExecute(AppSwitcherItems result) {
                    appSwitcherBoxView.setData(result);
                }
            };
            task.executeOnExecutor(ThreadPoolManager.getGeneralExecutor());
        } else {
            appSwitcherBoxView.setData(appSwitcherItems);
        }
    }

    /**
     * Adds the guide on the back stack. When it is popped, backStackChangedListener rebuilds the
     * cards and rechecks badges.
     */
    public void showAppSwitcherGuideFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment appSwitcherFragment = new AppSwitcherGuideFragment();
        ft.add(R.id.buzz_up_container, appSwitcherFragment);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK, plays the open transition, and closes a BuzzUpActivity host
     * after the launch. Any exception from starting the activity is caught, so an intent with no
     * handler does nothing.
     */
    private void startActivitySafely(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
            if (getActivity() instanceof BuzzUpActivity) {
                getActivity().finish();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.cityText) {
            doLocationUpdate();
        } else if (id == R.id.hotTopicKeyword1 || id == R.id.hotTopicKeyword2 || id == R.id.hotTopicKeyword3) {
            TextView tvKeyword = (TextView) v;
            String url = Utils.getWebSearchURL(getActivity(), tvKeyword.getText().toString());

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            startActivitySafely(intent);

            GAEasyTracker.sendEvent("SearchBar", "SearchBarKeyword_Click", "");
        } else if (id == R.id.search_box) {
            showSearchFragment();

            GAEasyTracker.sendEvent("SearchBar", "SearchBar_Click", "");

        } else if (id == R.id.toggle_setting) {
            openSettingActivity();
        }

    }

    /**
     * Replaces whatever occupies buzz_up_container with the search fragment and adds the change to
     * the back stack. This fragment is the target with request code 1, which lets onActivityResult
     * set isFromSearchFragment.
     */
    public void showSearchFragment() {
        FragmentManager fragmentManager = getFragmentManager();

        FragmentTransaction ft = fragmentManager.beginTransaction();

        BuzzUpSearchFragment searchFragment = new BuzzUpSearchFragment();
        searchFragment.setTargetFragment(this, 1);

        ft.replace(R.id.buzz_up_container, searchFragment, BuzzUpSearchFragment.class.getSimpleName());
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    private void openSettingActivity() {
        Intent intent = new Intent(getActivity(), BuzzupSettingActivity.class);
        startActivity(intent);
    }

    /**
     * When neither the GPS nor the network provider is enabled, a dialog offers the location
     * settings, and a fresh location is requested once those settings return OK. Otherwise the
     * location is requested straight away. A null location leaves the weather loader unchanged.
     */
    private void doLocationUpdate() {
        LocationManager locManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSOn = locManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkOn = locManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!isGPSOn && !isNetworkOn) {
            BuzzAlertDialog.Builder builder = new BuzzAlertDialog.Builder(getActivity());
            builder.setMessage(getString(com.quabevik.aqua.launcher.libcore.R.string.buzzup_content_weather_gps_on_need))
                    .setNegativeButton(getString(com.quabevik.aqua.launcher.libcore.R.string.buzzup_content_weather_gps_on_next_time), null)
                    .setPositiveButton(getString(com.quabevik.aqua.launcher.libcore.R.string.buzzup_content_weather_gps_on_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            final ActivityResultTemplate art = (ActivityResultTemplate) getActivity();
                            art.startActivityForResultTemplate(intent, BuzzUpActivity.ActivityResultReqCodes.REQUEST_ENABLE_GPS, new ActivityResultCallback() {
                                @Override
                                public void onResultOK(int requestCode, int resultCode, Intent data) {
                                    Location location = locationHelper.updateLocation();
                                    if(location != null) {
                                        BuzzupWeatherLoader.getInstance().updateLocation(location);
                                    }
                                }

                                @Override
                                public void onResultCancelled(int requestCode, Intent data) {

                                }
                            });
                        }
                    });

            Dialog d = builder.create();
            DialogUtils.safeShow(d);
        } else {
            Location location = locationHelper.updateLocation();
            if(location != null){
                BuzzupWeatherLoader.getInstance().updateLocation(location);
            }
        }
    }

    //region UIs update callback functions
    @Override
    public void onWeatherDataLoadComplete(BuzzupWeatherDataSet dataSet) {
        weatherDateTitleView.onWeatherUpdated(dataSet);
        weatherSummaryToday.refreshView(dataSet);
        weatherSummaryTomorrow.refreshView(dataSet);
    }

    @Override
    public void onHotTopicDataLoadComplete(HotTopicDataSet dataSet) {
        hotTopicView.refreshView(dataSet);
        if (dataSet != null && dataSet.getKeywords() != null) {
            int index = HotTopicLoader.getFirstVisibleIndex(getActivity());
            TextView tv = (TextView) searchBoxView.findViewById(R.id.hotTopicKeyword1);
            tv.setText(dataSet.getKeywords().get(index));
            tv = (TextView) searchBoxView.findViewById(R.id.hotTopicKeyword2);
            tv.setText(dataSet.getKeywords().get(index + 1));
            tv = (TextView) searchBoxView.findViewById(R.id.hotTopicKeyword3);
            tv.setText(dataSet.getKeywords().get(index + 2));
        }
    }

    /**
     * Non-null while a cleaning task exists. onPostExecute sets it back to null.
     */
    private CollectableMemTask collectableMemTask = null;

    /**
     * Starts a new cleaning only when no task exists or the previous one has finished; otherwise
     * it shows a "try later" toast. Each started run raises the "cleaner_enable_count" preference
     * by one.
     */
    private void doMemoryClean() {
        if(collectableMemTask == null || collectableMemTask.getStatus() == AsyncTask.Status.FINISHED) {
            int cnt = PreferenceUtils.getValue(getActivity(), "cleaner_enable_count", 0);
            PreferenceUtils.putValue(getActivity(), "cleaner_enable_count", cnt + 1);

            collectableMemTask = new CollectableMemTask();
            collectableMemTask.executeOnExecutor(ThreadPoolManager.getGeneralExecutor());
        } else {
            BuzzToast.makeText(getActivity(), getActivity().getString(R.string.buzzup_memory_cleaning_try_later), Toast.LENGTH_SHORT).show();
        }
    }
    //endregion

    //region MemoryEventView callback method
    @Override
    public void requestEventShown() {
        // The memory card asks for its event badge to be animated.
        updateBadgeState();
    }

    @Override
    public void requestMemoryClean() {

        doMemoryClean();
    }

    @Override
    public void requestGuideShown() {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment cleanUpFragment = new CleanupGuideFragment();
        ft.add(R.id.buzz_up_container, cleanUpFragment);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }
    //endregion

    @Override
    public void onClickKeyword(String keyword) {
        if (EventBadgeController.getInstance().addBadge("hot_issue_click_badge")) {
            updateBadgeState();
        } else {
            String url = Utils.getWebSearchURL(getActivity(), keyword);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            getActivity().startActivity(intent);

            GAEasyTracker.sendEvent("Content", "TrendIssueKeyword_Click", "");
        }
    }

    //region SurverViewCallback
    @Override
    public void onClickedStartSurvey() {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment surveyFragment = new SurveyFragment();

        fragmentTransaction.add(R.id.buzz_up_container, surveyFragment, SurveyFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
    //endregion

    private class CollectableMemTask extends AsyncTask<Void, Void, Void> {
        private long prevMem = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            prevMem = MemoryUtils.getTotalSystemAvailMem(getActivity());

            BuzzToast.makeText(getActivity(), getActivity().getString(R.string.buzzup_memory_cleaning), Toast.LENGTH_LONG).show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            MemoryUtils.killAllBackgroundProcesses(getActivity());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            collectableMemTask = null;

            Context context = LauncherApplication.getInstance();
            long available = MemoryUtils.getTotalSystemAvailMem(context);
            // Freed memory in MiB. For example, 500 MiB free before and 620 MiB after gives 120. A
            // drop or no change gives 0 or less, which leads to the "already optimized" message.
            int clearedMem = (int)((available - prevMem) / 1024 / 1024);

            String message;
            // A gain of at least 1 MiB, when no cleaning was recorded shortly before, picks a
            // random finish message formatted with the MiB freed.
            if(clearedMem >= 1 && MemoryUtils.hasCleanedSoon() == false) {
                ArrayList<String> workingMsgs = new ArrayList<String>();
                workingMsgs.addAll(Arrays.asList(context.getResources().getStringArray(R.array.memory_clean_finish)));
                // Math.random() * size, cast to int, gives an index from 0 to size - 1.
                message = workingMsgs.get((int) (Math.random() * workingMsgs.size()));
                message = String.format(message, clearedMem);
            } else {
                ArrayList<String> workingMsgs = new ArrayList<String>();
                workingMsgs.addAll(Arrays.asList(context.getResources().getStringArray(R.array.buzzup_memory_clean_already_optimized)));
                message = workingMsgs.get((int) (Math.random() * workingMsgs.size()));
            }

            BuzzToast.makeText(context, message, Toast.LENGTH_LONG).show();
            // Records the cleaning time and then refreshes the memory card.
            MemoryUtils.setLastMemoryCleanTime();

            memoryEventView.updateMemoryView();
        }
    }
}
