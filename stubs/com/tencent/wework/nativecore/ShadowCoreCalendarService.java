package com.tencent.wework.nativecore;

import android.app.Application;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.logic.CalendarService;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.model.pb.CalendarCgi;
import com.tencent.wework.foundation.model.pb.WwCalendar;
import com.tencent.wework.foundation.observer.ICalendarServiceObserver;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the core's calendar service: its default calendar, and its one calendar in the list and by id, is the
 * account's own (CoreAccount's, which the corp's server gives each member); the events the program adds are kept for
 * the current profile and the run of the application, each with its ids (from 1 in each run), changed and removed when
 * the program does, and handed back by id and as the occurrences of the range asked for (each once, at its own time,
 * with its calendar's title and colour: a repeating event's rule is not played out). The observers the program
 * registers hear of each change. Answers come on the main thread after the call returns, as the core's do; an event
 * it doesn't hold is answered with an error.
 */
@Implements(CalendarService.class)
public class ShadowCoreCalendarService {

    /** The events of each profile (by the profile's handle), for the run they were kept in. */
    private static final Map<Long, List<CalendarCgi.ScheduleDetail>> sEvents = new HashMap<>();
    private static final List<ICalendarServiceObserver> sObservers = new ArrayList<>();
    private static int sNextId = 1;
    private static Application sRun;

    /** Forgets the events and observers of an earlier run of the application. */
    private static synchronized void thisRun() {
        Application run = NativeCore.run();
        if (run != sRun) {
            sRun = run;
            sEvents.clear();
            sObservers.clear();
            sNextId = 1;
        }
    }

    /** The current profile's events: the signed-in corp's, else those of the core's profile with no login. */
    private static synchronized List<CalendarCgi.ScheduleDetail> events() {
        thisRun();
        Profile profile = CoreAccount.profile();
        long owner = profile != null ? profile.getNativeHandle() : 0;
        List<CalendarCgi.ScheduleDetail> events = sEvents.get(owner);
        if (events == null) {
            events = new ArrayList<>();
            sEvents.put(owner, events);
        }
        return events;
    }

    @Implementation
    protected void nativeAddObserver(long handle,
            @ClassName("com.tencent.wework.foundation.logic.CalendarService$CalendarServiceInternalObserver") Object observer) {
        thisRun();
        sObservers.add((ICalendarServiceObserver) observer);
    }

    @Implementation
    protected void nativeRemoveObserver(long handle,
            @ClassName("com.tencent.wework.foundation.logic.CalendarService$CalendarServiceInternalObserver") Object observer) {
        sObservers.remove(observer);
    }

    @Implementation
    protected byte[] nativeGetDefaultCalendar(long handle) {
        CalendarCgi.CalendarDetail calendar = CoreAccount.calendar();
        return calendar == null ? null : MessageNano.toByteArray(calendar);
    }

    @Implementation
    protected void nativeGetCalendarList(long handle, ICommonResultDataCallback callback) {
        nativeGetCalendar(handle, null, callback);
    }

    /** The calendars with those ids (all of them when no ids are given). */
    @Implementation
    protected void nativeGetCalendar(long handle, String[] ids, ICommonResultDataCallback callback) {
        CalendarCgi.CalendarDetail calendar = CoreAccount.calendar();
        CalendarCgi.CalendarDetailList list = new CalendarCgi.CalendarDetailList();
        if (calendar != null && (ids == null || Arrays.asList(ids).contains(text(calendar.calId)))) {
            list.list = new CalendarCgi.CalendarDetail[]{calendar};
        }
        answer(callback, CoreAccount.OK, MessageNano.toByteArray(list));
    }

    /** Keeps the event with its ids, and answers it as kept. */
    @Implementation
    protected void nativeAddEvent(long handle, byte[] detail, ICommonResultDataCallback callback) {
        CalendarCgi.ScheduleDetail event = parse(new CalendarCgi.ScheduleDetail(), detail);
        if (event == null) {
            answer(callback, CoreAccount.NOT_AVAILABLE, new byte[0]);
            return;
        }
        synchronized (ShadowCoreCalendarService.class) {
            List<CalendarCgi.ScheduleDetail> events = events();
            if (event.idxinfo == null) {
                event.idxinfo = new CalendarCgi.ScheduleIndex();
            }
            event.idxinfo.id = sNextId++;
            event.idxinfo.scheduleId = String.valueOf(event.idxinfo.id).getBytes(StandardCharsets.UTF_8);
            events.add(event);
        }
        changed(callback, event);
    }

    /** Changes the occurrence's event to the one given (its ids stay). */
    @Implementation
    protected void nativeModifyEvent(long handle, byte[] buffer, int onlySelf, ICommonResultDataCallback callback) {
        WwCalendar.CalOccurrence occurrence = parse(new WwCalendar.CalOccurrence(), buffer);
        CalendarCgi.ScheduleDetail kept = occurrence == null ? null : find(occurrence.event);
        if (kept == null) {
            answer(callback, CoreAccount.NOT_AVAILABLE, new byte[0]);
            return;
        }
        occurrence.event.idxinfo.id = kept.idxinfo.id;
        events().set(events().indexOf(kept), occurrence.event);
        changed(callback, occurrence.event);
    }

    @Implementation
    protected void nativeRemoveEvent(long handle, byte[] byte_eventid_list, int onlySelf, final ICommonResultCallback callback) {
        WwCalendar.CalOccurrence occurrence = parse(new WwCalendar.CalOccurrence(), byte_eventid_list);
        final boolean held = occurrence != null && events().remove(find(occurrence.event));
        CoreAnswers.post(() -> callback.onResult(held ? CoreAccount.OK : CoreAccount.NOT_AVAILABLE));
        if (held) {
            changed(null, null);
        }
    }

    /** The event with that id (its schedule id). */
    @Implementation
    protected void nativeFetchDetail(long handle, String thirdId, ICommonResultDataCallback callback) {
        CalendarCgi.ScheduleDetail found = null;
        for (CalendarCgi.ScheduleDetail event : events()) {
            if (text(event.idxinfo.scheduleId).equals(thirdId)) {
                found = event;
            }
        }
        answer(callback, found != null ? CoreAccount.OK : CoreAccount.NOT_AVAILABLE,
                found != null ? MessageNano.toByteArray(found) : new byte[0]);
    }

    /** The events from the start to the end time (seconds), each as one occurrence in its calendar, earliest first. */
    @Implementation
    protected void nativeGetOccurrences(long handle, long start, long end, ICommonResultDataCallback callback) {
        CalendarCgi.CalendarDetail calendar = CoreAccount.calendar();
        List<WwCalendar.CalOccurrence> found = new ArrayList<>();
        for (CalendarCgi.ScheduleDetail event : events()) {
            CalendarCgi.ScheduleIndex index = event.idxinfo;
            if (index.starttime <= end && Math.max(index.endtime, index.starttime) >= start) {
                WwCalendar.CalOccurrence occurrence = new WwCalendar.CalOccurrence();
                occurrence.event = event;
                occurrence.starttime = index.starttime;
                occurrence.endtime = index.endtime;
                if (calendar != null && Arrays.equals(calendar.calId, event.sourceId)) {
                    occurrence.color = calendar.color;
                    occurrence.calendarTitle = text(calendar.title);
                    occurrence.calendarBook = new WwCalendar.CalCalendarBook();
                    occurrence.calendarBook.id = calendar.calId;
                    occurrence.calendarBook.title = calendar.title;
                }
                found.add(occurrence);
            }
        }
        found.sort((a, b) -> Long.compare(a.starttime, b.starttime));
        WwCalendar.CalOccurrenceList list = new WwCalendar.CalOccurrenceList();
        list.calOccurrence = found.toArray(new WwCalendar.CalOccurrence[0]);
        answer(callback, CoreAccount.OK, MessageNano.toByteArray(list));
    }

    /** The kept event with the same schedule id as the one given. */
    private static CalendarCgi.ScheduleDetail find(CalendarCgi.ScheduleDetail event) {
        for (CalendarCgi.ScheduleDetail kept : events()) {
            if (event != null && event.idxinfo != null && Arrays.equals(kept.idxinfo.scheduleId, event.idxinfo.scheduleId)) {
                return kept;
            }
        }
        return null;
    }

    /** Answers the request with the event as kept, then tells the observers that the calendar changed. */
    private static void changed(ICommonResultDataCallback callback, CalendarCgi.ScheduleDetail event) {
        if (callback != null) {
            answer(callback, CoreAccount.OK, MessageNano.toByteArray(event));
        }
        for (ICalendarServiceObserver observer : new ArrayList<>(sObservers)) {
            CoreAnswers.post(observer::OnCalendarChange);
        }
    }

    private static void answer(final ICommonResultDataCallback callback, final int code, final byte[] data) {
        if (callback != null) {
            CoreAnswers.post(() -> callback.onResult(code, data));
        }
    }

    private static <T extends MessageNano> T parse(T message, byte[] data) {
        try {
            return data == null ? null : MessageNano.mergeFrom(message, data);
        } catch (IOException e) {
            return null;
        }
    }

    private static String text(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
