/*
 * Decides whether one of a user's plates is under a number restriction for today or tomorrow and,
 * when it is, posts a prompt message and opens the alarm screen. It also schedules and cancels
 * per-plate daily alarms that carry plate and type to AlarmReceiver. promptRestrictedNumber loads
 * the restriction timetable and the holiday list from XML, each from the app's private files first
 * and from bundled assets if that file is missing, then calls isHoliday and sendRestrictPrompt.
 * plateToId supplies both the plate comparison and the PendingIntent request code, which ties
 * setAlarm and cancelAlarm to the same alarm for one plate.
 */
package com.evvirio.mph.pushserver;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Message;

import com.example.trafficmanager3.R;
import com.evvirio.mph.component.ActivityAlarm;
import com.evvirio.mph.ui.datastruct.AlarmPrompt;
import com.evvirio.mph.ui.datastruct.HolidayDate;
import com.evvirio.mph.ui.datastruct.StationInfo;
import com.evvirio.mph.ui.datastruct.StopSchedule;
import com.evvirio.mph.ui.datastruct.TimetableInfo;
import com.evvirio.mph.ui.datastruct.UserInfo;
import com.evvirio.mph.util.AppUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class RestrictAlarmHelper {
    /**
     * Parses a year/month/day string separated by slashes and returns midnight of that day, in the
     * default time zone, as epoch milliseconds. A string that does not match throws
     * ParseException.
     */
    public static long parseDate(String str) throws ParseException {
        String format = "y/M/d";
        SimpleDateFormat df = new SimpleDateFormat(format);
        Date date = df.parse(str);
        return date.getTime();
    }

    /**
     * parse the restricted number list
     */
    public static List parseRestrictList(InputStream is) {
        List infos = new ArrayList();

        DocumentBuilderFactory factory = DocumentBuilderFactory
                .newInstance();

        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.parse(is);
            Element root = document.getDocumentElement();
            // getElementsByTagName finds item elements at any depth below the root, in document
            // order, and each becomes one TimetableInfo.
            NodeList timetableNodes = root.getElementsByTagName("item");

            for ( int i = 0 ; i < timetableNodes.getLength(); i++ ) {
                TimetableInfo info = new TimetableInfo();
                Node node = timetableNodes.item(i);
                NamedNodeMap attrs = node.getAttributes();
                for( int j = 0; j < attrs.getLength() ; j ++ ) {
                    Node attr = attrs.item(j);
                    String attrName = attr.getNodeName();
                    if ( attrName.equals("starttime") ) {
                        String startStr = attr.getNodeValue();
                        // A start date that fails to parse is only logged; the entry is still
                        // kept, just without a start time from this attribute.
                        try {
                            info.setStartTime(parseDate(startStr));
                            info.setStartTimeText(attr.getNodeValue());
                        } catch (DOMException e) {
                            e.printStackTrace();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else if ( attrName.equals("endtime") ) {
                        try {
                            info.setEndTime(parseDate(
                                    attr.getNodeValue()));
                            info.setEndTimeText(attr.getNodeValue());
                        } catch (DOMException e) {
                            e.printStackTrace();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Only direct children of the item are checked for dayitem elements, and each one
                // becomes a StopSchedule.
                NodeList scheduleItems = node.getChildNodes();
                for ( int k = 0 ; k < scheduleItems.getLength() ; k ++ ) {
                    Node scheduleNode = scheduleItems.item(k);
                    if ( scheduleNode.getNodeName().equals("dayitem") ) {
                        StopSchedule schedule = new StopSchedule();

                        NamedNodeMap scheduleAttrs = scheduleNode.getAttributes();
                        for ( int m = 0 ; m < scheduleAttrs.getLength() ; m ++ ) {
                            Node attr = scheduleAttrs.item(m);
                            String attrName = attr.getNodeName();
                            if ( attrName.equals("day") ) {
                                schedule.setCode(attr.getNodeValue());
                            } else if ( attrName.equals("des") ) {
                                schedule.setDescription(attr.getNodeValue());
                            }
                        }

                        NodeList dayNodeList = scheduleNode.getChildNodes();
                        for ( int n = 0 ; n < dayNodeList.getLength() ; n ++ ) {
                            Node dayNode = dayNodeList.item(n);
                            if ( dayNode.getNodeName().equals("number") ) {
                                // The number text is stored as a string, which filterNumbersByDay
                                // later compares with a plate's last character. A number element
                                // with no child makes getFirstChild return null, and the resulting
                                // exception ends all parsing through the catch-all below.
                                schedule.getNumbers().add(dayNode.getFirstChild().getTextContent());
                            }
                        }
                        info.getSchedules().put(schedule.getCode(), schedule);
                    }
                }
                infos.add(info);
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is never null. After a parse error it holds only the entries finished before
        // the error, possibly none.
        return infos;
    }

    /**
     * Returns the first timetable in list order whose start and end bracket the instant
     * inclusively, or null when none does. With start 100 and end 200, the instants 100 and 200
     * match but 201 does not. Because end is midnight of its end day, that day's midnight still
     * matches.
     */
    public static TimetableInfo findRestrictPeriod(Calendar calendar,
                                                   List timetables) {
        TimetableInfo result = null;
        long st = calendar.getTimeInMillis();
        Iterator iterator = timetables.iterator();
        while (iterator.hasNext()) {
            TimetableInfo t = (TimetableInfo) iterator.next();
            long start = t.getStartTime();
            long end = t.getEndTime();
            if ( st >= start && st <= end ) {
                result = t;
                break;
            }
        }
        return result;
    }

    public static void promptRestrictedNumber(Context context, String plate, int type,
                                              int hour, int minute) {
        List tl = null;
        // A copy in the app's private files takes precedence. Only FileNotFoundException falls
        // back to the bundled asset of the same name; a file that exists but fails to parse keeps
        // whatever parseRestrictList returned.
        try {
            FileInputStream restrictFis = context.openFileInput("number_restrict_protocol.xml");
            tl = parseRestrictList(restrictFis);
        } catch (FileNotFoundException e) {
            try {
                AssetManager am = context.getAssets();
                InputStream is = am.open("number_restrict_protocol.xml");
                tl = parseRestrictList(is);
            } catch (IOException e1) {
                e1.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        // The holiday list follows the same private-file-then-asset order, with parseHolidayList
        // doing the parsing.
        List holidayList = null;
        try {
            FileInputStream holidayFis = context.openFileInput("holiday_date.xml");
            holidayList = parseHolidayList(holidayFis);
        } catch (FileNotFoundException e) {
            try {
                AssetManager am = context.getAssets();
                InputStream is = am.open("holiday_date.xml");
                holidayList = parseHolidayList(is);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }


        // A missing holiday list counts as no holiday, so the prompt can still go out. tl stays
        // null only when the asset also failed to open, and then nothing is sent.
        boolean isHoliday = false;
        if ( holidayList != null ) {
            isHoliday = isHoliday(holidayList, type);
        }
        if ( tl != null && !isHoliday ) {
            sendRestrictPrompt(context, tl, plate, type);
        }
    }

    /**
     * Matches one plate against the loaded timetables and, on the first hit, sends one prompt and
     * opens the alarm screen. Type 1 targets tomorrow; any other value targets today.
     */
    public static void sendRestrictPrompt(Context context, List tl, String plate, int type) {
        // no restriction prompt from 2015-09-01 to 2015-09-04
        String sf = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(sf);
        java.util.Date date = new java.util.Date();
        String dateStr = sdf.format(date);
        if ("2015-09-01".equals(dateStr)){
            System.out.println("2015-09-01");
        }else if("2015-09-02".equals(dateStr)){
            System.out.println("2015-09-02");
        }else if("2015-09-03".equals(dateStr)){
            System.out.println("2015-09-03");
        }else if("2015-09-04".equals(dateStr)){
            System.out.println("2015-09-04");
        }else {
            char lastPlate = plate.charAt(plate.length() - 1);
            if ( !Character.isDigit(lastPlate) ) {
            }

            // Type 1 moves the instant forward 86,400,000 ms (one day) and picks the next-day
            // label for the message; every other type keeps today and the same-day label.
            long t = System.currentTimeMillis();
            String day = "";
            if ( type == 1 ) {
                day = "明天";
                t += 24 * 60 * 60 * 1000;
            } else {
                day = "今天";
            }
            Calendar rightDay = Calendar.getInstance();
            rightDay.setTimeInMillis(t);
            // The zone is set after the instant, so the clearing below happens in GMT+8 and yields
            // midnight of the target day there. For example, 01:30 GMT+8 becomes 00:00 GMT+8 the
            // same day, not the previous day as clearing in a UTC default zone would give.
            rightDay.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            rightDay.set(Calendar.HOUR_OF_DAY, 0);
            rightDay.set(Calendar.MINUTE, 0);
            rightDay.set(Calendar.SECOND, 0);
            rightDay.set(Calendar.MILLISECOND, 0);
            // A null period means the target day lies outside every timetable, and no prompt is
            // sent.
            TimetableInfo info = RestrictAlarmHelper.findRestrictPeriod(rightDay, tl);
            if ( info != null ) {
                StopSchedule schedule = info.getScheduleFor(rightDay);
                // Only logged-in users are checked. getRestrictNumbers returns their own plates,
                // already reduced to those the day's schedule restricts.
                if ( AppUtils.isLoggedIn(context) ) {
                    ArrayList ll = getRestrictNumbers(context, schedule);
                    if ( !ll.isEmpty() ) {
                        Iterator itor = ll.iterator();
                        // prompt once, for the first restricted plate matching the given one
                        while (itor.hasNext()) {
                            String lpn = (String) itor.next();
                            if (lpn == null) {
                                continue;
                            }
                            // The stored plate's first character is dropped before conversion,
                            // while the given plate is converted whole. plateToId skips anything
                            // outside 0-9 and A-Z, so a stored "#A12" and a given "a12" both
                            // become 112 and match.
                            if (lpn.length() > 0
                                    && RestrictAlarmHelper.plateToId(lpn.substring(1, lpn.length())) == RestrictAlarmHelper.plateToId(plate)) {
                                // The format resource takes the plate and the day label, in that
                                // order, as its two arguments.
                                String content = String.format(context.getString(R.string.connect_service_limit_number_prompt),
                                        plate, day);
                                DataConnectMessage dcm = new DataConnectMessage();
                                DataConnectContent dcc = new DataConnectContent();
                                // Both id and time hold the current millisecond count. The message
                                // type and the Message's what field use the same resource integer.
                                dcc.setId(String.valueOf(System.currentTimeMillis()));
                                dcc.setMessage(content);
                                dcc.setTime(String.valueOf(System.currentTimeMillis()));
                                dcc.setStatus(1);
                                dcm.setMsgType(context.getResources().getInteger(R.integer.push_type_sofeware_prompt));
                                dcm.setContent(dcc);
                                Message msg = new Message();
                                msg.what = context.getResources().getInteger(R.integer.push_type_sofeware_prompt);
                                msg.obj = dcm;
                                msg.arg1 = 1;
                                // The send below uses the static handler directly, so it must be
                                // non-null by then; when it is still null, a NotificationHelper is
                                // constructed first.
                                if (PushMessageParser.handler == null) {
                                    new com.evvirio.mph.appglobal.NotificationHelper(context);
                                }
                                PushMessageParser.handler.sendMessage(msg);
                                // The alarm screen rings and vibrates as the reminder settings say.
                                context.startActivity(new Intent(context, ActivityAlarm.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                break;
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Sets today, or tomorrow when type is 1, to midnight GMT+8 in the same way sendRestrictPrompt
     * does. It returns true when any holiday entry's start-to-end range contains that instant; an
     * entry's month and day items play no part here.
     */
    public static boolean isHoliday(List holidayList, int type) {
        long t = System.currentTimeMillis();
        if ( type == 1 ) {
            t += 24 * 60 * 60 * 1000;
        }
        Calendar rightDay = Calendar.getInstance();
        rightDay.setTimeInMillis(t);
        rightDay.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        rightDay.set(Calendar.HOUR_OF_DAY, 0);
        rightDay.set(Calendar.MINUTE, 0);
        rightDay.set(Calendar.SECOND, 0);
        rightDay.set(Calendar.MILLISECOND, 0);
        StationInfo st = findHolidayPeriod(rightDay, holidayList);
        if ( st != null ) {
            return true;
        }
        return false;
    }

    /**
     * Reads the stored user JSON and picks the plate list by user type: 2 uses private plates and
     * 3 company plates, each filtered by the day's schedule. Types 0 and 1, any other type, or a
     * missing user file give an empty list.
     */
    public static ArrayList getRestrictNumbers(Context context, StopSchedule schedule) {
        ArrayList ll = new ArrayList();

        String data = AppUtils.readUserFile(context);
        if ( data != null ) {
            UserInfo ui = UserInfo.fromJson(data);
            int location = ui.getUserType();
            switch(location) {
                case 0:
                case 1:
                    break;
                case 2:
                    ll = filterNumbersByDay(ui.getPrivatePlateNumbers(), schedule);
                    break;

                case 3:
                    ll = filterNumbersByDay(ui.getCompanyPlateNumbers(), schedule);
                    break;
            }
        }

        return ll;
    }

    /**
     * Keeps the plates whose last character, taken as a one-character string, appears in the
     * schedule's numbers. With schedule numbers 3 and 8, plates ending in 3 or 8 stay and one
     * ending in 5 is dropped.
     */
    public static ArrayList filterNumbersByDay(ArrayList numbers, StopSchedule schedule) {
        ArrayList filteredNumbers = new ArrayList();
        Iterator iterator = numbers.iterator();
        while (iterator.hasNext()) {
            String s = (String) iterator.next();
            // An empty plate string makes charAt throw StringIndexOutOfBoundsException. A last
            // character that is not a digit is replaced by the NUL character, which matches only
            // if the schedule lists that character.
            char lastChar = s.charAt(s.length() - 1);
            if ( !Character.isDigit(lastChar) ) {
                lastChar = '\0';
            }
            String lastCharStr = String.valueOf(lastChar);
            if ( schedule.getNumbers().contains(lastCharStr) ){
                filteredNumbers.add(s);
            }
        }
        return filteredNumbers;
    }

    /**
     * parse the holiday list
     */
    public static List parseHolidayList(InputStream inputStream) {
        java.util.List infos = new java.util.ArrayList();

        DocumentBuilderFactory factory = DocumentBuilderFactory
                .newInstance();

        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.parse(inputStream);
            Element root = document.getDocumentElement();
            // Each item element at any depth gives one StationInfo, filled from its starttime,
            // endtime and description attributes.
            NodeList stationNodes = root.getElementsByTagName("item");
            for ( int i = 0; i < stationNodes.getLength() ; i ++ ) {
                StationInfo info = new StationInfo();

                Node node = stationNodes.item(i);
                NamedNodeMap namedNodeMap = node.getAttributes();
                for ( int j = 0; j < namedNodeMap.getLength(); j ++ ) {
                    Node attr = namedNodeMap.item(j);
                    String name = attr.getNodeName();
                    if ( name.equals("starttime") ) {
                        String startStr = attr.getNodeValue();
                        // Unlike parseRestrictList, a bad date here is not caught per attribute.
                        // The ParseException reaches the outer catch, stops parsing and drops this
                        // entry and all later ones.
                        info.setStartTime(parseDate(startStr));
                        info.setStartTimeText(attr.getNodeValue());
                    } else if ( name.equals("endtime") ) {
                        String endStr = attr.getNodeValue();
                        info.setEndTime(parseDate(endStr));
                        info.setEndTimeText(attr.getNodeValue());
                    } else if ( name.equals("description") ) {
                        info.setName(attr.getNodeValue());
                    }
                }

                NodeList dayNodeList = node.getChildNodes();
                for ( int k = 0; k < dayNodeList.getLength(); k ++ ) {
                    Node dayNode = dayNodeList.item(k);
                    if ( dayNode.getNodeName().equals("dayitem") ) {
                        HolidayDate holidayDate = new HolidayDate();
                        // The month and day children are read as integers. A non-numeric value
                        // throws NumberFormatException, and a child-less element causes a null
                        // dereference; both end parsing through the final catch-all.
                        NodeList day = dayNode.getChildNodes();
                        for ( int l = 0; l < day.getLength(); l ++ ) {
                            Node cn = day.item(l);
                            String nodeName = cn.getNodeName();
                            if ( nodeName.equals("month") ) {
                                String v = cn.getFirstChild().getTextContent();
                                holidayDate.setMonth(Integer.valueOf(v));
                            } else if ( nodeName.equals("day") ) {
                                String v = cn.getFirstChild().getTextContent();
                                holidayDate.setDay(Integer.valueOf(v));
                            }
                        }
                        info.getItems().add(holidayDate);
                    }
                }

                infos.add(info);
            }
        } catch ( ParserConfigurationException e ) {
            e.printStackTrace();
        } catch ( SAXException e ) {
            e.printStackTrace();
        } catch ( IOException e ) {
            e.printStackTrace();
        } catch (DOMException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Never null. After an error it holds the entries completed before it.
        return infos;
    }

    /**
     * Uses the same inclusive first-match search as findRestrictPeriod, run over holiday entries.
     */
    public static StationInfo findHolidayPeriod(Calendar calendar,
                                                List stations) {
        StationInfo result = null;
        long st = calendar.getTimeInMillis();
        Iterator iterator = stations.iterator();
        while (iterator.hasNext()) {
            StationInfo station = (StationInfo) iterator.next();
            long start = station.getStartTime();
            long end = station.getEndTime();
            if ( st >= start && st <= end ) {
                result = station;
                break;
            }
        }
        return result;
    }

    /**
     * Takes the user's phone from the stored user file, loads that user's alarm prompts and
     * cancels each one's alarm, using the prompt's message as the plate. A missing user file or
     * prompt list does nothing.
     */
    public static void cancelAlarms(Context context) {
        String ad = AppUtils.readUserFile(context);
        if ( ad != null ) {
            UserInfo ui = UserInfo.fromJson(AppUtils.readUserFile(context));
            String userId = ui.getPhone();
            List alarmPrompts = AppUtils.loadAlarmPrompts(context, userId);
            if ( alarmPrompts != null ) {
                for ( int i = 0; i < alarmPrompts.size(); i ++ ) {
                    AlarmPrompt alarmPrompt = (AlarmPrompt) alarmPrompts.get(i);
                    if ( alarmPrompt == null ) {
                        continue;
                    }
                    // cancelAlarm needs only the plate. The request code comes from plateToId and
                    // the intent targets AlarmReceiver, which is enough to match the PendingIntent
                    // that setAlarm registered.
                    cancelAlarm(context, alarmPrompt.getMessage());
                }
            }
        }
    }

    /**
     * Re-registers the daily alarms for the same user's stored prompts that are switched on; it is
     * the counterpart of cancelAlarms.
     */
    public static void scheduleAlarms(Context context) {
        String userFileData = AppUtils.readUserFile(context);
        if ( userFileData != null ) {
            UserInfo ui = UserInfo.fromJson(userFileData);
            String userId = ui.getPhone();
            List alarmPrompts = AppUtils.loadAlarmPrompts(context, userId);
            if ( alarmPrompts != null ) {
                for ( int i = 0; i < alarmPrompts.size() ; i ++ ) {
                    if ( alarmPrompts.get(i) == null ) {
                        continue;
                    }
                    AlarmPrompt alarmPrompt = (AlarmPrompt) alarmPrompts.get(i);
                    // AppUtils stores day, hour, minute and prompt as hour, minute, repeatCount, duration.
                    if ( alarmPrompt.getDuration() == 1 ) {
                        // Only entries whose prompt flag is 1 reach this call. Other entries are
                        // skipped, and any alarm already set for them is not cancelled here.
                        setAlarm(context, alarmPrompt.getMessage(), alarmPrompt.getHour(),
                                alarmPrompt.getMinute(), alarmPrompt.getRepeatCount());
                    }
                }
            }
        }
    }

    /**
     * Builds a numeric id from the plate: digits are kept, letters become their alphabet position.
     */
    @SuppressLint("DefaultLocale")
    public static int plateToId(String plate) {
        // Only characters in 0-9 and A-Z contribute after upper-casing; spaces and non-Latin
        // letters add nothing.
        String up = plate.toUpperCase();
        int id = 0;
        if ( up != null ) {
            up = up.replace("\\s*", "");
            StringBuffer sb = new StringBuffer();
            for ( int i = 0 ; i < up.length() ; i ++) {
                // Each letter appends its alphabet position as decimal text and each digit appends
                // itself, so AB12 gives 1, 2, 1, 2 and the id 1212.
                int chr = up.charAt(i);
                System.out.println("chr:" + chr);
                if ( chr >= '0' && chr <= '9') {
                    sb.append(String.valueOf((up.charAt(i))));
                } else if ( chr >= 'a' && chr <= 'z' ) {
                    chr = chr - 'a' + 1;
                    sb.append(String.valueOf(chr));
                } else if ( chr >= 'A' && chr <= 'Z' ) {
                    chr = chr - 'A' + 1;
                    sb.append(String.valueOf(chr));
                }
            }
            // Integer.parseInt throws NumberFormatException when nothing was appended or when the
            // digits exceed int range. For example, five Z letters build 2626262626, which is
            // above 2147483647.
            id = Integer.parseInt(sb.toString());
        }
        return id;
    }

    /**
     * Rebuilds a PendingIntent equal to the one setAlarm made for this plate: same request code
     * and same target component. Extras do not count when Android matches PendingIntents, so the
     * bundle need not be repeated.
     */
    public static void cancelAlarm(Context context, String plate) {
        int id = plateToId(plate);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        manager.cancel(pendingIntent);
    }

    public static void setAlarm(Context context, String plate, int type,
                         int hour, int minute) {
        int id = plateToId(plate);
        System.out.println("id:" + id + " plate:" + plate + " type:" + type + " hour:" + hour + " minute:" + minute);
        Calendar c = Calendar.getInstance();
        // The zone is set before the fields, so hour and minute are read as GMT+8 wall-clock time.
        // Seconds are zeroed, but milliseconds keep their current value.
        c.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        // A time already past today moves to the same time tomorrow. At 21:00, a request for 20:30
        // first fires tomorrow at 20:30 and then every 24 hours.
        if ( System.currentTimeMillis() > c.getTimeInMillis() ) {
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        Intent intent = new Intent(context, AlarmReceiver.class);
        Bundle bundle = new Bundle();
        bundle.putString("plate", plate);
        bundle.putInt("type", type);
        intent.putExtra("bundle", bundle);
        // The request code plateToId(plate) gives each plate its own alarm. FLAG_UPDATE_CURRENT
        // swaps in the new extras, and setRepeating replaces any alarm on an equal PendingIntent,
        // so calling again for the same plate moves its time rather than adding a second alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP fires at the wall-clock time even when the device is asleep.
        manager.setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
