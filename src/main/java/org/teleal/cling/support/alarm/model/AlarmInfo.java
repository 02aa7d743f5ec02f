/*
 * Holds the settings of one alarm, mostly as strings, with its time kept as UTC in the pattern
 * yyyy-MM-dd HH:mm:ss. The constructor stamps the current UTC time and the setters store values as
 * given. getLocalTime and the static toLocalTime both use convertTimeZone to render such a UTC
 * string in the default time zone. toString wraps the fields in tags without escaping the text
 * values.
 */
package org.teleal.cling.support.alarm.model;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class AlarmInfo implements Serializable
{
	private String name;
	private String time;
	private AlarmTrigger trigger;
	private String daysSpecial;
	private AlarmMethod method;
	private String context;
	private String volume;
	private AlarmEnable enable;

	{
		// Defaults set before any constructor body runs: daysSpecial is seven colon-separated
		// zeros and volume is the string "50".
		name = "";
		time = "";
		daysSpecial = "0:0:0:0:0:0:0";
		context = "";
		volume = "50";
		enable = AlarmEnable.Enable;
		method = AlarmMethod.Stop;
		trigger = AlarmTrigger.Once;
	}

	public AlarmInfo()
	{
		// Subtracting the zone and daylight offsets shifts the instant back, so formatting it in
		// the default zone prints UTC wall-clock time; in a UTC+8 zone a local 10:00:00 becomes
		// 02:00:00.
		Calendar calendar = Calendar.getInstance();
		// shift the local time back to UTC
		calendar.add(Calendar.MILLISECOND, -(calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)));
		long currenttime = calendar.getTimeInMillis();
		SimpleDateFormat gmtFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		this.time = gmtFormat.format(new Date(currenttime + 0));
	}

	public final String getName()
	{
		return name;
	}

	/**
	 * Stores the number as its decimal string, so 75 becomes "75"; no range is checked.
	 */
	public final void setVolume(int volume)
	{
		this.volume = String.valueOf(volume);
	}

	public final void setName(String name)
	{
		this.name = name;
	}

	public final void setEnable(AlarmEnable enable)
	{
		this.enable = enable;
	}

	public final void setMethod(AlarmMethod method)
	{
		this.method = method;
	}

	public final void setTrigger(AlarmTrigger trigger)
	{
		this.trigger = trigger;
	}

	public final String getTime()
	{
		return time;
	}

	public final void setTime(String time)
	{
		this.time = time;
	}

	public final void setDaysSpecial(String daysSpecial)
	{
		this.daysSpecial = daysSpecial;
	}

	public final String getDaysSpecial()
	{
		return this.daysSpecial;
	}

	public final void setContext(String context)
	{
		this.context = context;
	}

	public final String getContext()
	{
		return this.context;
	}

	public final void setVolume(String volume)
	{
		this.volume = volume;
	}

	public final String getVolume()
	{
		return this.volume;
	}

	public final AlarmEnable getEnable()
	{
		return this.enable;
	}

	public final AlarmMethod getMethod()
	{
		return this.method;
	}

	public final AlarmTrigger getTrigger()
	{
		return this.trigger;
	}

	public final String getLocalTime()
	{
		String format = "yyyy-MM-dd HH:mm:ss";

		return convertTimeZone(time, format, format);
	}

	@Override
	public final String toString()
	{
		StringBuffer daMetaData = new StringBuffer();
		daMetaData.append("<AlarmInfo>");

		daMetaData.append("<Name>" + this.name + "</Name>");
		daMetaData.append("<Time>" + this.time + "</Time>");
		// The setters accept null, and a null trigger, method or enable makes these getValue calls
		// throw NullPointerException.
		daMetaData.append("<Trigger>" + this.trigger.getValue() + "</Trigger>");
		daMetaData.append("<DaysSpecial>" + this.daysSpecial + "</DaysSpecial>");
		daMetaData.append("<Method>" + this.method.getValue() + "</Method>");
		daMetaData.append("<Context>" + this.context + "</Context>");
		daMetaData.append("<Enable>" + this.enable.getValue() + "</Enable>");

		daMetaData.append("</AlarmInfo>");
		return daMetaData.toString();
	}

	/**
	 * convert time's timezone from UTC to the default time zone
	 */
	private static String convertTimeZone(String timeValue, String format1, String format2)
	{
		// Reads the text as UTC with format1, then prints the same instant in the default zone
		// with format2; with UTC+8 as the default, 02:00:00 becomes 10:00:00.
		SimpleDateFormat gmtFormat = new SimpleDateFormat(format1);
		gmtFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		Date gmtTime = null;
		try
		{
			gmtTime = gmtFormat.parse(timeValue);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		// On a parse failure the stack trace is printed and the input is returned unchanged, so a
		// caller cannot tell a converted value from an unparsed one.
		if (gmtTime != null)
		{
			SimpleDateFormat localFormat = new SimpleDateFormat(format2);
			localFormat.setTimeZone(TimeZone.getDefault());
			String localTime = localFormat.format(gmtTime.getTime());
			return localTime;
		}
		else
		{
			return timeValue;
		}
	}

	public static String toLocalTime(String fmtTimeString)
	{
		String format = "yyyy-MM-dd HH:mm:ss";

		return convertTimeZone(fmtTimeString, format, format);
	}
}
