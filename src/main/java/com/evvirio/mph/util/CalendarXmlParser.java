/*
 * Loads two XML calendars, number-restriction periods and holiday periods, and finds which period
 * contains a given time. Each load method reads the copy in the app's private files, or falls back
 * to the asset of the same name, and passes the stream to its parse method. The parse method
 * builds one period object per item element, with start and end ticks from parseDate. The find
 * methods scan such a list for the first period whose inclusive range covers a time in
 * milliseconds. filterNumericSuffix keeps the numbers whose last digit a restriction schedule
 * lists.
 */
package com.evvirio.mph.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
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

import com.evvirio.mph.ui.datastruct.HolidayDate;
import com.evvirio.mph.ui.datastruct.StationInfo;
import com.evvirio.mph.ui.datastruct.StopSchedule;
import com.evvirio.mph.ui.datastruct.TimetableInfo;

public class CalendarXmlParser {
	/**
	 * Parses a year/month/day string with slash separators in the default time zone and returns
	 * the epoch milliseconds of that day's start; a new formatter per call means concurrent
	 * callers share no formatter state.
	 */
	public static long parseDate(String aTimeStr) throws ParseException {
		SimpleDateFormat xmlDateFormat = new SimpleDateFormat("y/M/d");
		Date dtStartTime = xmlDateFormat.parse(aTimeStr);
		return dtStartTime.getTime();
	}

	/**
	 * Returns the first TimetableInfo, in list order, whose start and end bounds both include the
	 * time, so overlapping periods resolve to the earlier entry; an empty list or no match gives
	 * null.
	 */
	public static TimetableInfo findRestrictPeriod(long aCurrentTicks, List aRestrictPeriodList) {
		TimetableInfo ti;
		for (Iterator i = aRestrictPeriodList.iterator(); i.hasNext();) {
			ti = (TimetableInfo) i.next();
			if(ti.getStartTime() <= aCurrentTicks && aCurrentTicks <= ti.getEndTime()){
				return ti;
			}
		}
		return null;
	}
	
	/**
	 * Keeps, in input order and with duplicates, each number whose last character appears as a
	 * one-character string in the schedule's numbers; with "4" listed, "A1234" is kept and "A1235"
	 * dropped.
	 */
	public static ArrayList filterNumericSuffix(ArrayList aStaNumbers, StopSchedule aSchedule) {
		ArrayList aReturnValue = new ArrayList();
		for (Iterator j = aStaNumbers.iterator(); j.hasNext();) {
			String number = (String)j.next();
			// An empty number string makes charAt(-1) throw StringIndexOutOfBoundsException.
			char lastCharOfNumber = number.charAt(number.length()-1); 
			// A non-digit last character becomes the NUL character, so such a number is kept only
			// if the schedule lists a string holding that character.
			if (!Character.isDigit(lastCharOfNumber))
				lastCharOfNumber = (char)0x00;
			if (aSchedule.getNumbers().contains(String.valueOf(lastCharOfNumber))) {
				aReturnValue.add(number);
			}
		}
		return aReturnValue;
	}

	@SuppressWarnings("unchecked")
	public static List loadRestrictList(Context aContext) {
		List result = null;
		try {
			// The copy in private app storage takes precedence; the bundled asset is read only
			// when that file does not exist.
			FileInputStream fin = aContext
					.openFileInput("number_restrict_protocol.xml");
			result = parseRestrictList(fin);
		} catch (FileNotFoundException e1) {
			try {
				AssetManager am = aContext.getAssets();
				InputStream is = am.open("number_restrict_protocol.xml");
				result = parseRestrictList(is);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// null here means neither source could be opened; a parse failure instead gives an empty
		// list.
		return result;
	}
	
	/**
	 * 尾号限行的时段描述
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static List parseRestrictList(InputStream aInStream) {
		if (aInStream == null)
			return new ArrayList();
		List result = new ArrayList();
		DocumentBuilderFactory factory = null;
		DocumentBuilder builder = null;
		Document doc = null;
		Element docElement = null;

		factory = DocumentBuilderFactory.newInstance();
		try {
			// External general and parameter entities are turned off so the parser does not fetch
			// outside content named in the document; a parser that rejects these feature names
			// skips this step.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			// Not every parser supports these features
		}
		try {
			builder = factory.newDocumentBuilder();
			// The whole document is parsed before any item is built, so a malformed file is logged
			// and an empty list is returned.
			doc = builder.parse(aInStream);
			docElement = doc.getDocumentElement();
			// Matches item elements at any depth below the root, in document order, so nested
			// items also become periods.
			NodeList nl = docElement.getElementsByTagName("item");
			for (int i = 0; i < nl.getLength(); i++) {
				TimetableInfo ti = new TimetableInfo();
				Node node = nl.item(i);
				NamedNodeMap attributeList = node.getAttributes();
				for (int j = 0; j < attributeList.getLength(); j++) {
					Node att = attributeList.item(j);
					String attrName = att.getNodeName();
					if (attrName.equals("starttime")) {
						try {
							// parseDate throws before either setter runs, so a bad date leaves
							// that bound's ticks and text unset, and the item is still added.
							ti.setStartTime(parseDate(att.getNodeValue()));
							ti.setStartTimeText(att.getNodeValue());
						} catch (DOMException e) {
							e.printStackTrace();
						} catch (ParseException e) {
							e.printStackTrace();
						}
					} else if (attrName.equals("endtime")) {
						try {
							ti.setEndTime(parseDate(att.getNodeValue()));
							ti.setEndTimeText(att.getNodeValue());
						} catch (DOMException e) {
							e.printStackTrace();
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
				}
				// Only direct children named dayitem count; whitespace text and other elements are
				// skipped.
				NodeList dchild = node.getChildNodes();
				for (int j = 0; j < dchild.getLength(); j++) {
					Node child = dchild.item(j);
					if (!child.getNodeName().equals("dayitem")) {
						continue;
					}
					StopSchedule ss = new StopSchedule();
					NamedNodeMap attributeList1 = child.getAttributes();
					for (int k = 0; k < attributeList1.getLength(); k++) {
						Node att = attributeList1.item(k);
						String attrName = att.getNodeName();
						// Here day and des are attributes of dayitem, whereas in the holiday file
						// day is a child element.
						if (attrName.equals("day")) {
							ss.setCode(att.getNodeValue());
						} else if (attrName.equals("des")) {
							ss.setDescription(att.getNodeValue());
						}
					}
					NodeList dch = child.getChildNodes();
					for (int k = 0; k < dch.getLength(); k++) {
						Node ch = dch.item(k);
						if (!ch.getNodeName().equals("number")) {
							continue;
						}
						// An empty number element has no first child, so this throws a
						// NullPointerException that this method does not catch.
						String stopNumber = ch.getFirstChild()
								.getTextContent();
						ss.getNumbers().add(stopNumber);
					}
					ti.getSchedules().put(ss.getCode(), ss);
				}
				result.add(ti);
			}
			aInStream.close();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Same inclusive first-match scan as findRestrictPeriod, over StationInfo holiday periods;
	 * null when none covers the time.
	 */
	public static StationInfo findHolidayPeriod(long aCurrentTicks, List aHolidayPeriodList) {
		StationInfo si;
		for (Iterator i = aHolidayPeriodList.iterator(); i.hasNext();) {
			si = (StationInfo) i.next();
			if(si.getStartTime() <= aCurrentTicks && aCurrentTicks <= si.getEndTime()){
				return si;
			}
		}
		return null;
	}

	/**
	 * Same private-file-first, asset-fallback order as loadRestrictList, applied to the holiday
	 * file.
	 */
	@SuppressWarnings("unchecked")
	public static List loadHolidayList(Context aContext) {
		List result = null;
		try {
			FileInputStream fin = aContext.openFileInput("holiday_date.xml");
			result = parseHolidayList(fin);
		} catch (FileNotFoundException e1) {
			try {
				AssetManager am = aContext.getAssets();
				InputStream is = am.open("holiday_date.xml");
				result = parseHolidayList(is);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static List parseHolidayList(InputStream aInStream) {
		if (aInStream == null)
			return new ArrayList();
		List result = new ArrayList();
		DocumentBuilderFactory factory = null;
		DocumentBuilder builder = null;
		Document doc = null;
		Element docElement = null;

		factory = DocumentBuilderFactory.newInstance();
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			// Not every parser supports these features
		}
		try {
			builder = factory.newDocumentBuilder();
			doc = builder.parse(aInStream);
			docElement = doc.getDocumentElement();
			NodeList nl = docElement.getElementsByTagName("item");
			for (int i = 0; i < nl.getLength(); i++) {
				StationInfo st = new StationInfo();
				Node node = nl.item(i);
				NamedNodeMap attributeList = node.getAttributes();
				for (int j = 0; j < attributeList.getLength(); j++) {
					Node att = attributeList.item(j);
					String attrName = att.getNodeName();
					if (attrName.equals("starttime")) {
						try {
							st.setStartTime(parseDate(att.getNodeValue()));
							st.setStartTimeText(att.getNodeValue());
						} catch (DOMException e) {
							e.printStackTrace();
						} catch (ParseException e) {
							e.printStackTrace();
						}
					} else if (attrName.equals("endtime")) {
						try {
							st.setEndTime(parseDate(att.getNodeValue()));
							st.setEndTimeText(att.getNodeValue());
						} catch (DOMException e) {
							e.printStackTrace();
						} catch (ParseException e) {
							e.printStackTrace();
						}
					} else if (attrName.equals("description")) {
						st.setName(att.getNodeValue());
					}
				}
				NodeList dchild = node.getChildNodes();
				for (int j = 0; j < dchild.getLength(); j++) {
					Node child = dchild.item(j);
					if (!child.getNodeName().equals("dayitem")) {
						continue;
					}
					HolidayDate hd = new HolidayDate();
					NodeList dch = child.getChildNodes();
					for (int k = 0; k < dch.getLength(); k++) {
						Node ch = dch.item(k);
						String holidayDate = ch.getNodeName();
						// month and day are child elements whose first text child is parsed as an
						// integer; a missing one leaves that field unset, and non-numeric text
						// throws NumberFormatException out of this method.
						if (holidayDate.equals("month")) {
							String month = ch.getFirstChild()
									.getTextContent();
							hd.setMonth(Integer.valueOf(month));
						} else if (holidayDate.equals("day")) {
							String day = ch.getFirstChild()
									.getTextContent();
							hd.setDay(Integer.valueOf(day));
						}
					}
					// Each dayitem adds one HolidayDate, even one that has neither month nor day.
					st.getItems().add(hd);
				}
				result.add(st);
			}
			aInStream.close();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

}
