/*
 * Shows today's calendar instances in a content card. updateCalendarEventsView reads a cached
 * list, filling it from queryCalendarEvents when the cache is empty, then drops timed events that
 * have ended. It fills a summary line, up to three event rows and a label with the remaining
 * count. The cache lives in calendarItems, and a content observer clears it whenever calendar data
 * changes, so registerCalendarEventObserver and unregisterCalendarEventObserver should bracket the
 * view's active life. The calendar button reopens the app saved under the "calendar_app"
 * preference; otherwise it calls showConnectCalendarDialog, which lists apps able to view events
 * and saves the one picked.
 */
package com.bradetro.alfred.thumbup.contents;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Instances;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradetro.alfred.thumbup.util.PreferenceUtils;
import com.quabevik.aqua.launcher.ga.GAEasyTracker;
import com.quabevik.aqua.launcher.libcore.R;
import com.quabevik.aqua.launcher.util.LauncherUtils;
import com.quabevik.aqua.launcher.view.PopupListDialog;
import com.quabevik.aqua.launcher.view.PopupListDialog.ListItem;
import com.quabevik.aqua.launcher.view.PopupListDialog.SimpleListItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarEventView extends AbsBuzzUpContentView {

    // List
    private volatile List<BuzzupCalendarItemData> calendarItems;

    // ETC
    private ImageButton connectedCalendar;
    /**
     * Reused by convertStartTime to turn an instance's start millis into a Date for simpleDate to
     * format.
     */
    private Calendar UTCcalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    /**
     * Uses a twelve-hour clock with a US AM/PM marker, so an instance starting at 14:05 reads
     * "02:05 PM".
     */
    private SimpleDateFormat simpleDate = new SimpleDateFormat("hh:mm a", Locale.US);

    /**
     * Created with a null Handler, so onChange is delivered on a binder thread rather than the UI
     * thread. It only drops the cache and does not redraw, which leaves the re-query to the next
     * updateCalendarEventsView call.
     */
    private ContentObserver calendarEventObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            calendarItems = null;
        };
    };

    public CalendarEventView(Context context) {
        super(context, null, 0);
    }

    public CalendarEventView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public CalendarEventView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        connectedCalendar = (ImageButton) findViewById(R.id.connectedCalendar);
        connectedCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent mainIntent = new Intent(Intent.ACTION_MAIN, null).addCategory(
                        Intent.CATEGORY_LAUNCHER);

                // Holds the flattened ComponentName written by the dialog's click handler; it
                // stays null until the user has picked an app.
                String calendarApp = PreferenceUtils.getValue(getContext(), "calendar_app", null);
                if (calendarApp != null) {
                    ComponentName savedCmpName = ComponentName.unflattenFromString(calendarApp);
                    // The saved component is launched only when LauncherUtils reports it
                    // installed. Otherwise control falls through to the picker, so a removed app
                    // can be replaced.
                    if (LauncherUtils.isApplicationInstalled(getContext().getPackageManager(),
                            savedCmpName)) {
                        // Starts the launch intent of the saved component's package, not the exact
                        // saved activity.
                        Intent launchIntent = getContext().getPackageManager()
                                .getLaunchIntentForPackage(savedCmpName.getPackageName());
                        getContext().startActivity(launchIntent);

                        GAEasyTracker.sendEvent("Content", "Schedule_RunCalendar", "");
                        return;
                    }
                }

                // Reached when no app is saved or the saved app is no longer installed.
                showConnectCalendarDialog(getContext());
            }
        });
    }

    /**
     * Listens to the whole calendar provider tree (notifyForDescendants is true), so edits to
     * events, instances or calendars all clear the cache.
     */
    public void registerCalendarEventObserver() {
        getContext().getContentResolver().registerContentObserver(CalendarContract.CONTENT_URI,
                true, calendarEventObserver);
    }

    /**
     * Detaches the observer; while it is registered, the resolver holds this view through the
     * anonymous observer.
     */
    public void unregisterCalendarEventObserver() {
        getContext().getContentResolver().unregisterContentObserver(calendarEventObserver);
    }

    /**
     * Chooses the time label for one row: the localized all-day string for all-day instances, or a
     * fixed midnight label for instances that began on an earlier day. Any other instance gets its
     * start time formatted by simpleDate.
     */
    private String convertStartTime(BuzzupCalendarItemData item) {
        String timeText;

        if (item.isAllDay) {
            timeText = getContext().getString(R.string.buzzup_weather_calendar_allday);
        } else if (item.isStartedBeforeToday) {
            timeText = "00:00 AM";
        } else {
            UTCcalendar.setTimeInMillis(item.startTime);
            timeText = simpleDate.format(UTCcalendar.getTime());
        }

        return timeText;
    }

    /**
     * Touches child views, so it must run on the UI thread, and it may run the provider query
     * synchronously when the cache is empty. It produces one of three layouts: no events today,
     * events today but every timed one finished, or up to three upcoming rows.
     */
    public void updateCalendarEventsView() {
        LinearLayout eventTableView = (LinearLayout) findViewById(R.id.buzzup_weather_calendar_events_table);

        TextView todayEventSummary = (TextView) eventTableView.findViewById(R.id.todayEventSummary);
        LinearLayout item1 = (LinearLayout) eventTableView.findViewById(R.id.event_item1);
        TextView eventTime1 = (TextView) item1.findViewById(R.id.event_time1);
        TextView eventTitle1 = (TextView) item1.findViewById(R.id.event_title1);
        LinearLayout item2 = (LinearLayout) eventTableView.findViewById(R.id.event_item2);
        TextView eventTime2 = (TextView) item2.findViewById(R.id.event_time2);
        TextView eventTitle2 = (TextView) item2.findViewById(R.id.event_title2);
        LinearLayout item3 = (LinearLayout) eventTableView.findViewById(R.id.event_item3);
        TextView eventTime3 = (TextView) item3.findViewById(R.id.event_time3);
        TextView eventTitle3 = (TextView) item3.findViewById(R.id.event_title3);

        TextView total = (TextView) eventTableView.findViewById(R.id.total);

        // Reads the volatile field once, so a concurrent clear by the observer cannot turn items
        // null partway through.
        List<BuzzupCalendarItemData> items = calendarItems;
        if (items == null) {
            items = queryCalendarEvents();
            calendarItems = items;
        }

        // Keep all-day events and events that have not ended yet
        List<BuzzupCalendarItemData> newItems = new ArrayList<BuzzupCalendarItemData>();
        // Timed instances whose end has passed drop out: one that ended at 09:00 is gone at 10:00.
        // An all-day instance stays for the whole day.
        long currentTime = System.currentTimeMillis();
        for (BuzzupCalendarItemData item : items) {
            if (item.isAllDay || item.endTime >= currentTime) {
                newItems.add(item);
            }
        }

        Calendar calendar = Calendar.getInstance();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // todayTotalCount includes finished instances and drives the summary wording;
        // upcomingEventCount counts only instances that can still fill rows.
        int todayTotalCount = items.size();
        int upcomingEventCount = newItems.size();
        ArrayList<String> titleCandidates = new ArrayList<String>();
        ArrayList<String> contentCandidates = new ArrayList<String>();

        // Seeds the random headline pool by weekday. On Saturday and Sunday with no events today,
        // the holiday-empty lines join the weekend lines, which raises their share of the draw.
        switch (dayOfWeek) {
            case Calendar.MONDAY:
                titleCandidates.addAll(Arrays.asList(getContext().getResources().getStringArray(R.array.monday_calendar_title)));
                break;
            case Calendar.TUESDAY:
                titleCandidates.addAll(Arrays.asList(getContext().getResources().getStringArray(R.array.tuesday_calendar_title)));
                break;
            case Calendar.WEDNESDAY:
                titleCandidates.addAll(Arrays.asList(getContext().getResources().getStringArray(R.array.wednesday_calendar_title)));
                break;
            case Calendar.THURSDAY:
                titleCandidates.addAll(Arrays.asList(getContext().getResources().getStringArray(R.array.thursday_calendar_title)));
                break;
            case Calendar.FRIDAY:
                titleCandidates.addAll(Arrays.asList(getContext().getResources().getStringArray(R.array.friday_calendar_title)));
                break;
            case Calendar.SATURDAY:
                if (todayTotalCount == 0) {
                    titleCandidates.addAll(Arrays.asList(getContext().getResources().getStringArray(R.array.holiday_empty_event_calendar_title)));
                }
                titleCandidates.addAll(Arrays.asList(getContext().getResources().getStringArray(R.array.saturday_calendar_title)));
                break;
            case Calendar.SUNDAY:
                if (todayTotalCount == 0) {
                    titleCandidates.addAll(Arrays.asList(getContext().getResources().getStringArray(R.array.holiday_empty_event_calendar_title)));
                }
                titleCandidates.addAll(Arrays.asList(getContext().getResources().getStringArray(R.array.sunday_calendar_title)));
                break;
        }

        // With no instances today, the first row shows a random filler line with no time, and the
        // other rows and the remaining label are hidden.
        if (todayTotalCount == 0) {
            titleCandidates.add(getContext().getString(R.string.buzzup_weather_calendar_noevents_title));
            contentCandidates.addAll(Arrays.asList(getContext().getResources().getStringArray(R.array.noevent_calendar_event_content)));
            // (int)(Math.random() * size) yields an index from 0 to size-1, so every candidate
            // resource array must be non-empty or get(0) throws.
            eventTitle1.setText(contentCandidates.get((int) (Math.random() * contentCandidates.size())));
            // Resets the bold styling that setItemState may have applied when this row last showed
            // an in-progress event.
            eventTitle1.setTypeface(eventTime1.getTypeface(), Typeface.NORMAL);
            eventTime1.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the rows' space, so the card height does not shift
            // between states.
            item2.setVisibility(View.INVISIBLE);
            item3.setVisibility(View.INVISIBLE);
            total.setVisibility(View.INVISIBLE);
            todayEventSummary.setText(titleCandidates.get((int) (Math.random() * titleCandidates.size())));
            invalidate();
        } else {
            // The summary wording depends on today's full count: 3 instances add one sentence,
            // while 5 add two alternatives to the random pick.
            if (todayTotalCount < 4) {
                titleCandidates.add(getContext().getString(R.string.buzzup_content_calendar_summary_less4, todayTotalCount));
            } else {
                titleCandidates.add(getContext().getString(R.string.buzzup_content_calendar_summary_more4_1, todayTotalCount));
                titleCandidates.add(getContext().getString(R.string.buzzup_content_calendar_summary_more4_2, todayTotalCount));
            }
            // Every timed instance today has ended and none is all-day, so the rows show filler
            // text instead of events.
            if (upcomingEventCount == 0) {
                titleCandidates.addAll(Arrays.asList(getContext().getResources().getStringArray(R.array.no_upcoming_event_calendar_title)));
                todayEventSummary.setText(titleCandidates.get((int) (Math.random() * titleCandidates.size())));
                contentCandidates.addAll(Arrays.asList(getContext().getResources().getStringArray(R.array.no_upcoming_event_calendar_content)));
                eventTitle1.setText(contentCandidates.get((int) (Math.random() * contentCandidates.size())));
                eventTitle1.setTypeface(eventTime1.getTypeface(), Typeface.NORMAL);
                eventTime1.setVisibility(View.GONE);
                item2.setVisibility(View.INVISIBLE);
                item3.setVisibility(View.INVISIBLE);
                total.setVisibility(View.INVISIBLE);
            } else {

                BuzzupCalendarItemData item;

                // Restores the time label that either filler branch may have hidden on an earlier
                // call.
                eventTime1.setVisibility(View.VISIBLE);

                // Walks newItems in sorted order and fills rows 1, 2 and 3 while entries remain;
                // each filled row advances the index.
                int nextRemainItemIndex = 0;

                if (nextRemainItemIndex < upcomingEventCount) {
                    item = newItems.get(nextRemainItemIndex);
                    item1.setVisibility(View.VISIBLE);
                    eventTime1.setText(convertStartTime(item));
                    eventTitle1.setText(item.title);
                    // Highlights the row when the instance is in progress and resets the style
                    // otherwise, because rows are reused between calls.
                    setItemState(item.isNow, eventTime1, eventTitle1);
                    ++nextRemainItemIndex;
                } else {
                    item1.setVisibility(View.INVISIBLE);
                }

                if (nextRemainItemIndex < upcomingEventCount) {
                    item = newItems.get(nextRemainItemIndex);
                    item2.setVisibility(View.VISIBLE);
                    eventTime2.setText(convertStartTime(item));
                    eventTitle2.setText(item.title);
                    setItemState(item.isNow, eventTime2, eventTitle2);
                    ++nextRemainItemIndex;
                } else {
                    item2.setVisibility(View.INVISIBLE);
                }

                if (nextRemainItemIndex < upcomingEventCount) {
                    item = newItems.get(nextRemainItemIndex);
                    item3.setVisibility(View.VISIBLE);
                    eventTime3.setText(convertStartTime(item));
                    eventTitle3.setText(item.title);
                    setItemState(item.isNow, eventTime3, eventTitle3);
                    ++nextRemainItemIndex;
                } else {
                    item3.setVisibility(View.INVISIBLE);
                }

                // Shows how many upcoming instances did not fit: with 5 upcoming and 3 rows
                // filled, the label gets 5 - 3 = 2.
                if (nextRemainItemIndex < upcomingEventCount) {
                    total.setVisibility(View.VISIBLE);
                    total.setText(getContext().getString(
                            R.string.buzzup_content_calendar_extra_remaining, upcomingEventCount - nextRemainItemIndex));
                } else {
                    total.setVisibility(View.INVISIBLE);
                }

                // Draws from the weekday lines plus the count sentences added above.
                todayEventSummary.setText(titleCandidates.get((int) (Math.random() * titleCandidates.size())));
                invalidate();
            }
        }
    }

    /**
     * Styles one row. An in-progress instance gets the "on" background with bold, coloured text;
     * any other instance gets the "off" background, the default typeface and the default colour.
     * Both paths set every property, so the result does not depend on the row's previous state.
     */
    private void setItemState(boolean isNow, TextView eventTime, TextView eventTitle) {
        if (isNow) {
            eventTime.setBackgroundResource(R.drawable.buzzup_content_calendar_time_bg_on);
            // Passing the current typeface keeps its family while adding the bold style.
            eventTime.setTypeface(eventTime.getTypeface(), Typeface.BOLD);
            eventTime.setTextColor(getResources().getColor(R.color.buzzup_content_calendar_time_bold_color));
            eventTitle.setTypeface(eventTitle.getTypeface(), Typeface.BOLD);
            eventTitle.setTextColor(getResources().getColor(R.color.buzzup_content_calendar_text_bold_color));
        } else {
            eventTime.setBackgroundResource(R.drawable.buzzup_content_calendar_time_bg_off);
            eventTime.setTypeface(Typeface.DEFAULT);
            eventTime.setTextColor(getResources().getColor(R.color.buzzup_default_text_color));
            eventTitle.setTypeface(Typeface.DEFAULT);
            eventTitle.setTextColor(getResources().getColor(R.color.buzzup_default_text_color));
        }
    }

    /**
     * One calendar instance shown by the card. Its natural order puts timed instances before
     * all-day ones and sorts each group by start time, which is the order in which rows are
     * filled.
     */
    private class BuzzupCalendarItemData implements Comparable<BuzzupCalendarItemData> {
        long eventID;
        long startTime;
        long endTime;
        String title;
        boolean isNow;
        boolean isAllDay;
        /**
         * True when the instance's start day is earlier than today's Julian day, as for a
         * multi-day event.
         */
        boolean isStartedBeforeToday;

        @Override
        public int compareTo(BuzzupCalendarItemData another) {
            if (!this.isAllDay && another.isAllDay) {
                return -1;
            } else if (this.isAllDay && !another.isAllDay) {
                return 1;
            }

            // Compares explicitly instead of subtracting longs, so widely separated start times
            // cannot overflow an int cast; equal starts give 0.
            return this.startTime < another.startTime ? -1 : (this.startTime == another.startTime ? 0 : 1);
        }

    }

    /**
     * Queries the Instances table for today only and builds one entry per visible instance,
     * computing isNow against a single snapshot of the current time. It returns an empty list when
     * the cursor is null or empty, and the cursor is closed on every path, including exceptions.
     */
    private List<BuzzupCalendarItemData> queryCalendarEvents() {

        List<BuzzupCalendarItemData> result = new ArrayList<BuzzupCalendarItemData>();

        // Column order here must match the index constants below, because rows are read by
        // position.
        final String[] INSTANCE_PROJECTION = new String[] {Instances._ID, Instances.EVENT_ID, // 1
                Instances.BEGIN, // 2
                Instances.END, // 3
                Instances.TITLE, // 4
                Instances.ALL_DAY, // 5
                Instances.START_DAY, // 6
                Instances.VISIBLE, // 7
        };

        // The indices for the projection array above.
        final int PROJECTION_ID_INDEX = 0;
        final int PROJECTION_EVENT_ID_INDEX = 1;
        final int PROJECTION_BEGIN_INDEX = 2;
        final int PROJECTION_END_INDEX = 3;
        final int PROJECTION_TITLE_INDEX = 4;
        final int PROJECTION_ALLDAY_INDEX = 5;
        final int PROJECTION_START_DAY_INDEX = 6;
        final int PROJECTION_VISIBLE_INDEX = 7;

        Cursor cur = null;
        ContentResolver cr = getContext().getContentResolver();

        // Normalizing a Time in the device time zone fills gmtoff, so the computed Julian day is
        // the local calendar day rather than the UTC one.
        Time time = new Time();
        long currentTime = System.currentTimeMillis();
        time.set(currentTime);
        time.normalize(true);
        int today = Time.getJulianDay(currentTime, time.gmtoff);

        // Construct the query with the desired date range.
        Uri.Builder builder = CalendarContract.Instances.CONTENT_BY_DAY_URI.buildUpon();
        // The start and end Julian days are both today, which limits the query to instances that
        // overlap today.
        ContentUris.appendId(builder, today);
        ContentUris.appendId(builder, today);

        // Submit the query
        try {
            // Submit the query and get a Cursor object back.
            cur = cr.query(builder.build(), INSTANCE_PROJECTION, null, null, null);

            if (cur == null || !cur.moveToFirst()) {
                return result;
            }

            long id;
            long eventID;
            long begin;
            long end;
            String title;
            boolean allday;
            int startDay;
            int visible;

            while (!cur.isAfterLast()) {
                id = cur.getLong(PROJECTION_ID_INDEX);
                eventID = cur.getLong(PROJECTION_EVENT_ID_INDEX);
                begin = cur.getLong(PROJECTION_BEGIN_INDEX);
                end = cur.getLong(PROJECTION_END_INDEX);
                title = cur.getString(PROJECTION_TITLE_INDEX);
                allday = cur.getInt(PROJECTION_ALLDAY_INDEX) != 0;
                startDay = cur.getInt(PROJECTION_START_DAY_INDEX);
                visible = cur.getInt(PROJECTION_VISIBLE_INDEX);

                BuzzupCalendarItemData buzzupCalendarItemData = new BuzzupCalendarItemData();
                buzzupCalendarItemData.eventID = eventID;
                buzzupCalendarItemData.startTime = begin;
                buzzupCalendarItemData.endTime = end;
                buzzupCalendarItemData.title = title;
                // An instance is in progress when it is timed and begin <= now < end. For a
                // 10:00-11:00 instance, 10:30 gives true and 11:00 gives false; all-day instances
                // never count.
                buzzupCalendarItemData.isNow = !allday && currentTime >= begin && currentTime < end;
                buzzupCalendarItemData.isAllDay = allday;
                buzzupCalendarItemData.isStartedBeforeToday = startDay < today;

                // Instances from calendars not marked visible are read but left out.
                if (visible != 0) {
                    result.add(buzzupCalendarItemData);
                }

                cur.moveToNext();
            }

        } finally {
            if (cur != null) {
                cur.close();
            }
        }

        // Sorts with compareTo, so timed instances come before all-day ones.
        Collections.sort(result);

        return result;
    }

    /**
     * Builds a picker of every activity that can view a calendar event. Choosing one saves its
     * component under "calendar_app", launches that package and logs the same analytics event as
     * the button path. The method is static so it can be called with any Context.
     */
    public static void showConnectCalendarDialog(final Context context) {
        // This URI only serves to match activities that handle event viewing; nothing is opened
        // with it.
        Uri uri = ContentUris.withAppendedId(Events.CONTENT_URI, 0);
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);

        PopupListDialog popupListDialog = new PopupListDialog(context);

        final PackageManager pm = context.getPackageManager();

        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo info : resolveInfos) {
            final String label = info.activityInfo.applicationInfo.loadLabel(pm).toString();
            final Drawable d = info.loadIcon(pm);

            ListItem listItem = new SimpleListItem(label, d);
            ComponentName cmpName = new ComponentName(info.activityInfo.packageName,
                    info.activityInfo.name);
            // The tag carries the component to the click listener, which casts it back.
            listItem.setTag(cmpName);
            popupListDialog.addListItem(listItem);
        }

        popupListDialog.setOnListItemClickListener(new PopupListDialog.OnListItemClickListener() {
            @Override
            public void onListItemClick(ListItem item) {
                final ComponentName cmpName = (ComponentName) ((SimpleListItem) item).getTag();

                // Saved before launching, so the next tap on the calendar button opens this app
                // directly.
                PreferenceUtils.putValue(context, "calendar_app", cmpName.flattenToString());
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(
                        cmpName.getPackageName());
                context.startActivity(launchIntent);

                GAEasyTracker.sendEvent("Content", "Schedule_RunCalendar", "");
            }
        });
        popupListDialog.setTitle(context.getResources().getString(
                R.string.buzzup_setting_connect_calendar_popup_title));
        popupListDialog.setEnableItemIconView(true);
        // Dismisses on selection, so a pick both closes the dialog and starts the app.
        popupListDialog.setEnableDismissWhenItemClicked(true);
        popupListDialog.setEnableItemCheckView(true);
        popupListDialog.show();
    }
}
