/*
 * Shows the tail-number restriction timetable. When the layout finishes inflating, it reads a
 * bundled XML protocol from assets and parses it into TimetableInfo periods, each holding
 * StopSchedule entries keyed by day code. It hands that list to the protocol list view, then finds
 * the periods that cover today and tomorrow and shows each day's restricted numbers. For a
 * logged-in user who has a schedule today, it also lists the user's plates whose last digit is
 * restricted. All of this runs once from onFinishInflate, after the child views are bound, and the
 * user's type and plates come from the shared MyApplication.userInfo.
 */
package com.evvirio.mph.ui.restrictnumber;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.ui.datastruct.StopSchedule;
import com.evvirio.mph.ui.datastruct.TimetableInfo;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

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

public class UIRestrict extends ScrollView {
    TextView todayNumberView;
    TextView tomorrowNumberView;
    RestrictNumberListLayout protocolView;
    StructRestrictSunPlateList todayCarView;
    LinearLayout personalPart;
    /**
     * Set only by the two-argument constructor, which layout inflation calls; loadProtocol reads
     * the assets through it.
     */
    Context context;

    public UIRestrict(Context context) {
        super(context, null);
    }

    public UIRestrict(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private TimetableInfo findPeriod(Calendar date, List<TimetableInfo> protocol) {
        // Returns the first period whose start is at or before this instant and whose end bound
        // lies after it. If periods overlap, list order decides; if none match, the result is
        // null. Because the end is parsed from a year/month/day text as midnight and then pushed
        // one day later as an exclusive bound, an instant at 18:00 on the end day still matches,
        // while midnight of the following day does not.
        long check = date.getTimeInMillis();

        for (TimetableInfo period : protocol) {
            Calendar end = Calendar.getInstance();
            end.setTimeInMillis(period.getEndTime());
            end.add(Calendar.DAY_OF_MONTH, 1);  // 结束日当天全天有效
            if (period.getStartTime() <= check && check < end.getTimeInMillis()) {
                return period;
            }
        }

        return null;
    }

    /**
     * 我的限号列表
     */
    private ArrayList<String> getRestrictNumbers(StopSchedule schedule) {
        // User type 2 checks the private plate list and type 3 the company plate list; any other
        // type falls through and returns the empty list created here.
        ArrayList<String> result = new ArrayList<String>();

        switch (MyApplication.userInfo.getUserType()) {
            case 2:
                result = filterByLastDigit(MyApplication.userInfo.getPrivatePlateNumbers(), schedule);
                break;
            case 3:
                result = filterByLastDigit(MyApplication.userInfo.getCompanyPlateNumbers(), schedule);
                break;
        }

        return result;
    }

    /**
     * 取指定的车牌列表里最后一位包含在限行号码里的
     */
    private ArrayList<String> filterByLastDigit(ArrayList<String> plateList, StopSchedule schedule) {
        // Keeps each plate whose final character, as a one-character string, appears in the
        // schedule's numbers. For example, a plate ending in 4 is kept when the numbers contain
        // "4". A plate ending in a letter is mapped to the character 0, whose one-character string
        // matches only if the numbers list contains that character. Every plate must be non-empty,
        // since charAt(length - 1) throws on an empty string.
        ArrayList<String> result = new ArrayList<String>();

        for (String plate : plateList) {
            char ch = plate.charAt(plate.length() - 1);
            if (!Character.isDigit(ch)) {
                ch = 0;
            }
            if (schedule.getNumbers().contains(String.valueOf(ch))) {
                result.add(plate);
            }
        }

        return result;
    }

    private void loadProtocol() {
        // The asset name is fixed. If opening it throws IOException, the trace is printed and
        // every view keeps its layout content. Parse problems do not reach this catch, because
        // parseProtocolXml returns a possibly empty list instead of throwing.
        context.getResources();
        List<TimetableInfo> protocol = null;    // 限号协议

        AssetManager asset = context.getAssets();
        try {
            // 加载本地限号协议
            InputStream pro = asset.open("number_restrict_protocol.xml");
            protocol = parseProtocolXml(pro);

            protocolView.setContent(protocol);

            // 显示今天和明天的限行尾号
            showToday(protocol);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示今日和明日的限行尾号
     */
    private void showToday(List<TimetableInfo> protocol) {
        // Both calendars hold the current clock time rather than midnight, with tomorrow exactly
        // one day later. findPeriod compares instants against day bounds, so the time of day does
        // not change which period is chosen.
        Calendar today = Calendar.getInstance();
        today.setTime(new Date());

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.setTime(new Date());
        tomorrow.add(Calendar.DAY_OF_MONTH, 1); // 日期向后加一天

        // 查找今日限行
        TimetableInfo todayInfo = findPeriod(today, protocol);
        StopSchedule todayRestrict = todayInfo == null ? null : todayInfo.getScheduleFor(today);    // 取今日时段内的限行

        // 查找日期加一天以求得明日时间
        TimetableInfo tomorrowInfo = findPeriod(tomorrow, protocol);
        StopSchedule tomorrowRestrict = tomorrowInfo == null ? null : tomorrowInfo.getScheduleFor(tomorrow);

        // 更新限行View
        if (todayRestrict != null) {
            // When no period or day schedule exists, the text views keep whatever text they had
            // before.
            todayNumberView.setText(todayRestrict.getNumberText());
        }
        if (tomorrowRestrict != null) {
            tomorrowNumberView.setText(tomorrowRestrict.getNumberText());
        }

        // The personal section depends only on the login state and today's schedule; tomorrow's
        // result never affects it.
        if (!MyApplication.isLoggedIn() || todayRestrict == null) {  // 未登录
            personalPart.setVisibility(View.GONE);
        } else {    // 登录
            todayCarView.setPlateList(getRestrictNumbers(todayRestrict));
            personalPart.setVisibility(View.VISIBLE);
        }
    }

    public long parseDateMillis(String date) throws ParseException {
        // SimpleDateFormat uses the default time zone and is lenient by default, so the result is
        // local midnight of that day, and out-of-range fields roll over instead of failing. Text
        // that does not match the year/month/day pattern throws ParseException.
        DateFormat format = new SimpleDateFormat("y/M/d");
        Date parsedDate = format.parse(date);

        return parsedDate.getTime();
    }

    /**
     * 解析限号协议
     */
    public List<TimetableInfo> parseProtocolXml(InputStream xml) {
        // Every item element anywhere under the root becomes one period, because
        // getElementsByTagName searches all descendants. Its starttime and endtime attributes
        // become bounds, and each direct dayitem child becomes a StopSchedule. This method never
        // returns null: if the document fails to parse, the caught exception leaves the list
        // empty.
        List<TimetableInfo> retParsedPeriod = new ArrayList<TimetableInfo>();

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder;
        try {
            builder = factory.newDocumentBuilder();
            Document doc = builder.parse(xml);
            Element root = doc.getDocumentElement();

            NodeList timetableElems = root.getElementsByTagName("item");
            for (int i = 0; i < timetableElems.getLength(); i++) {
                TimetableInfo one = new TimetableInfo();    // 一条限号协议

                Node timetableElem = timetableElems.item(i);

                NamedNodeMap timetableAttrs = timetableElem.getAttributes();
                for (int j = 0; j < timetableAttrs.getLength(); j++) {
                    Node timetableAttr = timetableAttrs.item(j);

                    String attrName = timetableAttr.getNodeName();

                    if (attrName.equals("starttime")) {
                        try {
                            // The millisecond value is set before the text, so when a date fails
                            // to parse, neither field is set for that bound. The item is still
                            // added to the list.
                            one.setStartTime(this.parseDateMillis(timetableAttr.getNodeValue()));
                            one.setStartTimeText(timetableAttr.getNodeValue());
                        } catch (DOMException e) {
                            e.printStackTrace();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else if (attrName.equals("endtime")) {
                        try {
                            one.setEndTime(this.parseDateMillis(timetableAttr.getNodeValue()));
                            one.setEndTimeText(timetableAttr.getNodeValue());
                        } catch (DOMException e) {
                            e.printStackTrace();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Only direct children are examined. Whitespace and text nodes drop out through
                // the name check.
                NodeList dayElems = timetableElem.getChildNodes();
                for (int k = 0; k < dayElems.getLength(); k++) {
                    Node dayElem = dayElems.item(k);
                    if (dayElem.getNodeName().equals("dayitem")) {
                        StopSchedule dayInfo = new StopSchedule();
                        NamedNodeMap dayAttrs = dayElem.getAttributes();
                        for (int l = 0; l < dayAttrs.getLength(); l++) {
                            Node dayAttr = dayAttrs.item(l);

                            String dayAttrName = dayAttr.getNodeName();
                            if (dayAttrName.equals("day")) {
                                dayInfo.setCode(dayAttr.getNodeValue());
                            } else if (dayAttrName.equals("des")) {
                                dayInfo.setDescription(dayAttr.getNodeValue());
                            }
                        }

                        NodeList carElems = dayElem.getChildNodes();
                        for (int m = 0; m < carElems.getLength(); m++) {
                            Node carElem = carElems.item(m);
                            if (carElem.getNodeName().equals("number")) {
                                // Appends the text of the element's first child, so number 3
                                // written as element content adds "3" to the list.
                                dayInfo.getNumbers().add(carElem.getFirstChild().getTextContent());
                            }
                        }

                        // Schedules are stored in a map keyed by the day code, so a later dayitem
                        // with the same day value replaces the earlier one.
                        one.getSchedules().put(dayInfo.getCode(), dayInfo);
                    }
                }

                retParsedPeriod.add(one);
            }

        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return retParsedPeriod;
    }

    /////////////////////// 重载 ////////////////////////////////////////////////
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The views must be bound before loadProtocol runs, because loading writes into all of
        // them.
        todayNumberView = (TextView) findViewById(R.id.today_restrict_number);
        tomorrowNumberView = (TextView) findViewById(R.id.tomorrow_restrict_number);
        todayCarView = (StructRestrictSunPlateList) findViewById(R.id.today_restrict_car);
        protocolView = (RestrictNumberListLayout) findViewById(R.id.restrict_protocol_des);
        personalPart = (LinearLayout) findViewById(R.id.personal_part);

        loadProtocol();
    }
}
